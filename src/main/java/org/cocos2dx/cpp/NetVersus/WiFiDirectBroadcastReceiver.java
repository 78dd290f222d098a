/*
 * Turns Wi-Fi Direct system broadcasts into calls on the delegate given at construction. A state
 * change sets the enabled flag, and a peer change asks the manager for the peer list. A connection
 * change either resets data or asks for connection info and then starts the address handshake in
 * MyUtils, while a this-device change passes the new device on. Peer lists and connection info
 * arrive later in listeners, so those delegate calls happen after onReceive has returned.
 */
package org.cocos2dx.cpp.NetVersus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

public class WiFiDirectBroadcastReceiver extends BroadcastReceiver
{
    // ==> debug tag!
    public static final String TAG = "BadmintonOnlineAndroid";

    // ==> data
    private WifiP2pManager m_wifiP2pManager = null; // wifi p2p manager!
    /**
     * This is the channel that each manager request in onReceive is made on.
     */
    private WifiP2pManager.Channel m_channel = null; // channel!
    /**
     * Receives every callback from this receiver, and is also handed to MyUtils as the delegate
     * for the handshake.
     */
    private Protocol_WiFiDirectBroadcastReceiver m_wifiDirectDelegate = null; // delegate!

    // ==> functions
    public WiFiDirectBroadcastReceiver(WifiP2pManager manager, WifiP2pManager.Channel channel, Protocol_WiFiDirectBroadcastReceiver inWifiDirectDelegate)
    {
        super();
        this.m_wifiP2pManager = manager;
        this.m_channel = channel;
        this.m_wifiDirectDelegate = inWifiDirectDelegate;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The action is compared through equals on each constant, so a null action matches no
        // branch and is ignored.
        String action = intent.getAction();

        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action))
        {
            DebugUtils.myDebugLog("WIFI_P2P_STATE_CHANGED_ACTION==>start");
            // Check to see if Wi-Fi is enabled and notify appropriate activity
            int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
            // A missing extra defaults to -1, which falls into the disabled branch.
            if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED)
            {
                DebugUtils.myDebugLog("WIFI_P2P_STATE_CHANGED_ACTION==>WIFI_P2P_STATE_ENABLED");
                m_wifiDirectDelegate.callback_setIsWifiP2pEnabled(true);
            }
            else
            {
                DebugUtils.myDebugLog("WIFI_P2P_STATE_CHANGED_ACTION==>WIFI_P2P_STATE_ENABLED==false");
                m_wifiDirectDelegate.callback_setIsWifiP2pEnabled(false);
                // Only when P2P is disabled is the per-connection data reset as well.
                m_wifiDirectDelegate.callback_resetData();
            }
            DebugUtils.myDebugLog("P2P state changed - " + state);
        }
        else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action))
        {
            // Call WifiP2pManager.requestPeers() to get a list of current peers
            DebugUtils.myDebugLog("WIFI_P2P_PEERS_CHANGED_ACTION==>start");
            // Without a manager, no peer list can be requested, so discovery failure is reported
            // instead.
            if (m_wifiP2pManager != null)
            {
                DebugUtils.myDebugLog("WIFI_P2P_PEERS_CHANGED_ACTION==>m_wifiP2pManager != null");
                // The request returns at once; the list reaches the delegate only when this
                // listener runs.
                m_wifiP2pManager.requestPeers(m_channel, new WifiP2pManager.PeerListListener()
                {
                    @Override
                    public void onPeersAvailable(WifiP2pDeviceList peers)
                    {
                        DebugUtils.myDebugLog("WIFI_P2P_PEERS_CHANGED_ACTION==>onPeersAvailable");
                        m_wifiDirectDelegate.callback_onPeersAvailable(peers);
                    }
                });
            }
            else
            {
                m_wifiDirectDelegate.callback_discoverPeersFailed();
            }

            DebugUtils.myDebugLog("P2P peers changed");
        }
        else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action))
        {
            DebugUtils.myDebugLog("WIFI_P2P_CONNECTION_CHANGED_ACTION==>start");
            if (m_wifiP2pManager == null)
            {
                DebugUtils.myDebugLog("WIFI_P2P_CONNECTION_CHANGED_ACTION==>m_wifiP2pManager == null");
                // Returns without any delegate callback, so the delegate is not told about this
                // change.
                return;
            }

            NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);

            // Being connected leads to the address handshake; anything else is treated as a
            // disconnect.
            if (networkInfo.isConnected())
            {
                // we are connected with the other device, request connection info to find group owner IP
                DebugUtils.myDebugLog("WIFI_P2P_CONNECTION_CHANGED_ACTION==>networkInfo.isConnected()");
                DebugUtils.myDebugLog("onConnectionInfoAvailable ==> before requestConnectionInfo!");
                m_wifiP2pManager.requestConnectionInfo(m_channel, new WifiP2pManager.ConnectionInfoListener()
                {
                    @Override
                    public void onConnectionInfoAvailable(final WifiP2pInfo p2pInfo)
                    {
                        // after the group negotiation, we can determine the group
                        // owner
                        DebugUtils.myDebugLog("onConnectionInfoAvailable ==> my customed!");
                        // isGroupOwner decides whether this device listens or dials, and the
                        // owner's address is both what the client dials and what the owner reports
                        // as its own.
                        MyUtils.createSocketToGetLocalIp(p2pInfo.isGroupOwner,
                                p2pInfo.groupOwnerAddress.getHostAddress(),
                                m_wifiDirectDelegate);

                    }
                });
            }
            else
            {
                // It's a disconnect
                DebugUtils.myDebugLog("WIFI_P2P_CONNECTION_CHANGED_ACTION==>networkInfo.isConnected()==false");
                m_wifiDirectDelegate.callback_resetData();
            }
        }
        else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action))
        {
            DebugUtils.myDebugLog("WIFI_P2P_THIS_DEVICE_CHANGED_ACTION");
            // getParcelableExtra returns null when the extra is absent, and the value is passed to
            // the delegate as is.
            WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
            m_wifiDirectDelegate.callback_WIFI_P2P_THIS_DEVICE_CHANGED_ACTION(device);
        }
    }


}
