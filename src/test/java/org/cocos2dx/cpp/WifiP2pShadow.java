/*
 * Stands in for WifiP2pManager under Robolectric and records what the game does with it. Every
 * channel made by initialize is kept in order, and each answering action goes through answer,
 * which posts onSuccess or onFailure to the main looper and tells the caller at once whether to
 * update its records. One pending failure code, set by failNext, is used up by whichever action
 * answers next. Published services and per-channel service requests are kept so that
 * discoverServices can hand each service's TXT record back as if found on PEER.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.WifiP2pManager.ActionListener;
import android.net.wifi.p2p.WifiP2pManager.Channel;
import android.net.wifi.p2p.nsd.WifiP2pServiceInfo;
import android.net.wifi.p2p.nsd.WifiP2pServiceRequest;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's Wi-Fi P2P framework for the tests (robolectric.properties): Robolectric's shadow
 * plus the calls it leaves to the real framework (peers, connect/remove group, DNS-SD services).
 * Channels keep their listener, so a test can lose one; a lost channel answers nothing. The
 * services published on any channel are what service discovery finds, on the device PEER.
 */
@Implements(WifiP2pManager.class)
public class WifiP2pShadow extends ShadowWifiP2pManager {

    /**
     * One device shared by every test, used both as the only peer and as the device's own identity
     * in the this-device broadcast.
     */
    public static final WifiP2pDevice PEER = new WifiP2pDevice();
    static {
        PEER.deviceName = "Phone";
        PEER.deviceAddress = "02:00:00:00:00:07";
        PEER.status = WifiP2pDevice.AVAILABLE;
    }

    /**
     * Kept in initialize order, so index 0 is the activity's first channel and index 1 the one it
     * makes after a loss.
     */
    public final List<Channel> channels = new ArrayList<>();
    private final Map<Channel, WifiP2pManager.ChannelListener> listeners = new HashMap<>();
    /**
     * Never cleared: a lost channel stays silent for the rest of the test.
     */
    private final Set<Channel> lost = new HashSet<>();
    private final Map<Channel, WifiP2pManager.DnsSdTxtRecordListener> txtListeners = new HashMap<>();
    /**
     * A set of channels, so two requests on one channel count once and a single removal clears
     * that channel.
     */
    public final Set<Channel> serviceRequests = new HashSet<>();
    private final List<WifiP2pServiceInfo> services = new ArrayList<>();
    /**
     * Read when the posted requestPeers callback runs, not when requestPeers is called.
     */
    public WifiP2pDeviceList peers = new WifiP2pDeviceList();
    /**
     * -1 means no failure is pending; the framework's reason codes used here are 0 or more.
     */
    private int failure = -1;
    /**
     * Taken from the latest initialize; removeGroup sends its broadcast through it.
     */
    private Context context;

    /** The next action answers onFailure(reason). */
    public void failNext(int reason) {
        // Overwrites any pending reason and is tied to no channel or action type.
        failure = reason;
    }

    /** The framework loses the channel: its listener, if it has one, hears of it. */
    public void lose(Channel channel) {
        // The channel is marked lost before its listener runs, so anything the listener does on
        // that channel already goes unanswered.
        lost.add(channel);
        if (listeners.get(channel) != null) {
            listeners.get(channel).onChannelDisconnected();
        }
    }

    @Implementation
    protected Channel initialize(Context context, Looper looper, WifiP2pManager.ChannelListener listener) {
        Channel channel = super.initialize(context, looper, listener);
        this.context = context;
        channels.add(channel);
        // Kept here because lose has to call it.
        listeners.put(channel, listener);
        return channel;
    }

    @Implementation
    protected void discoverPeers(Channel channel, ActionListener listener) {
        answer(channel, listener);
    }

    @Implementation
    protected void requestPeers(Channel channel, WifiP2pManager.PeerListListener listener) {
        if (!lost.contains(channel)) {
            // Does not go through answer, so it neither fails nor uses up a pending failure.
            post(() -> listener.onPeersAvailable(peers));
        }
    }

    @Implementation
    protected void connect(Channel channel, WifiP2pConfig config, ActionListener listener) {
        answer(channel, listener);
    }

