/*
 * Finds an address for this device on the local network. It tries the Wi-Fi connection info first
 * and falls back to scanning every network interface. A failure at either step is logged through
 * DebugUtils and leads to the next step, or to null.
 */
package org.cocos2dx.cpp.NetVersus;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IpAdressUtils
{
	/**
	 * This device's IPv4 address as dotted text, for example "192.168.49.1". The Wi-Fi connection
	 * is asked first; when it has no address the network interfaces are searched for the first
	 * non-loopback IPv4 address. Returns null when none is found.
	 */
	@SuppressWarnings("deprecation") // WifiManager.getConnectionInfo is deprecated from API 31 but still answers
	public static String getIpAdress(Activity inActivity)
	{
		if (inActivity != null)
		{
			try
			{
				WifiManager wifiManager = (WifiManager) inActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager.getConnectionInfo();
				// The int holds the address in little-endian order, first octet in the low byte.
				int ip = (wifiInfo == null) ? 0 : wifiInfo.getIpAddress();
				if (ip != 0)
				{
					return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
				}
			}
			catch (SecurityException e)
			{
				DebugUtils.myDebugLog("getIpAdress ==> no Wi-Fi state permission: " + e.getMessage());
			}
		}

		try
		{
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses()))
				{
					// IPv6 and loopback addresses are skipped, and the first match in interface
					// enumeration order wins. With several interfaces up, the result depends on
					// that order.
					if (address instanceof Inet4Address && !address.isLoopbackAddress())
					{
						return address.getHostAddress();
					}
				}
			}
		}
		catch (Exception e)
		{
			DebugUtils.myDebugLog("getIpAdress ==> interfaces not readable: " + e);
		}
		return null;
	}
}
