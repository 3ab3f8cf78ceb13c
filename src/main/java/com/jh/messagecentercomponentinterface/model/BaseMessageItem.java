/*
 * One row of a message list, kept as a serializable bean whose natural order puts pinned rows
 * first, newest pin first, and then the other rows by newest message time. Sorting a list through
 * Comparable, as Collections.sort does, uses compareTo below.
 */
package com.jh.messagecentercomponentinterface.model;

import android.text.SpannableString;

import java.io.Serializable;
import java.util.Date;

public class BaseMessageItem implements Serializable, Comparable<BaseMessageItem> {
	private int messageType;
	// "消息类型"
	private String messageId;
	// "消息id"
	private String messageName;
	// "消息名称"
	private String messageContent;
	// "消息内容"
	private String messageHead;
	// "消息头像"
	private long messageTime;
	// "消息时间"
	private String parentId;
	// "消息所属订阅主体"
	private String loginUserId;
	// "当前用户id"

	private int defaultId;
	// 消息默认展示顺序

	private boolean isTop;
	// 标记是否置顶

	private Date topTime;
	// 置顶时间
	private SpannableString spannableString;

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getMessageName() {
		return messageName;
	}

	public void setMessageName(String messageName) {
		this.messageName = messageName;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getMessageHead() {
		return messageHead;
	}

	public void setMessageHead(String messageHead) {
		this.messageHead = messageHead;
	}

	public long getMessageTime() {
		return messageTime;
	}

	/**
	 * compareTo wraps this value in a Date, so it is taken as milliseconds since the epoch.
	 */
	public void setMessageTime(long messageTime) {
		this.messageTime = messageTime;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public int getDefaultId() {
		return defaultId;
	}

	public void setDefaultId(int defaultId) {
		this.defaultId = defaultId;
	}

	public boolean isTop() {
		return isTop;
	}

	/**
	 * When both items are pinned compareTo reads topTime from each, so any item marked pinned
	 * needs a topTime set.
	 */
	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	public Date getTopTime() {
		return topTime;
	}

	public void setTopTime(Date topTime) {
		this.topTime = topTime;
	}

	public SpannableString getSpannableString() {
		return spannableString;
	}

	public void setSpannableString(SpannableString spannableString) {
		this.spannableString = spannableString;
	}

	@Override
	public int compareTo(BaseMessageItem another) {
		// A negative result means this item sorts before another.
		int comp;
		if (another.isTop()) {
			if (isTop) {
				// The arguments are reversed so the later pin sorts first: if this was pinned at
				// 2000 ms and another at 1000 ms, the result is negative and this item comes
				// first.
				comp = another.getTopTime().compareTo(topTime);
			} else {
				// Only another is pinned, so this item goes after it.
				comp = 1;
			}
		} else {
			if (isTop) {
				// Only this item is pinned, so it goes before another whatever the message times
				// are.
				comp = -1;
			} else {
				// Neither is pinned, and the reversed order again puts the newest first;
				// Date.compareTo compares the millisecond values, so this messageTime 5000 against
				// another's 3000 gives -1 and this item leads.
				comp = new Date(another.getMessageTime()).compareTo(new Date(
						messageTime));
			}
		}
		return comp;
	}
}
