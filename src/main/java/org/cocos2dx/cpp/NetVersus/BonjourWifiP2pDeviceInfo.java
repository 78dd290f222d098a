/*
 * Plain holder of one peer's details; all fields are public and default to empty strings or zero.
 */
package org.cocos2dx.cpp.NetVersus;

public class BonjourWifiP2pDeviceInfo {
	public String macAddress  = ""; 
	public String ipAddress = "";
	public int deviceStatus = 0;
    public int uniqueUserId = 0;
    public String playerName = "";
    public int ranksCount = 0;
    public int betCount = 0;   
    
	public BonjourWifiP2pDeviceInfo()
	{
		
	}
}
