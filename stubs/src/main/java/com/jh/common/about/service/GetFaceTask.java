// Stand-in for the platform's start-page face task: asks the server for the app's face style and start image URL.
package com.jh.common.about.service;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.util.GsonUtil;

public abstract class GetFaceTask extends BaseTask {
	private AppPackFaceStartImgDTO face;

	@Override
	public void doTask() throws JHException {
		JsonObject req = new JsonObject();
		req.addProperty("AppId", AppSystem.getInstance().getAppId());
		try {
			// sends {"AppId":"..."}; expects {"FaceStyle":1,"StartPageUrl":"http://..."}
			String json = ContextDTO.getWebClient().request(HttpUtil.GetAppPackFaceStartImg, req.toString());
			face = GsonUtil.parseMessage(json, AppPackFaceStartImgDTO.class);
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e.getMessage());
		}
		if (face == null) {
			throw new JHException("no face");
		}
	}

	@Override
	public void success() {
		success(face);
	}

	/** 主线程上收到服务器的结果 */
	public abstract void success(AppPackFaceStartImgDTO reponse);
}
