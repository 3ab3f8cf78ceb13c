/*
 * Shared string values for the message center component: a component name, the codes that tag each
 * category of message, and two key names.
 */
package com.jh.messagecentercomponentinterface.interfaces;

public class MessageCenterConstants {
	/**
	 * ComponentName, DEFAULT_GROUP_ID and UPDATEMESSAGEID are static but not final, so they can be
	 * reassigned at run time; the final String fields are compile-time constants that the compiler
	 * copies into the code of each caller.
	 */
	public static String ComponentName = "MessageCenterComponent";
	public static String DEFAULT_GROUP_ID = "";

	// 单聊消息
	public static final String CONTACT_MSG_CODE = "single_chat_message";
	// 群聊消息
	public static final String GROUP_MSG_CODE = "group_chat_message";

	// 客服消息
	public static final String CS_MSG_CODE = "custom_helper_service_message";
	// 服务消息
	public static final String SERVICE_MSG_CODE = "custom_service_message";

	// 系统消息
	public static final String SYSTEM_MSG_CODE = "system_message";

	// 通知公告消息
	public static final String GROUP_NOTICE_MSG_CODE = "group_notice_message";

	// 好友交往消息
	public static final String FRIEND_MSG_CODE = "friend_notice_message";

	// 精准业务消息
	public static final String REDPAPER_MSG_CODE = "precision_message";

	public static final String QGP_MSG_CODE = "commerce_message";

	public static String UPDATEMESSAGEID = "updateMessageId"; 
	public static final String BUSINESS_GROUP_DTO = "businessGroupDto";
}
