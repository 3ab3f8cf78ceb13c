package com.jh.templateinterface.event;

/**
 * 总线事件的基类：事件码和事件类型。
 */
public abstract class Event {

	private String eventCode;
	private int eventType;

	public Event(String eventCode, int eventType) {
		this.eventCode = eventCode;
		this.eventType = eventType;
	}

	/** 事件自身要做的事，子类实现 */
	abstract void todoSomething();
}
