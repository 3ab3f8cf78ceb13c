/*
 * Write-only request bean for the user-group query, filled through setters for the app, user and
 * organisation ids.
 */
package com.jh.templateinterface.limit.dto;

/**
 * 查询用户所在群组的请求。
 */
public class QureyUserGroupReq {

    private String AppId;
    private String UserId;
    private String OrgId;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }
}
