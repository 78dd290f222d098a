package org.cocos2dx.cpp.NetVersus;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;

/**
 * Callbacks from MyUtils (callback_startGetIpInfo, callback_getLocalAndRemoteIp,
 * callback_failedToGetLocalAndRemoteIp) run on a background thread. In
 * callback_getLocalAndRemoteIp the third argument is this device's IP and the fourth the other
 * player's. On the client side the fourth equals the group owner address and the third may be
 * empty. callback_resetData is called when P2P is disabled and on every disconnect.
 */
public interface Protocol_WiFiDirectBroadcastReceiver extends Protocol_MyUtils
{
    /**
     * reset some data,这些都是在每次连接之前的一些数据重置！
     *
     */
    public void callback_resetData();

    /**
     * start get ip info.
     *
     * @param newIsIsGroupOwner
     */
    public void callback_startGetIpInfo(final boolean newIsIsGroupOwner);

    /**
     * set m_isWifiP2pEnabled var！
     *
     * @param newWifiP2pEnabled - new value!
     */
    public void callback_setIsWifiP2pEnabled(final boolean newWifiP2pEnabled);

    /**
     * callback when WIFI_P2P_PEERS_CHANGED_ACTION!
     *
     * @param peers - peers info list!
     */
    public void callback_onPeersAvailable(final WifiP2pDeviceList peers);

    /**
     * onConnectionInfoAvailable callback!
     *
     * @param newIsGroupOwner - isGroupOwner value!
     * @param newIpInGroupOwnerAddress - ip address of group owner!
     */
    public void callback_onConnectionInfoAvailable(final boolean newIsGroupOwner, final String newIpInGroupOwnerAddress);

    /**
     * callback --> connect result!
     *
     * @param newValue - connect result!
     */
    public void callback_connectCallbackResult(final boolean newValue);

    /**
     * callback --> disconnect failed!
     *
     */
    public void callback_disconnectFailed(final int reason);

    /**
     * callback --> show dialog to tell user to enable wifi!
     *
     */
    public void callback_popEnableWifiTips();

    /**
     * callback --> this device changed!
     *
     * @param inMyWifiP2pDevice - inMyWifiP2pDevice!
     */
    public void callback_WIFI_P2P_THIS_DEVICE_CHANGED_ACTION(final WifiP2pDevice inMyWifiP2pDevice);

    /**
     * fail to discover peers callback!
     *
     */
    public void callback_discoverPeersFailed();


    /**
     * get correct ip info!
     *
     * @param newIsGroupOwner - isGroupOwner value!
     * @param newIpOfGroupOwnerAddress - ip address of group owner!
     * @param newLocalIpAddress - my ip address!
     * @param newRemoteIpAddress - other player's ip address!
     */
    public void callback_getLocalAndRemoteIp(final boolean newIsGroupOwner, final String newIpOfGroupOwnerAddress, final String newLocalIpAddress, final String newRemoteIpAddress);

    /**
     * failed to get correct ip info!
     *
     */
    public void callback_failedToGetLocalAndRemoteIp();


    /**
     * callback --> channel lost permanently!
     *
     */
    public void callback_channelLostPermanently();


    /**
     * callback --> coarse location denied!
     *
     */
    public void callback_coarseLocationDenied();


}
