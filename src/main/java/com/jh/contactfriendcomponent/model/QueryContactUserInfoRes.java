/*
 * Read-only lookup response with no setters or constructor, so its fields keep false and null
 * unless filled reflectively; read getContent only after isIsSuccess is true.
 */
package com.jh.contactfriendcomponent.model;

import com.jh.publiccontact.interfaces.model.UserBasicDTO;

/**
 * 查询联系人详情的返回 {"IsSuccess","Content":UserBasicDTO}，未找到时 IsSuccess 为 false。
 */
public class QueryContactUserInfoRes {

    private boolean IsSuccess;
    private UserBasicDTO Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public UserBasicDTO getContent() {
        return Content;
    }
}
