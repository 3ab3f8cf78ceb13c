/*
 * Background task that asks the server for the current user's menu view code. doTask builds the
 * AppId and UserId request, posts it and parses the reply into response. success then hands that
 * object to the caller's ITaskCallBack, and fail passes the error text on.
 */
package com.jh.pfc.dao.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.pfc.bean.GetCodeResponseDTO;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 向服务端获取当前用户查看栏目的授权码。
 */
public class GetMenuViewCodeTask extends BaseTask {

	private ITaskCallBack callBack;
	private GetCodeResponseDTO response;

	public GetMenuViewCodeTask(Context context, ITaskCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		Map<String, Object> req = new HashMap<String, Object>();
		req.put("AppId", AppSystem.getInstance().getAppId());
		req.put("UserId", ContextDTO.getCurrentUserId());
		try {
			// sends {"AppId","UserId"}, expects {"Code":"..."} (empty Code: no permission)
			String result = ContextDTO.getWebClient().request(
					AddressConfig.getInstance().getAddress("BACAddressCustom") + "GetMenuViewCode",
					GsonUtil.format(req));
			// The reply is kept in a field because success runs after doTask and takes no
			// arguments.
			response = GsonUtil.parseMessage(result, GetCodeResponseDTO.class);
		} catch (ContextDTO.UnInitiateException e) {
			// Only a missing platform context is turned into a JHException here; the new message
			// takes the place of the original exception.
			throw new JHException("get menu view code fail");
		}
	}

	@Override
	public void success() {
		super.success();
		callBack.success(response);
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		callBack.fail(errorMessage);
	}
}
