/*
 * Opens the web page behind a menu button, after storing the theme. A link carrying the marker
 * "state=STATE#JHChat_redirect" first needs an authorisation code from GetMenuViewCodeTask. The
 * marker is then stripped, the code appended, and the page opened in the shared webview. Other
 * links open CommWebActivity directly with the URL, the button name and a true "from_where" flag.
 */
package com.jh.pfc.internalOffice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.pfc.activity.CommWebActivity;
import com.jh.pfc.bean.GetCodeResponseDTO;
import com.jh.pfc.dao.task.GetMenuViewCodeTask;
import com.jh.pfc.dao.task.ITaskCallBack;
import com.jh.pfc.util.StoreUtils;
import com.jh.publicwebviewcomponentinterface.controller.WebviewController;

/**
 * 辅助类
 */
public class Util {
	private ConcurrenceExcutor concurrenceExcutor = new ConcurrenceExcutor(1);
	public void viewLinkAddCode(final Context mContext,final String link,final String btnname,final int theme){
		StoreUtils.getInstance().setTheme(mContext, theme);
		if(link.contains("state=STATE#JHChat_redirect")){
			 GetMenuViewCodeTask getMenuViewCodeTask = new GetMenuViewCodeTask(mContext, new ITaskCallBack() {
				
				@Override
				public void success(Object obj) {
					super.success(obj);
					GetCodeResponseDTO getCode = (GetCodeResponseDTO) obj;
					if(null!=getCode){
						String code = getCode.getCode();
						Intent intent = new Intent(mContext, CommWebActivity.class);
						Bundle data = new Bundle();
						if(!TextUtils.isEmpty(code)){
							String textcode=link.replace("state=STATE#JHChat_redirect&", "").replace("&state=STATE#JHChat_redirect","").replace("state=STATE#JHChat_redirect","");
							String newlink="";
							// A link left ending in "?" or "&" takes the code directly. For
							// example "p?state=STATE#JHChat_redirect" becomes "p?", then
							// "p?code=X".
							if(textcode.endsWith("?")||textcode.endsWith("&")){
								newlink = textcode+"code="+code;//将授权码拼接在URL后面
							}else{
								newlink = textcode+"&code="+code;//将授权码拼接在URL后面
							}
							data.putSerializable("news_url", newlink);//ViewLink
							data.putString("button_name", btnname);
							data.putBoolean("from_where", true);
							intent.putExtras(data);
							// This branch opens the page through WebviewController, not
							// CommWebActivity.
							WebviewController.getInstance().startJHWebview(mContext, btnname, newlink, false);
						}else{
							// An empty code means the user may not see this section, so only a
							// short toast is shown.
							BaseToastV.getInstance(mContext).showToastShort("您无权限查看此栏目");
						}
					}
				}
				@Override
				public void fail(Object obj) {
					// On failure nothing beyond the base callback runs, so the user sees no page
					// and no message.
					super.fail(obj);
				}
			});
			 // The task is queued on this Util's own executor, then the executor is started.
			 concurrenceExcutor.addTask(getMenuViewCodeTask);
			 concurrenceExcutor.start();
		}else{
			Intent intent = new Intent(mContext, CommWebActivity.class);
			Bundle data = new Bundle();
			data.putSerializable("news_url", link);
			data.putString("button_name", btnname);
			data.putBoolean("from_where", true);
			intent.putExtras(data);
			mContext.startActivity(intent);
		}
	}
}
