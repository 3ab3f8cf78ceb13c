/*
 * Startup hook for the news module, run through AppInit.initApp with the Application. It registers
 * two handlers on the default EventControler, registers a LogoutReceiver for the login broadcast
 * action on a background thread, then sets the app type and stores the start time in CustomShared.
 * getInstance keeps one lazily created instance of its own.
 */
package com.jh.news;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.contactEvent.ContactEventManager;
import com.jh.common.login.ILoginService;
import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.jh.news.com.receiver.LogoutReceiver;
import com.jh.news.v4.newui.CustomShared;
import com.jh.publicshareinterface.model.Apptype;
import com.template.TemplateInterfaceControler;

public class NewsApp implements AppInit {
	/**
	 * Set only inside initApp, so an instance made by getInstance has no context until initApp
	 * runs on it.
	 */
	private Context mContext;
	@Override
	public void initApp(final Application application, String config) {
		EventControler controler = EventControler.getDefault();
		TemplateInterfaceControler templateInterfaceControler = new TemplateInterfaceControler();
		controler.register(templateInterfaceControler);
		EventControler.getDefault().register(new ContactEventManager());
		
		mContext = application;
		// Declared final so the anonymous thread below can capture it.
		final IntentFilter filter = new IntentFilter();
		filter.addAction("com.jh.login.broadcast");
		// Receiver registration and the getLoginUserId call run off the calling thread, so they
		// may finish after initApp returns; the returned id is discarded.
		new Thread() {
			@Override
			public void run() {
				LogoutReceiver logoutReceiver = new LogoutReceiver(
						application);
				LocalBroadcastManager broadcastManager = LocalBroadcastManager
						.getInstance(application);
				broadcastManager.registerReceiver(logoutReceiver, filter);
				ILoginService.getIntance().getLoginUserId();
			}

		}.start();
		Apptype.setApptype(1);
		// Stores the current time in milliseconds under the key toastnewsdialog each time initApp
		// runs.
		CustomShared.getIntance(mContext).saveLong(
				"toastnewsdialog", System.currentTimeMillis());
	}

	private static NewsApp mInstance = null;

	public NewsApp() {
		super();
	}

	public static NewsApp getInstance() {
		if (mInstance == null) {
			mInstance = new NewsApp();
		}
		return mInstance;
	}

}
