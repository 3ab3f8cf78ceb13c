// Stand-in for the platform's MessagePacket: the messages of one product the message center hands a component.
package com.jh.common.messagecenter;

import java.util.List;

public class MessagePacket {

	private List<JHMessage> messages;
	private String productType;
	private String productSecondType;

	public List<JHMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<JHMessage> messages) {
		this.messages = messages;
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
