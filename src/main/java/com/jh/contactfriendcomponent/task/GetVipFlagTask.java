/*
 * Looks up VIP flag details for one user in the current app. doTask checks connectivity, sends a
 * JSON map with UserId and the app's AppId to the VIP flag URL, and parses the reply into vipInfo.
 * success and fail both pass vipInfo to the callback if one was given, so a null argument is the
 * only sign of failure the callback gets.
 */
package com.jh.contactfriendcomponent.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.contactfriendcomponent.callback.IGetVipFlagInfoCallback;
import com.jh.contactfriendcomponent.model.VipFlagInfoDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetworkUtils;
import com.jh.publiccontact.util.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class GetVipFlagTask extends BaseTask {

	private Context context;
	private VipFlagInfoDto vipInfo;
	private String userId;
	private IGetVipFlagInfoCallback callback;
	
	public GetVipFlagTask(Context context, String userId, IGetVipFlagInfoCallback callback){
		this.context = context;
		this.userId = userId;
		this.callback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		// Without a network connection the task throws before it builds any request.
		if(!NetworkUtils.isNetworkAvailable(context)){
			throw new JHException("net do not work!");
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// Sets a 30000 ms connect timeout and one retry on the client that ContextDTO returns
			// for this call.
			client.setConnectTimeout(30000);
			client.setRetryTimes(1);

			Map<String, Object> maps = new HashMap<String, Object>();
			maps.put("UserId", userId);
			maps.put("AppId", AppSystem.getInstance().getAppId());
			String colomns = client.request(HttpUtils.GetVipFlag() ,GsonUtil.toJson(maps));
			vipInfo = GsonUtil.parseMessage(colomns, VipFlagInfoDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void success() {
		super.success();
		if(callback != null)
			callback.getVipFlagInfo(vipInfo);
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(callback != null)
			callback.getVipFlagInfo(vipInfo);
	}

}
