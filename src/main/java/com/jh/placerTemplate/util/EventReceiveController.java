/*
 * Bus subscriber that reacts to a layout/menu update event by queuing a fetch of the app's menu,
 * layout and optional two-stage layout XML. The reply is written to fixed files in the app's files
 * directory. The loaders then parse those files, update TemplateConstants and record the file
 * paths as sources. A missing piece, a failed write or a failed parse ends the task with
 * JHException.
 */
package com.jh.placerTemplate.util;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.persistence.file.FileUtil;
import com.jh.placerTemplate.analytical.layout.LayoutConfigLoader;
import com.jh.placerTemplate.analytical.menu.MenuConfigLoader;
import com.jh.templateinterface.event.OnLayoutAndMenuIOEvent;
import com.jh.util.GsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 总线订阅者：布局、菜单有更新时从服务端取回配置，写入缓存文件并加载，
 * 同版本下次启动即走 initApp 的缓存分支。
 */
public class EventReceiveController {

	public void onEvent(OnLayoutAndMenuIOEvent event) {
		// The fetch is queued as a task instead of running inside onEvent.
		ConcurrenceExcutor.getInstance().addTask(new BaseTask() {
			@Override
			public void doTask() throws JHException {
				Map<String, Object> req = new HashMap<String, Object>();
				req.put("AppId", AppSystem.getInstance().getAppId());
				LayoutMenuDTO dto;
				try {
					// sends {"AppId":..}, expects {"IsSuccess":true,"Menu":"<xml>","Layout":"<xml>","LayoutTwoStage":"<xml>"} (LayoutTwoStage may be empty)
					String json = ContextDTO.getWebClient().request(HttpUtil.GetLayoutMenu(), GsonUtil.format(req));
					dto = GsonUtil.parseMessage(json, LayoutMenuDTO.class);
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException("get layout menu fail");
				}
				// Menu and Layout are required; a reply that lacks either is rejected before any
				// file is written, so the cached files stay as they were.
				if (dto == null || !dto.IsSuccess || TextUtils.isEmpty(dto.Menu) || TextUtils.isEmpty(dto.Layout)) {
					throw new JHException("no layout menu");
				}
				File dir = AppSystem.getInstance().getContext().getFilesDir();
				// Files are written before parsing, so the loaders read from disk and the recorded
				// source is the file path.
				File menu = write(new File(dir, "menuUrl.xml"), dto.Menu);
				File layout = write(new File(dir, "layoutUrl.xml"), dto.Layout);
				if (!TextUtils.isEmpty(dto.LayoutTwoStage)) {
					com.jh.placerTemplateTwoStage.analytical.layout.LayoutConfigLoader.newInstance()
							.pase(write(new File(dir, "Layout_two_stage_.xml"), dto.LayoutTwoStage));
				}
				// The check short-circuits: if the menu fails to parse, the layout is not parsed,
				// though both files have already been overwritten.
				if (!MenuConfigLoader.newInstance().pase(menu) || !LayoutConfigLoader.newInstance().pase(layout)) {
					throw new JHException("bad layout menu");
				}
			}
		});
	}

	/** initApp 每次注册新实例；视作同一订阅者，总线不重复登记，一条消息只拉取一次 */
	@Override
	public boolean equals(Object o) {
		return o instanceof EventReceiveController;
	}

	@Override
	public int hashCode() {
		return EventReceiveController.class.hashCode();
	}

	private static File write(File file, String xml) {
		if (!FileUtil.string2File(xml, file)) {
			throw new JHException("write " + file.getName() + " fail");
		}
		return file;
	}

	/** 服务端返回的布局、菜单配置 */
	static class LayoutMenuDTO {
		boolean IsSuccess;
		String Menu;
		String Layout;
		String LayoutTwoStage;
	}
}
