/*
 * Callback through which a group-list fetch reports either the fetched group list or a failure.
 */
package com.jh.templateinterface.limit.callback;

import com.jh.templateinterface.limit.dto.ReturnAppGroupDTO;

import java.util.List;

/**
 * Title: IGetUserGroupDataCallback
 * Description: 获取用户所在群组的黑白名单结果回调
 */

public interface IGetUserGroupDataCallback {

    void onSucess(List<ReturnAppGroupDTO> dtos);

    void onFail();
}
