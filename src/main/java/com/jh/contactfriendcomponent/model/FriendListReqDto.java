/*
 * Write-only request body: it has setters but no getters, and its field names match the keys
 * listed below.
 */
package com.jh.contactfriendcomponent.model;

/**
 * 好友列表请求 SynchroFriendShip：{"UserId","AppId"}，返回 GetFriendsListTask.ReturnDto。
 */
public class FriendListReqDto {

    private String UserId;
    private String AppId;

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }
}
