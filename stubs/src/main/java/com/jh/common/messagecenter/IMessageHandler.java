// Stand-in for the platform's IMessageHandler: a component that receives message-center packets.
package com.jh.common.messagecenter;

public interface IMessageHandler {

	void handleMessage(MessagePacket packet);

	void handleMessage(long value);
}
