/*
 * Write-only body for one visibility setting; HasAccess is an int, so it stays 0 unless
 * setHasAccess is called, and all three fields should be set before sending.
 */
package com.jh.contactfriendcomponent.model;

/**
 * 一项可见属性的设置：哪个用户、哪个属性（Code）、可见范围（HasAccess）。SettingVisible 发送 {"uAccess":{"UserId","Code","HasAccess"}}。
 */
public class UserAccessDTO {

    private String UserId;
    private String Code;
    private int HasAccess;

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setHasAccess(int HasAccess) {
        this.HasAccess = HasAccess;
    }
}
