/*
 * Read-only search response; callers should test getContent for null as well as isIsSuccess before
 * reading uId, uName or uIcon.
 */
package com.jh.contactfriendcomponent.model;

/**
 * 按账号搜索用户的返回 {"IsSuccess","Content":{"uId","uName","uIcon"}}，未找到时 Content 为 null。
 */
public class SearchContactRes {

    private boolean IsSuccess;
    private SearchUserInfo Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public SearchUserInfo getContent() {
        return Content;
    }
}
