// Stand-in for the platform's JHMessage: one message-center message, its content a JSON text.
package com.jh.common.messagecenter;

public class JHMessage {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
