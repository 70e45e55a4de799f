/*
 * Checks that NetworkConnectChangedReceiver is declared for the connectivity broadcast. It also
 * checks that, once registered, the receiver passes its listener the type NetworkStateUtil reads
 * for each broadcast. broadcastWith sets the active network, sends the broadcast and runs the main
 * looper, so the receiver has run before it returns. types records every value the listener gets,
 * in order.
 */
package com.pelvivel.jk.weather.modules.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkStateUtil;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectChangedReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> types = new ArrayList<>();

    private void broadcastWith(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityBroadcastReachesTheListenerWithTheNetworkType() {
        // Looks up the receivers declared for the action, which proves the manifest entry exists.
        assertTrue(context.getPackageManager().queryBroadcastReceivers(
                new Intent("android.net.conn.CONNECTIVITY_CHANGE"), 0).stream()
                .anyMatch(r -> r.activityInfo.name.equals(NetworkConnectChangedReceiver.class.getName())));
        NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();
        receiver.setListener(types::add);
        // Registered at runtime as well, so the broadcasts reach this instance and its listener.
        context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        broadcastWith(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        broadcastWith(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Wifi, then mobile, then no network: one listener call per broadcast, in that order, with
        // none for the last.
        broadcastWith(null);

        assertEquals(List.of(NetworkStateUtil.NETWORK_WIFI, NetworkStateUtil.NETWORK_MOBILE, NetworkStateUtil.NETWORK_NONE), types);
    }

    @Test
    public void otherActionsAreIgnored() {
        NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();
        receiver.setListener(types::add);
        // Called directly, with no intent filter in the way, so the receiver itself must check the
        // action.
        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(types.isEmpty());
    }
}
