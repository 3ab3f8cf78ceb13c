/*
 * Read-only bean naming one group allowed by an authority limit.
 */
package com.jh.templateinterface.limit.dto;

/**
 * 权限限制组中的一项，GroupId 为可访问的群组。
 */
public class JurisdictionLimitGroupItem {

    private String GroupId;

    public String getGroupId() {
        return GroupId;
    }
}
