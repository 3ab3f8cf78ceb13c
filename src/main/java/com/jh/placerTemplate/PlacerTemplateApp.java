/*
 * Starts the template at app launch and handles its pushed messages. initApp reuses cached menu
 * and layout XML files from the app's files directory. It does so only when the saved
 * "apk_version" equals the current version code and both files parse. Otherwise it deletes the
 * cache, saves the version and parses the bundled default files. handleMessage reposts messages
 * whose app type is not LAYOUTMENU as NewsAllMessageEvent. A layout or menu message for this app
 * id posts an OnLayoutAndMenuIOEvent.
 */
package com.jh.placerTemplate;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.IMessageHandler;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.placerTemplate.analytical.menu.MenuConfigLoader;
import com.jh.news.com.message.AppMessage;
import com.jh.placerTemplate.util.EventReceiveController;
import com.jh.placerTemplate.util.PlacerSharePreferences;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutConfigLoader;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.event.NewsAllMessageEvent;
import com.jh.templateinterface.event.OnLayoutAndMenuIOEvent;
import com.jh.util.GsonUtil;

import java.io.File;

public class PlacerTemplateApp implements AppInit, IMessageHandler {

	@Override
	public void initApp(Application app, String config) {
		// 初始化默认展现
        TemplateConstants.defaultLoad = new String[3];
		EventControler.getDefault().register(new EventReceiveController());
		PackageManager pm = AppSystem.getInstance().getContext().getPackageManager();
		PackageInfo info = null;
		try {
			info = pm.getPackageInfo(AppSystem.getInstance().getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		File fileMenu = new File(AppSystem.getInstance().getContext().getFilesDir() + "/menuUrl.xml");
		File fileLayout = new File(AppSystem.getInstance().getContext().getFilesDir() + "/layoutUrl.xml");
		File Layout_two_stage_fileLayout = new File(AppSystem.getInstance().getContext().getFilesDir() + "/Layout_two_stage_.xml");
		// Cache reuse needs a version match and both the menu and layout files; the two-stage file
		// is optional. On first install the saved version defaults to 0, so unless versionCode is
		// 0 the defaults are loaded.
		if (info.versionCode == PlacerSharePreferences.getInstance(app).getInt("apk_version", 0) && fileMenu.exists() && fileLayout.exists()) {
			if(Layout_two_stage_fileLayout.exists()){
				LayoutConfigLoader.newInstance().pase(Layout_two_stage_fileLayout);
			}
			// Only these two parse results decide the return; the two-stage parse result is
			// ignored. If either fails, a toast reports the bad layout and loading falls through
			// to the defaults.
			if (MenuConfigLoader.newInstance().pase(fileMenu)
					&& com.jh.placerTemplate.analytical.layout.LayoutConfigLoader.newInstance().pase(fileLayout)) {
				return;
			}
			BaseToast.getInstance(app.getApplicationContext(), "布局更新有问题，请重新设置").show();
		}
		// 首次安装或本地配置不可用时读取默认配置文件
		if (fileMenu.exists()) {
			fileMenu.delete();
		}
		if (fileLayout.exists()) {
			fileLayout.delete();
		}
		if (Layout_two_stage_fileLayout.exists()) {
			Layout_two_stage_fileLayout.delete();
		}
		// The version is saved before the defaults are parsed, and no cache files are written
		// here. The cache path is therefore taken on a later start only if the files exist by
		// then.
		PlacerSharePreferences.getInstance(app).saveInt("apk_version", info.versionCode);
		// Defaults come from the named files through the Context overloads. Two different
		// LayoutConfigLoader classes are used: the fully qualified one from placerTemplate and the
		// imported two-stage one.
		MenuConfigLoader.newInstance().pase(AppSystem.getInstance().getContext(), "menuitem.xml");
		com.jh.placerTemplate.analytical.layout.LayoutConfigLoader.newInstance().pase(AppSystem.getInstance().getContext(), "layout.xml");
		LayoutConfigLoader.newInstance().pase(AppSystem.getInstance().getContext(), "layout_two_stage.xml");
	}

	// 指定显示子模板4排,或者4列
	public static int colums = 4;
	// 指定显示子模板1X1,显示竖排列的,1X2.显示横排列的
	public static int rectangle = 0;

	@Override
	public void handleMessage(MessagePacket packet) {
		if (packet == null || packet.getMessages() == null) {
			return;
		}

		for (JHMessage msg : packet.getMessages()) {
			try {
				// A JHException from parsing or posting skips only that message, and the loop goes
				// on.
				AppMessage message = GsonUtil.parseMessage(msg.getContent(),
						AppMessage.class);
				
				// Non-layout messages go out with the original JHMessage and the packet's product
				// type and second type attached.
				if(message.getAppType() != LAYOUTMENU){
					NewsAllMessageEvent event = new NewsAllMessageEvent("",0);
					event.setMessage(msg);
					event.setProductType(packet.getProductType());
					event.setProductSecondType(packet.getProductSecondType());
					EventControler.getDefault().post(event);
					continue;
				}
				
				// 判断租户Id
				if (AppSystem.getInstance().getAppId()
						.equals(message.getBizId())) {
					// 更新布局、菜单
					EventControler.getDefault().post(new OnLayoutAndMenuIOEvent("",0));
				}
			} catch (JHException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * App type value that marks a layout and menu update message.
	 */
	public static final int LAYOUTMENU = 9;

	public static boolean isHaveMenu = false;

	/**
	 * The numeric overload has no effect.
	 */
	@Override
	public void handleMessage(long value) {
		
	}
}
