package com.jh.host;

import android.app.Application;

import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.eventControler.EventControler;
import com.jh.news.NewsApp;
import com.jh.placerTemplate.PlacerTemplateApp;
import com.jh.publicshareinterface.model.Apptype;
import com.jh.standin.server.ServiceStandIn;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.event.NewsAllMessageEvent;
import com.jh.testsupport.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/**
 * The platform shell's part, and no more: the README's start command runs this under Robolectric.
 * It starts the server stand-in, sets the platform context, starts both components and hands the
 * template one packet with a news message and a layout/menu message for this app.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	public void onEvent(NewsAllMessageEvent event) {
		System.out.println("routed to news: NewsAllMessageEvent " + event.getMessage().getContent()
				+ " product " + event.getProductType() + "/" + event.getProductSecondType());
	}

	@Test
	public void run() {
		System.out.println("server stand-in on 127.0.0.1:" + ServiceStandIn.start());
		Application app = RuntimeEnvironment.getApplication();
		// Components here read the context through AppSystem.getInstance().getContext(), so it is
		// set before either one starts.
		AppSystem.getInstance().setContext(app);

		NewsApp.getInstance().initApp(app, null);
		System.out.println("news started: Apptype " + Apptype.getApptype() + ", toastnewsdialog saved "
				+ app.getSharedPreferences("news_custom_shared", 0).getLong("toastnewsdialog", 0));
		PlacerTemplateApp template = new PlacerTemplateApp();
		template.initApp(app, null);
		System.out.println("template started: loaded from " + Arrays.toString(TemplateConstants.defaultLoad)
				+ ", menu items " + TemplateConstants.menuItems.size() + ", layout items "
				+ TemplateConstants.layoutItems.size() + ", two-stage items " + TemplateConstants.twoStageLayoutItems.size());

		// Registering before handleMessage means this object's onEvent is already subscribed when
		// the news message is routed.
		EventControler.getDefault().register(this);
		JHMessage news = new JHMessage();
		news.setContent("{\"appType\":1,\"BizId\":\"news-1\",\"Title\":\"今日新闻\"}");
		JHMessage layout = new JHMessage();
		// The second message uses this app's own id as its BizId.
		layout.setContent("{\"appType\":9,\"BizId\":\"" + AppSystem.getInstance().getAppId() + "\"}");
		MessagePacket packet = new MessagePacket();
		packet.setMessages(Arrays.asList(news, layout));
		// These product types are what onEvent prints back from the routed event.
		packet.setProductType("news");
		packet.setProductSecondType("all");
		template.handleMessage(packet);

		final File menu = new File(app.getFilesDir(), "menuUrl.xml");
		// Checking defaultLoad[0] as well as the file makes the wait last until the menu has been
		// both written and parsed from that path.
		TestEnv.waitFor(() -> menu.exists() && TemplateConstants.defaultLoad[0].equals(menu.getPath()));
		System.out.println("layout/menu message: config fetched into " + app.getFilesDir().list().length
				+ " files, now loaded from " + Arrays.toString(TemplateConstants.defaultLoad));
	}
}
