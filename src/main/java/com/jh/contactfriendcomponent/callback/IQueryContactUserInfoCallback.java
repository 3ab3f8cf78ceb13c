/*
 * Callback that receives a contact-detail lookup result; implementers must test for null before
 * calling isIsSuccess or getContent.
 */
package com.jh.contactfriendcomponent.callback;

import com.jh.contactfriendcomponent.model.QueryContactUserInfoRes;

/**
 * QueryContactUserInfoTask 的回调，未找到或失败时 res 为 null。
 */
public interface IQueryContactUserInfoCallback {

    void queryContactUserInfo(QueryContactUserInfoRes res);
}
