/*
 * Callback that delivers an account search hit as a UserBasicDTO, which implementers must test for
 * null first.
 */
package com.jh.contactfriendcomponent.callback;

import com.jh.publiccontact.interfaces.model.UserBasicDTO;

/**
 * SearchContactTask 的回调，未找到或失败时 user 为 null。
 */
public interface ISearchContactCallback {

    void searchContact(UserBasicDTO user);
}
