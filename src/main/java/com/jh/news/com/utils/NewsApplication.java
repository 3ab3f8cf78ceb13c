/*
 * Static holder for the news component's shared state: one lazily built worker pool, the current
 * user and a WiFi check. getUser and clearUser both lock on the class, so a logout that clears the
 * user cannot interleave with a rebuild. getUser reads the login id again on every call and
 * replaces the held user whenever that id differs.
 */
package com.jh.news.com.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.news.usercenter.model.ReturnUserDTO;
import com.jh.news.usercenter.model.User;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 新闻组件的全局状态：后台线程池、WiFi 判断和当前用户。普通单例，不是 Android Application。
 */
public class NewsApplication {
	private static NewsApplication mInstance;
	private static ThreadPoolExecutor mThreadPool;
	/**
	 * This is null until the first getUser call and again after clearUser.
	 */
	private static User user;

	public static synchronized NewsApplication getInstance() {
		if (mInstance == null) {
			mInstance = new NewsApplication();
		}
		return mInstance;
	}

	/**
	 * Four daemon workers with a queue of 128; a full queue makes execute throw
	 * RejectedExecutionException, which the query methods handle.
	 */
	public static synchronized ThreadPoolExecutor getmThreadPool() {
		if (mThreadPool == null) {
			// Core and max are both 4, so a fifth task waits in the queue; with 4 running and 128
			// queued, the 133rd pending task is rejected.
			mThreadPool = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
					new LinkedBlockingQueue<Runnable>(128), new ThreadFactory() {
						@Override
						public Thread newThread(Runnable r) {
							Thread thread = new Thread(r, "news-pool");
							// Daemon threads do not hold the process open while tasks are still
							// pending.
							thread.setDaemon(true);
							return thread;
						}
					});
		}
		return mThreadPool;
	}

	public boolean hasWifi() {
		ConnectivityManager manager = (ConnectivityManager) AppSystem.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo returns null on devices without WiFi, and that case counts as no WiFi.
		return info != null && info.isConnected();
	}

	/**
	 * The held user, rebuilt from the login service when there is none or another user is signed
	 * in. Signed out, it is a user with the login service's empty id.
	 */
	public static synchronized User getUser() {
		String userId = ILoginService.getIntance().getLoginUserId();
		// Example: if the held user is A and the login id is now B, a new User is built whose DTO
		// carries only the id B.
		if (user == null || !TextUtils.equals(userId, user.getReturnUserDTO().getUserId())) {
			ReturnUserDTO dto = new ReturnUserDTO();
			dto.setUserId(userId);
			user = new User(dto);
		}
		return user;
	}

	/**
	 * Drops the held user, so the next getUser builds a fresh one.
	 */
	public static synchronized void clearUser() {
		user = null;
	}
}
