/*
 * Posts a vibrating status-bar notification that opens the given activity class when tapped and
 * clears itself afterward.
 */
package com.jh.news.com.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotifcationUtil {
	public static void sendNotifcation(Context context,
			int notificationResourceId, String showMessage,
			String platformName, Class pedningIntentClass) {
		NotificationManager mNotificationmanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The legacy constructor sets the icon, ticker text and timestamp; recoverBuilder then
		// rebuilds the notification with the title, text and tap intent.
		Notification notification = new Notification(notificationResourceId,
				showMessage, System.currentTimeMillis());
		// 点击跳转Activity
		Intent intent = new Intent(context, pedningIntentClass);

		// 点击跳转到activity
		PendingIntent pedningIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 参数分别为上下文(this) 左侧标题 通知栏内容 完成后点击事件(PendingIntent)
		notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(platformName)
				.setContentText(showMessage).setContentIntent(pedningIntent).build();
		// 点击之后自动消失
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// 设置震动
		notification.vibrate = new long[] { 0, 100, 200 };
		// The id comes from the current time cut to an int, so successive calls normally add new
		// notifications rather than replacing earlier ones.
		mNotificationmanager.notify((int) System.currentTimeMillis(),
				notification);

	}
}
