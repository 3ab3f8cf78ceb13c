/*
 * Single-method callback that receives the VIP flag result; implementers must handle a null
 * argument.
 */
package com.jh.contactfriendcomponent.callback;

import com.jh.contactfriendcomponent.model.VipFlagInfoDto;

/**
 * GetVipFlagTask 的回调，失败时 dto 为 null。
 */
public interface IGetVipFlagInfoCallback {

    void getVipFlagInfo(VipFlagInfoDto dto);
}
