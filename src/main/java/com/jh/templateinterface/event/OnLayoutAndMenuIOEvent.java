/*
 * Signal event with no payload; its type alone tells subscribers to fetch the layout and menu
 * again.
 */
package com.jh.templateinterface.event;

/**
 * 布局、菜单配置有更新，订阅者据此重新拉取配置。
 */
public class OnLayoutAndMenuIOEvent extends Event {

	public OnLayoutAndMenuIOEvent(String eventCode, int eventType) {
		super(eventCode, eventType);
	}

	@Override
	void todoSomething() {
	}
}
