// Stand-in for the platform's app owner/creator lookup: asks the server in the background, answers on the main looper.
package com.jh.common.org;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

public class GetOrgAndCreator {
	private final GetOrgAndCreatorCallBack callBack;

	private static class OwnerAndCreator extends AppIdOwnerIdTypeDTO {
		String CreatorId;
	}

	public GetOrgAndCreator(GetOrgAndCreatorCallBack callBack) {
		this.callBack = callBack;
	}

	/** 立即返回；结果在主线程回调 */
	public void start() {
		ConcurrenceExcutor.getInstance().addTask(new BaseTask() {
			private OwnerAndCreator res;

			@Override
			public void doTask() throws JHException {
				JsonObject req = new JsonObject();
				req.addProperty("AppId", AppSystem.getInstance().getAppId());
				try {
					// sends {"AppId":"..."}; expects {"OwnerId":"...","OwnerType":0,"CreatorId":"..."}
					String json = ContextDTO.getWebClient().request(
							AddressConfig.getInstance().getAPPAddress() + "GetAppOwnerAndCreator", req.toString());
					res = GsonUtil.parseMessage(json, OwnerAndCreator.class);
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException(e.getMessage());
				}
				if (res == null) {
					throw new JHException("no owner");
				}
			}

			@Override
			public void success() {
				callBack.success(res, res.CreatorId, res.getOwnerType() != 0);
			}

			@Override
			public void fail(String message) {
				callBack.fail();
			}
		});
	}
}
