/*
 * Request body that holds only the user id to look up; it has a setter and no getter.
 */
package com.jh.contactfriendcomponent.model;

/**
 * 查询联系人详情请求 GetContactUserInfo：{"UserId"}，返回 QueryContactUserInfoRes。
 */
public class QueryContactUserInfoReq {

    private String UserId;

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
