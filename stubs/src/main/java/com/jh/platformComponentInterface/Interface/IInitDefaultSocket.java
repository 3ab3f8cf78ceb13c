// Stand-in for the platform's IInitDefaultSocket: the type of the default-socket initialiser SocketDefaultWraper holds.
package com.jh.platformComponentInterface.Interface;

public interface IInitDefaultSocket {
}
