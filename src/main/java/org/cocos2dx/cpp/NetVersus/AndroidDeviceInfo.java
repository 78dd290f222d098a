/*
 * Public fields and an empty constructor let the native side create an instance and set or read
 * each field directly.
 */
package org.cocos2dx.cpp.NetVersus;

/**
 * One Wi-Fi P2P device as handed to the native side: copied field by field from a WifiP2pDevice,
 * status holding one of the WifiP2pDevice status constants.
 */
public class AndroidDeviceInfo
{
	public String deviceName;
	public String deviceAddress;
	public int status;

	public AndroidDeviceInfo()
	{
	}
}
