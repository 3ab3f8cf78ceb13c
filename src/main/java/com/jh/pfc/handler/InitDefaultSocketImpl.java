package com.jh.pfc.handler;

import com.jh.platformComponentInterface.Interface.IInitDefaultSocket;

/**
 * SocketDefaultWraper 默认持有的初始化器；平台接口未声明方法，这里无需实现任何成员。
 */
public class InitDefaultSocketImpl implements IInitDefaultSocket {
}
