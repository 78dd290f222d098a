/*
 * Query the socket handshake checks before it starts its thread.
 */
package org.cocos2dx.cpp.NetVersus;

public interface Protocol_MyUtils
{
    public boolean getIsCanConnectByCocos();
}