    /** A removed group ends the connection, which the framework broadcasts. */
    @Implementation
    protected void removeGroup(Channel channel, ActionListener listener) {
        // Only a successful removal broadcasts the disconnect; a refused removal or one on a lost
        // channel leaves the connection as it was.
        if (answer(channel, listener)) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, 13, 0, true, NetworkInfo.State.DISCONNECTED);
            context.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, info));
        }
    }

    @Implementation
    protected void setDnsSdResponseListeners(Channel channel, WifiP2pManager.DnsSdServiceResponseListener services, WifiP2pManager.DnsSdTxtRecordListener txt) {
        // Only the TXT listener is kept; service responses are never delivered.
        txtListeners.put(channel, txt);
    }

    @Implementation
    protected void addServiceRequest(Channel channel, WifiP2pServiceRequest request, ActionListener listener) {
        if (answer(channel, listener)) {
            serviceRequests.add(channel);
        }
    }

    @Implementation
    protected void removeServiceRequest(Channel channel, WifiP2pServiceRequest request, ActionListener listener) {
        if (answer(channel, listener)) {
            serviceRequests.remove(channel);
        }
    }

    @Implementation
    protected void addLocalService(Channel channel, WifiP2pServiceInfo info, ActionListener listener) {
        if (answer(channel, listener)) {
            services.add(info);
        }
    }

    @Implementation
    protected void removeLocalService(Channel channel, WifiP2pServiceInfo info, ActionListener listener) {
        if (answer(channel, listener)) {
            services.remove(info);
        }
    }

    /** Each published service's TXT record reaches the channel's listener, as found on PEER. */
    @Implementation
    protected void discoverServices(Channel channel, ActionListener listener) {
        // A channel with no request turns this call into a NO_SERVICE_REQUESTS failure, replacing
        // any reason already pending.
        if (!serviceRequests.contains(channel)) {
            failNext(WifiP2pManager.NO_SERVICE_REQUESTS);
        }
        if (answer(channel, listener)) {
            for (WifiP2pServiceInfo info : services) {
                // One post per published service, each with an empty domain name, to the TXT
                // listener last set for this channel.
                post(() -> txtListeners.get(channel).onDnsSdTxtRecordAvailable("", txtRecord(info), PEER));
            }
        }
    }

    /** Decodes the TXT entry of a DNS-SD service: "bonjour <query> <data>", data = length-prefixed "key=value". */
    private static Map<String, String> txtRecord(WifiP2pServiceInfo info) {
        Map<String, String> record = new HashMap<>();
        // Read by reflection, since WifiP2pServiceInfo offers no getter for its queries.
        for (String query : ReflectionHelpers.<List<String>>getField(info, "mQueryList")) {
            String[] parts = query.split(" ");
            // Only queries of three parts whose second part ends in 001001 are decoded; all others
            // are skipped.
            if (parts.length == 3 && parts[1].endsWith("001001")) {
                // Hex pairs become bytes: "0aff" gives 10 and -1.
                byte[] data = new byte[parts[2].length() / 2];
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) Integer.parseInt(parts[2].substring(2 * i, 2 * i + 2), 16);
                }
                // Each entry is one length byte followed by that many bytes, and i jumps past
                // both: bytes 3,'a','=','1' give a=1 and move i from 0 to 4. With a split limit of
                // 2, any later '=' stays in the value.
                for (int i = 0; i < data.length; i += 1 + (data[i] & 0xff)) {
                    String[] pair = new String(data, i + 1, data[i] & 0xff, StandardCharsets.UTF_8).split("=", 2);
                    record.put(pair[0], pair[1]);
                }
            }
        }
        // A key seen in more than one entry keeps its last value.
        return record;
    }

    /** Answers an action unless the channel is lost; true when it succeeded. */
    private boolean answer(Channel channel, ActionListener listener) {
        // A lost channel neither answers nor uses up the pending failure, which then waits for the
        // next action on a live channel.
        if (lost.contains(channel)) {
            return false;
        }
        int reason = failure;
        failure = -1;
        // Even with no listener the pending failure is used up, and the return value still reports
        // it.
        if (listener != null) {
            post(() -> {
                if (reason < 0) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(reason);
                }
            });
        }
        // Callers update their records from this at once, so they already match the outcome when
        // the posted callback runs.
        return reason < 0;
    }

    private static void post(Runnable runnable) {
        // Answers run later on the main looper, in posting order, never inside the calling action.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
