/*
 * Base class that holds the activity, WifiP2pManager and channel for the publisher, along with the
 * DNS-SD service type and the TXT record key names. The constructor only stores its three
 * arguments, and the subclass reads them through the protected fields.
 */
package org.cocos2dx.cpp.NetVersus;

import android.app.Activity;
import android.net.wifi.p2p.WifiP2pManager;

//Common Base Class
public class BonjourWifiP2pServiceUtils
{
	protected  Activity m_activity = null;	
    protected final String kBonjourWifiP2p_ServiceType = "_badmintonlan._tcp";
    protected WifiP2pManager m_wifiP2PManager = null;
    protected WifiP2pManager.Channel m_channel = null;    
    final protected static String TAG = "BadmintonOnlineAndroid";
    
    //kMapKey: Badminton 语义化
    protected final static String kMapKey_Badminton_UniqueUserId = "uniqueuserid";
    protected final static String kMapKey_Badminton_PlayerName = "playername";
    protected final static String kMapKey_Badminton_RanksCount = "rankscount";
    protected final static String kMapKey_Badminton_BetCount = "betcount";   
    protected final static String kMapKey_Badminton_IpAdress = "ipadress";
    
    protected BonjourWifiP2pServiceUtils(Activity inActivity,WifiP2pManager inWifiP2pManager , WifiP2pManager.Channel inChannel   )
    {
    	m_activity = inActivity; 
        m_wifiP2PManager = inWifiP2pManager;
        m_channel = inChannel;
    }
}
