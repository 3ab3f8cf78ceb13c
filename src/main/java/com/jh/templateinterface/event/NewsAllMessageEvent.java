package com.jh.templateinterface.event;

import com.jh.common.messagecenter.JHMessage;

/**
 * 转发给各组件的消息中心消息，带消息包的产品类型。
 */
public class NewsAllMessageEvent extends Event {

	/**
	 * Stays null until setMessage is called; subscribers that read getMessage().getContent() need
	 * it set first.
	 */
	private JHMessage message;
	private String productType;
	private String productSecondType;

	public NewsAllMessageEvent(String eventCode, int eventType) {
		super(eventCode, eventType);
	}

	@Override
	void todoSomething() {
	}

	public JHMessage getMessage() {
		return message;
	}

	public void setMessage(JHMessage message) {
		this.message = message;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductSecondType() {
		return productSecondType;
	}

	public void setProductSecondType(String productSecondType) {
		this.productSecondType = productSecondType;
	}
}
