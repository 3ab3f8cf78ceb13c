/*
 * Read-only holder for one search hit; the getters keep the lowercase u of the field names, as in
 * getuId.
 */
package com.jh.contactfriendcomponent.model;

/**
 * 搜索到的用户：ID、名称、头像。
 */
public class SearchUserInfo {

    private String uId;
    private String uName;
    private String uIcon;

    public String getuId() {
        return uId;
    }

    public String getuName() {
        return uName;
    }

    public String getuIcon() {
        return uIcon;
    }
}
