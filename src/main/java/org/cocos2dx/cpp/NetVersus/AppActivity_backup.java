/*
 * Connects the cocos2d-x game to Wi-Fi Direct peer-to-peer play and to Bonjour-style room
 * discovery over Wi-Fi Direct. Calls from the game arrive through the ccj* methods. These drive
 * the WifiP2pManager, the ping helper or the two Bonjour helpers. Results come back through the
 * callback_*, Protocol* and ping callbacks, which hand them to the native jcc* methods. The
 * manager, the channel and the broadcast receiver are shared state: onCreate builds the first
 * three pieces through initFunction, onResume and onPause register and drop the receiver, and a
 * lost channel rebuilds the channel and both helpers once.
 */
package org.cocos2dx.cpp.NetVersus;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.WifiP2pManager.ActionListener;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity_backup extends Cocos2dxActivity
implements WifiP2pManager.ChannelListener,
	MyPingUtils.MyPingUtilsCallback,
	BonjourServiceBrowser.Protocol_BonjourServiceBrowser,
	BonjourServicePublisher.Protocol_BonjourServicePublisher,
	Protocol_WiFiDirectBroadcastReceiver
{
	public static final String TAG = "BadmintonOnlineAndroid";
	/**
	 * Set in onCreate and handed out untyped by ccjGetActivity, so it is null until the activity
	 * has been created.
	 */
	private static AppActivity_backup m_instance = null;

	/**
	 * Matched in onRequestPermissionsResult to pick out the answer to this activity's own location
	 * request.
	 */
	private static final int PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION = 1001;

	private WifiP2pManager m_wifiP2pManager;
	private WifiP2pManager.Channel m_channel;
	/**
	 * Non-null only between onResume and onPause; onChannelDisconnected relies on that to know
	 * whether a receiver is currently registered and must be swapped.
	 */
	private BroadcastReceiver m_broadcastReceiver = null;
	/**
	 * Filled once in initFunction and reused for every registration, both in onResume and after a
	 * channel rebuild.
	 */
	private final IntentFilter m_intentFilter = new IntentFilter();

	BonjourServiceBrowser m_BonjourServiceBrowser = null;
	BonjourServicePublisher m_BonjourServicePublisher = null;

	/**
	 * Starts false, so myDiscoverPeers refuses to scan until a state broadcast has reported P2P as
	 * enabled through callback_setIsWifiP2pEnabled.
	 */
	private boolean m_isWifiP2pEnabled = false;
	private boolean m_retryChannel = false;

	///////////////////////////////////////////////////////////////////////
	//The functions below are internal inner used!
	///////////////////////////////////////////////////////////////////////
	public static Object ccjGetActivity()
	{
		return m_instance;
	}
	
	/**
	 * Runs once from onCreate, in this order: filter actions, manager, channel, permission
	 * request, then the Bonjour helpers that need the channel.
	 */
	private void initFunction()
	{
		DebugUtils.myDebugLog("initFunction()");
				
		// These four broadcasts are the only ones the Wi-Fi Direct receiver gets, because this
		// filter is passed to every registerReceiver call.
		m_intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
		m_intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
		m_intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
		m_intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);

		m_wifiP2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
		// The channel has to exist before the two Bonjour helpers below, which keep it for all
		// their requests. Its loss comes to onChannelDisconnected.
		m_channel = m_wifiP2pManager.initialize(this, getMainLooper(), this);
		
		// The permission dialog is asynchronous, so the helpers below are built without waiting
		// for the user's answer.
		requestAccessCoarseLocation();
		
		m_BonjourServiceBrowser = new BonjourServiceBrowser(this, this, m_wifiP2pManager, m_channel);
		m_BonjourServicePublisher = new BonjourServicePublisher(this, this, m_wifiP2pManager, m_channel);
	}

	/**
	 * Native entry points implemented outside Java; each carries one result or event from this
	 * activity to the game side.
	 */
	public static native void jccRefreshSelfP2pDevice(AndroidDeviceInfo inAndroidDeviceInfo);
	public static native void jccOnP2pPeersAvailable(AndroidDeviceInfo[] pAndroidDeviceInfoArray);
	public static native void jccUpdatePing(float pingRttMs);
	public static native void jccOnP2pAdressGetted(boolean isValiable,boolean isGroupOwner,String localIpAdress,String remoteIpAdress);
	public static native void jccStartGetIpInfo(boolean start);
	public static native void jccP2pCoarseLocationDenied();
	public static native void jccP2pChannelLostPermanently();
	public static native void jccP2pResetData();
	public static native void jccP2pPopEnableWifiTips();

	public static native void jccP2pConnectCallback(boolean	isSuccess);
	public static native void jccDiscoverPeersFailed();
	public static native void jccWifiP2pEnableStateChanged(boolean isEnabled);

	///////////////////////////////////////////////////////////////////////
	//The functions below are internal inner used!
	///////////////////////////////////////////////////////////////////////
	private void requestAccessCoarseLocation()
	{
		// Below Android M, permissions are granted at install time, so the runtime check and
		// request only happen on M and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				checkSelfPermission( Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED )
		{
			DebugUtils.myDebugLog("requestAccessCoarseLocation()==> CASE00");
			requestPermissions(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION);
		}
		else 
		{
			DebugUtils.myDebugLog("requestAccessCoarseLocation()==> CASE01");
		}
	}

	//////////////////////////////////////////////////////////////////////
	//The functions below are overrides!
	//////////////////////////////////////////////////////////////////////
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults)
	{
		// Other request codes fall through unhandled, since this activity issues only the one
		// location request.
		switch (requestCode)
		{
			case PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION:
				// An empty result means the request was cancelled
				if ( grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
				{
					DebugUtils.myDebugLog( "Coarse location permission is denied!");

					DebugUtils.XDebugToast("Grant access to coarse location to " +
							"play 1 vs 1 mode!", false);

					callback_coarseLocationDenied();
				}
				else
				{
					DebugUtils.myDebugLog( "Coarse location permission granted!");
				}
			break;
		}
	}

	@Override
	public void callback_coarseLocationDenied() {
		jccP2pCoarseLocationDenied();
	}
	
	@Override
	public void callback_channelLostPermanently() {
		jccP2pChannelLostPermanently();
	}
	
	@Override
	public void callback_resetData() {
		jccP2pResetData();
	}
	
	@Override
	public void callback_popEnableWifiTips() {
		jccP2pPopEnableWifiTips();
	}
	
	@Override
	public void onChannelDisconnected()
	{
		// One retry per activity lifetime. m_retryChannel is set here and never cleared in this
		// class, so a second channel loss goes straight to the permanent-loss report. Passing this
		// as the listener sends a loss of the new channel back into this method. The new channel
		// replaces the lost one in the Bonjour helpers and in the registered receiver.
		if ( (m_wifiP2pManager != null) && (!m_retryChannel) )
		{
			DebugUtils.XDebugToast("Channel lost. Trying again", false);
			
			// The native side is told to reset before the channel is replaced, so it does not keep
			// state tied to the lost channel.
			callback_resetData();
			
			m_retryChannel = true;
			m_channel = m_wifiP2pManager.initialize(this, getMainLooper(), this);
			m_BonjourServiceBrowser = new BonjourServiceBrowser(this, this, m_wifiP2pManager, m_channel);
			m_BonjourServicePublisher = new BonjourServicePublisher(this, this, m_wifiP2pManager, m_channel);
			// When paused, no receiver is registered; onResume will later build one from the new
			// m_channel, so nothing needs to be done here.
			if (m_broadcastReceiver != null)
			{
				unregisterReceiver(m_broadcastReceiver);
				m_broadcastReceiver = new WiFiDirectBroadcastReceiver(m_wifiP2pManager, m_channel, this);
				registerReceiver(m_broadcastReceiver, m_intentFilter);
			}
		}
		else
		{
			DebugUtils.XDebugToast("Severe! Channel is probably lost premanently. " +
					"Try Disable/Re-Enable P2P.", false);

			callback_channelLostPermanently();
		}
	}

	@Override
	public void OnPingRttAvailable(float pingRttMs) {
		DebugUtils.myDebugLog("OnPingRttAvailable rtt=" + pingRttMs);
		jccUpdatePing(pingRttMs);
	}

	@Override
	public void callback_setIsWifiP2pEnabled(boolean inIsWifiP2pEnabled) {
		// Kept for the check in myDiscoverPeers as well as forwarded to the game.
		m_isWifiP2pEnabled = inIsWifiP2pEnabled;
		jccWifiP2pEnableStateChanged(inIsWifiP2pEnabled);
	}

	@Override
	public void callback_onPeersAvailable(WifiP2pDeviceList inPeerList) {
		DebugUtils.myDebugLog("callback_onPeersAvailable ==> peerList=" + inPeerList);

		// The native side always gets a non-null array. An empty peer list gives a zero-length
		// array, and a list of 3 devices gives 3 entries in the collection's iteration order.
		AndroidDeviceInfo[] androidDeviceInfoArray = null;
		int peerListSize = inPeerList.getDeviceList().size();
		if ( 0 < peerListSize )
		{
			// The peer collection is copied into a list so that it can be read by index while
			// filling the array.
			ArrayList<WifiP2pDevice> deviceList = new ArrayList<WifiP2pDevice>();
			deviceList.addAll(inPeerList.getDeviceList());
			androidDeviceInfoArray = new AndroidDeviceInfo[deviceList.size()];
			for ( int itemIndex = 0; itemIndex < deviceList.size(); ++itemIndex )
			{
				AndroidDeviceInfo androidDeviceInfo = new AndroidDeviceInfo();
				androidDeviceInfo.deviceName = deviceList.get(itemIndex).deviceName;
				androidDeviceInfo.deviceAddress = deviceList.get(itemIndex).deviceAddress;
				androidDeviceInfo.status = deviceList.get(itemIndex).status;
				androidDeviceInfoArray[itemIndex] = androidDeviceInfo;
			}
			DebugUtils.myDebugLog("androidDeviceInfoArray=" + androidDeviceInfoArray);
			jccOnP2pPeersAvailable(androidDeviceInfoArray);
		}
		else
		{
			DebugUtils.myDebugLog("callback_onPeersAvailable ==> peerList size==0");
			androidDeviceInfoArray = new AndroidDeviceInfo[0];
			jccOnP2pPeersAvailable(androidDeviceInfoArray);
		}
	}

	@Override
	public void callback_startGetIpInfo(boolean inIsStart) 
	{
		jccStartGetIpInfo(inIsStart);
	}
	
	@Override
	public void callback_failedToGetLocalAndRemoteIp() {
		DebugUtils.myDebugLog("callback_failedToGetLocalAndRemoteIp");
		
		// Failure is reported with the valid flag false and the placeholder "notGetted" in both
		// address slots.
		jccOnP2pAdressGetted(false, false, "notGetted", "notGetted");
	}

	@Override
	public void callback_onConnectionInfoAvailable(boolean inIsGroupOwner,String inGroupOwnerIp) {
		// Goes to a separate native method, declared further down next to m_isCanConnectByCocos.
		jccOnP2pGroupOwnerInfoAvailable(inIsGroupOwner,inGroupOwnerIp);
	}

	@Override
	public void callback_getLocalAndRemoteIp(
			boolean	inIsGroupOwner, 
			String inGroupOwnerIp, 
			String inLocalIpString,
			String inRemoteIpString) {
		DebugUtils.myDebugLog("callback_getLocalAndRemoteIp ==> inIsGroupOwner=" + inIsGroupOwner);
		DebugUtils.myDebugLog("callback_getLocalAndRemoteIp ==> inGroupOwnerIp=" + inGroupOwnerIp);		
		DebugUtils.myDebugLog("callback_getLocalAndRemoteIp ==> inLocalIpString=" + inLocalIpString);
		DebugUtils.myDebugLog("callback_getLocalAndRemoteIp ==> inRemoteIpString=" + inRemoteIpString);
		
		// On success the valid flag is true; the group-owner IP is only logged and is not passed
		// on.
		jccOnP2pAdressGetted(true, inIsGroupOwner, inLocalIpString, inRemoteIpString);
	}

	@Override
	public void callback_connectCallbackResult(boolean inIsSuccess) {
		jccP2pConnectCallback(inIsSuccess);
	}

	/**
	 * disconnect() already logs and toasts the failure itself; nothing is forwarded to the native
	 * side.
	 */
	@Override
	public void callback_disconnectFailed(int reason) {
	}

	@Override
	public void callback_discoverPeersFailed() {
		jccDiscoverPeersFailed();
	}

	@Override
	public void callback_WIFI_P2P_THIS_DEVICE_CHANGED_ACTION(WifiP2pDevice inWifiP2pDevice)
	{
		DebugUtils.myDebugLog("callback_WIFI_P2P_THIS_DEVICE_CHANGED_ACTION ==> inWifiP2pDevice=" + inWifiP2pDevice);

		// Converted with the same three fields as the peer list, so the game sees its own device
		// in the same shape as its peers.
		AndroidDeviceInfo androidDeviceInfo = new AndroidDeviceInfo();
		androidDeviceInfo.deviceName = inWifiP2pDevice.deviceName;
		androidDeviceInfo.deviceAddress = inWifiP2pDevice.deviceAddress;
		androidDeviceInfo.status = inWifiP2pDevice.status;
		jccRefreshSelfP2pDevice(androidDeviceInfo);
	}

	@Override
	public boolean getIsCanConnectByCocos()
	{
		// Set from the game through ccjIsShowingP2pPlayers, and false until that is first called.
		return m_isCanConnectByCocos;
	}

	@Override
	public void ProtocolBonjourServiceBrowser_stopBrowseServicesCallback(
			int resultCode) {
		// The stop result is only logged; the browser itself clears its request on success.
		DebugUtils.myDebugLog("ProtocolBonjourServiceBrowser_stopBrowseServicesCallback()==> resultCode=" + resultCode);
	}
	
	@Override
	public void ProtocolBonjourServicePublisher_addSserviceCallback( 
			int resultCode ) {
		DebugUtils.myDebugLog("ProtocolBonjourServicePublisher_addSserviceCallback()==> resultCode=" + resultCode);
	}

	@Override
	public void ProtocolBonjourServicePublisher_removeSserviceCallback( 
			int resultCode ) {
		DebugUtils.myDebugLog("ProtocolBonjourServicePublisher_removeSserviceCallback()==> resultCode=" + resultCode);
	}

	@Override
	public void ProtocolBonjourServiceBrowser_browseServicesFailed( 
			int errorCode ) {
		DebugUtils.myDebugLog("ProtocolBonjourServiceBrowser_browseServicesFailed()==> errorCode=" + errorCode);
	}
	
	public static native void jccBonjourRoomGetOneByOne(BonjourWifiP2pDeviceInfo inBonjourWifiP2pDeviceInfo);
	@Override
	public void ProtocolBonjourServiceBrowser_browseServicesSucceedOneByOne(
			BonjourWifiP2pDeviceInfo inBonjourWifiP2pDeviceInfo) {
		DebugUtils.myDebugLog("ProtocolBonjourServiceBrowser_browseServicesSucceedOneByOne()");
		
		// Each room is forwarded as soon as its TXT record is parsed; nothing here gathers rooms
		// into a list.
		jccBonjourRoomGetOneByOne(inBonjourWifiP2pDeviceInfo);
	}
	///////////////////////////////////////////////////////////////////////
	//The functions below are inherit from ParentClass cocos2dx
	///////////////////////////////////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		DebugUtils.myDebugLog("onCreate()");

		// Set before initFunction so that ccjGetActivity returns this activity while setup runs.
		m_instance = this;
		DebugUtils.setActivityForToast(this);
		initFunction();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		DebugUtils.myDebugLog("onResume()");

		// A fresh receiver is built on each resume from the current m_channel, so a channel
		// replaced while paused is picked up here.
		m_broadcastReceiver = new WiFiDirectBroadcastReceiver(m_wifiP2pManager, m_channel, this);
		registerReceiver(m_broadcastReceiver, m_intentFilter);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		DebugUtils.myDebugLog("onPause()");

		// Pairs with onResume: after this, m_broadcastReceiver is null, which tells
		// onChannelDisconnected that no receiver is registered.
		unregisterReceiver(m_broadcastReceiver);
		m_broadcastReceiver = null;
	}

	protected boolean myDiscoverPeers()
	{
		DebugUtils.myDebugLog("myDiscoverPeers");
		// With P2P off, no system call is made; the game is told discovery failed and is asked to
		// prompt the user to enable Wi-Fi.
		if(m_isWifiP2pEnabled == false)
		{
			DebugUtils.myDebugLog("myDiscoverPeers ==> m_isWifiP2pEnabled==false");
			
			DebugUtils.XDebugToast("Wifi p2p is not enabled! ", false);
			
			callback_discoverPeersFailed();
			callback_popEnableWifiTips();
			// Returns true whether or not a scan was started; the outcome reaches the game only
			// through the callbacks.
			return true;
		}
		// Success here only means the scan began; peers arrive later through the peers-changed
		// broadcast that the registered receiver listens for.
		m_wifiP2pManager.discoverPeers(m_channel, new WifiP2pManager.ActionListener() {
			@Override
			public void onSuccess() {
				DebugUtils.XDebugToast("Discovery Initiated " , false);
			}

			@Override
			public void onFailure(int reasonCode) {
				DebugUtils.XDebugToast("Discovery Failed : " + reasonCode, false);

				callback_discoverPeersFailed();
			}
		});
		return true;
	}

	public void disconnect()
	{
			// Tears down the current P2P group on the shared channel; success is only logged.
			m_wifiP2pManager.removeGroup(m_channel, new ActionListener()
			{

				@Override
				public void onFailure(int reason)
				{
					DebugUtils.myDebugLog("Disconnect failed. Reason :" + reason);
					
					callback_disconnectFailed(reason);
						
					DebugUtils.XDebugToast("Disconnect failed. Reason :" + reason, false);
				}

				@Override
				public void onSuccess() {
					DebugUtils.myDebugLog("Disconnect success");
				}
			});
	}

	public void connect(String inDeviceMacAdress)
	{
		WifiP2pConfig config = new WifiP2pConfig();
		config.deviceAddress = inDeviceMacAdress;
		// Push-button configuration, so no PIN has to be exchanged between the devices.
		config.wps.setup = WpsInfo.PBC;

		DebugUtils.myDebugLog("connect inDeviceMacAdress=" + inDeviceMacAdress);

		// onSuccess means the framework accepted the connect request, not that the link is up; the
		// connection details come later through the connection-changed broadcast.
		m_wifiP2pManager.connect(m_channel, config, new ActionListener() {

			@Override
			public void onSuccess() {
				DebugUtils.myDebugLog("connect SUCCESS");
				DebugUtils.XDebugToast("Connect SUCCESS.", false);

				callback_connectCallbackResult(true);
			}

			@Override
			public void onFailure(int reason) {
				DebugUtils.myDebugLog("connect FAILED");
				DebugUtils.XDebugToast("Connect failed. Retry.", false);

				callback_connectCallbackResult(false);
			}
		}
		);
	}

	private boolean m_isCanConnectByCocos = false;
	public static native void jccOnP2pGroupOwnerInfoAvailable(boolean	isGroupOwner,String	groupOwnerAddress);
	public void ccjIsShowingP2pPlayers(boolean	inIsShowingP2pPlayers) {
		DebugUtils.myDebugLog("ccjIsShowingP2pPlayers");
		
		m_isCanConnectByCocos = inIsShowingP2pPlayers;
	}

	/**
	 * This activity is passed as the ping callback, so each measured round trip comes back through
	 * OnPingRttAvailable and then to jccUpdatePing.
	 */
	public void ccjPingWithIp(
			String ipString,
			float pingIntervalMs,
			float pingTimeOutMs,
			int pingCount
			) {
		DebugUtils.myDebugLog("ccjPingWithIp=>ipString=" + ipString
				+ ", pingIntervalMs=" + pingIntervalMs + ", pingTimeOutMs=" + pingTimeOutMs
				+ " pingCount=" + pingCount);

		MyPingUtils.pingWithHostAdressString(ipString, pingIntervalMs,
				pingTimeOutMs, pingCount, this);
	}

	public void ccjStopPing() {
		DebugUtils.myDebugLog("ccjStopPing");

		MyPingUtils.stopPing();
	}

	public void ccjJumpToWirelessSetting() {
		DebugUtils.myDebugLog("ccjJumpToWirelessSetting");

		jumpToWirelessSetting();
	}

	public void ccjP2pRequestCoarseLocation() {
		DebugUtils.myDebugLog("ccjP2pRequestCoarseLocation");

		requestAccessCoarseLocation();
	}

	public void ccjDiscoverP2pPeers() {
		DebugUtils.myDebugLog("ccjDiscoverP2pPeers");

		myDiscoverPeers();
	}

	public void ccjP2pDisconnect() {
		DebugUtils.myDebugLog("ccjP2pDisconnect ");

		disconnect();
	}
	
	public void ccjP2pConnect(String inDeviceMacAdress) {
		DebugUtils.myDebugLog("ccjP2pConnect inDeviceMacAdress=" + inDeviceMacAdress);

		connect(inDeviceMacAdress);
	}

	/**
	 * 跳转到无线局域网设置界面
	 */
	public void jumpToWirelessSetting()
	{
		// The settings screen is only opened when P2P setup has produced both a manager and a
		// channel.
		if (m_wifiP2pManager == null || m_channel == null)
		{
			DebugUtils.myDebugLog("jumpToWirelessSetting==>m_channel or m_wifiP2pManager is null");
			return;
		}

		DebugUtils.myDebugLog("jumpToWirelessSetting==>setting");

		// Opens the system wireless settings screen so the user can turn Wi-Fi or P2P on.
		Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(intent);
	}
	
	public void ccjBonjourStartBrowseRooms() {
		DebugUtils.myDebugLog("ccjBonjourStartBrowseRooms");
		// Uses whichever browser is current; after a channel loss, that is the one rebuilt on the
		// new channel.
		m_BonjourServiceBrowser.browseServices();
	}
	
	public void ccjBonjourStopBrowseRooms() {
		DebugUtils.myDebugLog("ccjBonjourStopBrowseRooms");
		m_BonjourServiceBrowser.stopBrowseServices();
		
	}
	
	public void ccjBonjourCreateRoom( 
			int uniqueUserId,
			String playerName,
			int ranksCount,
			int betCount) {
		DebugUtils.myDebugLog("ccjBonjourCreateRoom" + 
			" => inUniqueUserId=" + uniqueUserId + 
			", inPlayerName=" + playerName + 
			" ,inRanksCount=" + ranksCount + 
			" ,inBetCount=" + betCount);
		// The four room values are handed to the publisher, which advertises them as a local
		// service on the channel.
		m_BonjourServicePublisher.addLocalService(
				uniqueUserId,
				playerName, 
				ranksCount, 
				betCount);
	}
	
	public void ccjBonjourCancelRoom() {
		DebugUtils.myDebugLog("ccjBonjourCancelRoom");

		m_BonjourServicePublisher.removeCurrentLocalService();
	}
	
	
}
