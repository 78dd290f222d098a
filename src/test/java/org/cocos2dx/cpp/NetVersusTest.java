/*
 * Drives the 1-vs-1 network features of AppActivity from both ends: each test either calls the
 * ccj* entry points or fires the broadcasts the framework would send, then waits on NativeSide for
 * the jcc* call this should cause. Wi-Fi P2P goes through WifiP2pShadow, taken per test from the
 * activity's own service, so a test can set the peer list, queue one failure or lose a channel.
 * Its answers are posted to the main looper, which the helpers idle after each broadcast. The IP
 * handshake and ping tests use real sockets and child processes, so they poll with deadlines
 * rather than idling a looper.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.provider.Settings;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The 1-vs-1 mode driven as the native side drives the game screen (ccj* methods),
 * answered through the jcc* natives that reach the engine's stand-in; Wi-Fi P2P is Robolectric's
 * shadow (WifiP2pShadow), sockets and ping are real, on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class NetVersusTest {

    private AppActivity game;
    /**
     * The shadow of the very manager the activity got from getSystemService, so what a test sets
     * here is what the game's calls meet.
     */
    private WifiP2pShadow p2p;

    @Before
    public void startGameScreen() {
        // setup() runs the activity up to resumed; by then it has made its first channel, which
        // later tests reach as channels.get(0).
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        p2p = Shadow.extract(game.getSystemService(Context.WIFI_P2P_SERVICE));
        NativeSide.clear();
    }

    /**
     * Idling the main looper lets the activity's receiver run before the helper returns.
     */
    private void p2pState(int state) {
        game.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_STATE, state));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The new list reaches the game only through a later requestPeers, whose answer reads this
     * field when the posted callback runs; with no arguments the list is empty, which the game
     * reports as a count of 0.
     */
    private void peersChanged(WifiP2pDevice... devices) {
        p2p.peers = new WifiP2pDeviceList(new ArrayList<>(Arrays.asList(devices)));
        game.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION));
    }

    @Test
    public void p2pDiscoverConnectDisconnect() throws Exception {
        p2pState(WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        NativeSide.await("jccWifiP2pEnableStateChanged(true)");
        // The this-device broadcast carries PEER as the device itself, so the game echoes PEER's
        // name, address and status.
        game.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE, WifiP2pShadow.PEER));
        NativeSide.await("jccRefreshSelfP2pDevice(Phone,02:00:00:00:00:07,3)");

        // Discovery is followed by two changes, one peer and then none, each of which must reach
        // the game with its count.
        game.ccjDiscoverP2pPeers();
        peersChanged(WifiP2pShadow.PEER);
        NativeSide.await("jccOnP2pPeersAvailable(1,Phone)");
        peersChanged();
        NativeSide.await("jccOnP2pPeersAvailable(0)");

        // No failure is queued, so the shadow accepts the connect; on removeGroup it also
        // broadcasts a DISCONNECTED connection change, and the test expects a data reset after the
        // disconnect.
        game.ccjP2pConnect(WifiP2pShadow.PEER.deviceAddress);
        NativeSide.await("jccP2pConnectCallback(true)");
        game.ccjP2pDisconnect();
        NativeSide.await("jccP2pResetData()");
        assertFalse(NativeSide.lines().contains("Failed"));
    }

    @Test
    public void p2pOffOrFrameworkFailure() throws Exception {
        p2pState(WifiP2pManager.WIFI_P2P_STATE_DISABLED);
        NativeSide.await("jccWifiP2pEnableStateChanged(false)");
        NativeSide.await("jccP2pResetData()");
        // The shadow would accept this discovery, since no failure is queued, so the failure and
        // the Wi-Fi hint come from the game's own reaction to the disabled state.
        game.ccjDiscoverP2pPeers();
        NativeSide.await("jccDiscoverPeersFailed()");
        NativeSide.await("jccP2pPopEnableWifiTips()");

        p2pState(WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        // Cleared after re-enabling, so the final check sees only what the two framework refusals
        // cause.
        NativeSide.clear();
        // failNext covers exactly one action: BUSY is used up by discoverPeers, so ERROR is queued
        // afresh for connect.
        p2p.failNext(WifiP2pManager.BUSY);
        game.ccjDiscoverP2pPeers();
        NativeSide.await("jccDiscoverPeersFailed()");
        p2p.failNext(WifiP2pManager.ERROR);
        game.ccjP2pConnect(WifiP2pShadow.PEER.deviceAddress);
        NativeSide.await("jccP2pConnectCallback(false)");
        // A refusal while P2P is on must not ask the player to enable Wi-Fi, unlike the disabled
        // case above.
        assertFalse(NativeSide.lines().contains("PopEnableWifiTips"));
    }

    /** The first channel reports its loss too; the retry's new channel is the one used after it. */
    @Test
    public void channelLostOnceThenForGood() throws Exception {
        // Losing a channel calls the listener given to initialize; channels.get(1) further down
        // exists only because the game initialized again after this loss.
        p2p.lose(p2p.channels.get(0));
        NativeSide.await("jccP2pResetData()");

        // Both requestPeers and discoverServices stay silent on a lost channel, so these results
        // show the game now works on the second channel.
        peersChanged(WifiP2pShadow.PEER);
        NativeSide.await("jccOnP2pPeersAvailable(1,Phone)");
        game.ccjBonjourCreateRoom(7, "Host", 3, 50);
        game.ccjBonjourStartBrowseRooms();
        // The shadow reports every published service as found on PEER, hence the room's name from
        // the create call together with PEER's address.
        NativeSide.await("jccBonjourRoomGetOneByOne(Host,02:00:00:00:00:07)");
        p2p.lose(p2p.channels.get(1));
        // After a second loss the game gives up rather than making a third channel.
        NativeSide.await("jccP2pChannelLostPermanently()");
    }

    /** The game screen asks at start; the player refuses (debug builds also show a hint). */
    @Test
    public void coarseLocationDenied() throws Exception {
        game.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The request was made during setup(), so the last requested permission is the one asked
        // at start.
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        // The refusal goes straight to the activity's callback, as the framework would deliver the
        // player's answer.
        game.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        NativeSide.await("jccP2pCoarseLocationDenied()");
        assertEquals("Grant access to coarse location to play 1 vs 1 mode!", ShadowToast.getTextOfLatestToast());
    }

    /** The connection's broadcast as the framework sends it, with this device's role. */
    private void connected(boolean groupOwner) throws Exception {
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = groupOwner;
        info.groupOwnerAddress = InetAddress.getByName("127.0.0.1");
        // Stored for channel 0 so that the shadow's requestConnectionInfo answers with it; the
        // owner address is loopback, so both roles' sockets meet on this machine.
        p2p.setConnectionInfo(p2p.channels.get(0), info);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 13, 0, true, NetworkInfo.State.CONNECTED);
        game.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, network));
        // Idling delivers the connection broadcast before the helper returns.
        ShadowLooper.idleMainLooper();
    }

    /** The client may learn of the connection before the owner listens: it tries again. */
    @Test
    public void ipHandshakeGivesBothSidesTheirAddresses() throws Exception {
        // Without this flag a connection starts no handshake, as the first step of
        // ipHandshakeFailures shows.
        game.ccjIsShowingP2pPlayers(true);
        connected(false);
        NativeSide.await("jccStartGetIpInfo(false)");
        // The pause keeps the client's first attempts ahead of the owner's listener, so only a
        // later attempt can reach it.
        Thread.sleep(200);
        connected(true);
        NativeSide.await("jccStartGetIpInfo(true)");
        // Both roles run in this one activity, so two reports arrive, each naming loopback for
        // both addresses.
        NativeSide.await("jccOnP2pAdressGetted(true,true,127.0.0.1,127.0.0.1)");
        NativeSide.await("jccOnP2pAdressGetted(true,false,127.0.0.1,127.0.0.1)");
    }

    /** No handshake outside the players' list; a peer that hangs up fails it, the owner hangs up too, and the port is free again. */
    @Test
    public void ipHandshakeFailures() throws Exception {
        connected(true);
        assertFalse(NativeSide.lines().contains("jccStartGetIpInfo"));

        game.ccjIsShowingP2pPlayers(true);
        connected(true);
        NativeSide.await("jccStartGetIpInfo(true)");
        Socket peer;
        // Tries again every 50 ms until the connect is accepted or 5 s pass; only ConnectException
        // is retried, and any other I/O error ends the test.
        for (long end = System.currentTimeMillis() + 5000; ; Thread.sleep(50)) {
            try {
                peer = new Socket("127.0.0.1", 54322);
                break;
            } catch (java.net.ConnectException notYet) {
                assertTrue(System.currentTimeMillis() < end);
            }
        }
        // Shutting the output without sending anything is the peer hanging up mid-handshake, and
        // the owner then reports failure with no addresses.
        peer.shutdownOutput();
        NativeSide.await("jccOnP2pAdressGetted(false,false,notGetted,notGetted)");
        peer.setSoTimeout(3000);
        // read() gives -1 only once the owner has closed its side; the 3 s timeout turns a socket
        // left open into a SocketTimeoutException instead of a hang.
        assertEquals(-1, peer.getInputStream().read());
        peer.close();

        // A fresh owner and client pair then completes, which needs the owner to listen on that
        // port again.
        connected(true);
        connected(false);
        NativeSide.await("jccOnP2pAdressGetted(true,true,127.0.0.1,127.0.0.1)");
    }

    @Test
    public void pingReportsRttUntilStopped() throws Exception {
        game.ccjPingWithIp("127.0.0.1", 1000, 1000, 3);
        // Any reported round-trip time will do; only the call's name is given.
        NativeSide.await("jccUpdatePing(");
        game.ccjStopPing();
        // ping ends at its next reply
        for (long end = System.currentTimeMillis() + 4000; ProcessHandle.current().children().anyMatch(ProcessHandle::isAlive); Thread.sleep(50)) {
            assertTrue("ping still running", System.currentTimeMillis() < end);
        }
    }

    /** A stop holds for every ping started before it, replies or not; a ping started after it runs on. */
    @Test
    public void pingStopHoldsForEarlierPings() throws Exception {
        game.ccjPingWithIp("192.0.2.77", 1000, 1000, 1); // no reply
        game.ccjPingWithIp("127.0.0.1", 1000, 1000, 3);
        NativeSide.await("jccUpdatePing(");
        game.ccjStopPing();
        game.ccjPingWithIp("127.0.0.2", 1000, 1000, 3);
        // Only the ping started after the first stop may remain.
        pingsLeft("127.0.0.2");
        game.ccjStopPing();
        // A ping stopped right after it starts must end too, leaving none.
        game.ccjPingWithIp("127.0.0.1", 1000, 1000, 3);
        game.ccjStopPing();
        pingsLeft();
    }

    /** Waits until the running pings are those to these hosts, and still are 1.5 s later. */
    private static void pingsLeft(String... hosts) throws Exception {
        // seen counts matching checks in a row: the first match waits 1.5 s, the second ends the
        // loop, and any mismatch resets it to 0. The 15 s deadline fails the test only while
        // nothing matches.
        for (long end = System.currentTimeMillis() + 15000, seen = 0; seen < 2; Thread.sleep(seen == 1 ? 1500 : 50)) {
            Set<String> running = ProcessHandle.current().children().filter(ProcessHandle::isAlive)
                    .map(ping -> ping.info().arguments().map(args -> args[args.length - 1]).orElse("?")).collect(Collectors.toSet());
            seen = running.equals(Set.of(hosts)) ? seen + 1 : 0;
            assertTrue("pings running: " + running, seen > 0 || System.currentTimeMillis() < end);
        }
    }

    @Test
    public void bonjourRoomsCreateBrowseCancel() throws Exception {
        game.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        game.ccjBonjourCreateRoom(7, "Host", 3, 50);
        game.ccjBonjourStartBrowseRooms();
        NativeSide.await("jccBonjourRoomGetOneByOne(Host,02:00:00:00:00:07)");
        // A second create while the room is published is told it is already there.
        game.ccjBonjourCreateRoom(7, "Host", 3, 50);
        ShadowLooper.idleMainLooper();
        // Exactly two add-service results are logged, in order: the first create's and the
        // repeat's.
        assertEquals(Arrays.asList("resultCode=200", "resultCode=20"), ShadowLog.getLogsForTag("BadmintonOnlineAndroid").stream()
                .filter(log -> log.msg.startsWith("ProtocolBonjourServicePublisher_addSserviceCallback"))
                .map(log -> log.msg.substring(log.msg.indexOf("resultCode="))).collect(Collectors.toList()));

        game.ccjBonjourCancelRoom();
        ShadowLooper.idleMainLooper();
        NativeSide.clear();
        // The shadow reports only services still published, so an empty browse means the cancel
        // removed the room.
        game.ccjBonjourStartBrowseRooms();
        ShadowLooper.idleMainLooper();
        assertFalse(NativeSide.lines().contains("jccBonjourRoomGetOneByOne"));
        game.ccjBonjourStopBrowseRooms();
        ShadowLooper.idleMainLooper();
        // An empty set means no channel still holds a service request once browsing stops.
        assertEquals(Collections.emptySet(), p2p.serviceRequests);

        // The framework refuses the request, so the discovery fails: the game screen hears of it.
        p2p.failNext(WifiP2pManager.BUSY);
        // The logged code is NO_SERVICE_REQUESTS rather than BUSY: the refused action leaves the
        // channel without a request, and the shadow's discoverServices fails on that.
        game.ccjBonjourStartBrowseRooms();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("BadmintonOnlineAndroid").stream()
                .anyMatch(log -> log.msg.equals("ProtocolBonjourServiceBrowser_browseServicesFailed()==> errorCode=" + WifiP2pManager.NO_SERVICE_REQUESTS)));
    }

    @Test
    public void wirelessSettingsOpen() {
        game.ccjJumpToWirelessSetting();
        // The game leaves for the system's wireless settings, which shows up as the next started
        // activity.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
    }
}
