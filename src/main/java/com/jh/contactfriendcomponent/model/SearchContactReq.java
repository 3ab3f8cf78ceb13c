/*
 * Request body that carries only the account text to search for; it exposes a setter and no
 * getter.
 */
package com.jh.contactfriendcomponent.model;

/**
 * 按账号（手机号或邮箱）搜索用户 GetUserInfoByAccount：{"Account"}，返回 SearchContactRes。
 */
public class SearchContactReq {

    private String Account;

    public void setAccount(String Account) {
        this.Account = Account;
    }
}
