/*
 * Passes connectivity-change broadcasts to an optional listener as the network type code that
 * NetworkStateUtil returns; broadcasts with any other action are only logged.
 */
package com.pelvivel.jk.weather.modules.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LogUtil;
import unnamed.NetworkStateUtil;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    public static final String TAG = "NetworkConnectChangedReceiver";
    /**
     * Holds a single listener, so setListener replaces any earlier one. With none set, matching
     * broadcasts are logged and then dropped.
     */
    public OnChangeListener listener;

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log(TAG, "NetworkConnectChangedReceiver->onReceive()");
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            LogUtil.log(TAG, "NetworkConnectChangedReceiver->onReceive()->CONNECTIVITY_ACTION");
            int netWorkState = NetworkStateUtil.getNetworkType(context);
            if (listener != null) {
                listener.onChangeListener(netWorkState);
            }
        }
    }


    public interface OnChangeListener {
        void onChangeListener(int type);
    }
}
