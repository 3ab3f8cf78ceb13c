/*
 * Activity-bound task that fetches the app's icon URL. doTask posts the AppId and parses the reply
 * into app. success forwards Icon to IAddResult.success, or calls fail(null) when no icon came
 * back. A failed task forwards its message to fail.
 */
package com.jh.startpage.net.task;

import android.app.Activity;

import com.jh.app.util.BaseActivityTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.startpage.interfaces.IAddResult;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 向服务端获取应用图标地址，成功时把地址交给 IAddResult.success。
 */
public class GetAppIcon extends BaseActivityTask {

	private IAddResult result;
	private AppDTO app;

	public GetAppIcon(Activity activity, IAddResult result) {
		super(activity);
		this.result = result;
	}

	@Override
	public void doTask() throws JHException {
		Map<String, Object> req = new HashMap<String, Object>();
		req.put("AppId", AppSystem.getInstance().getAppId());
		try {
			// sends {"AppId"}, expects {"Icon":"<icon url>"}
			String json = ContextDTO.getWebClient().request(HttpUtil.QUERYAPPICON, GsonUtil.format(req));
			app = GsonUtil.parseMessage(json, AppDTO.class);
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException("get app icon fail");
		}
	}

	@Override
	public void success() {
		super.success();
		// A reply that parses but has no Icon counts as a failure, so callers get fail(null)
		// rather than success(null).
		if (app != null && app.Icon != null) {
			result.success(app.Icon);
		} else {
			result.fail(null);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		result.fail(errorMessage);
	}

	/** 应用信息，只取图标 */
	static class AppDTO {
		String Icon;
	}
}
