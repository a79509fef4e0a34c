/*
 * Turns WiFi state-change broadcasts into callbacks on the WifiStateListener given at
 * construction.
 */
package com.garnevik.prevent.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/*
 * 监听WIFI开关的广播
 * */
public class WifiReceiver extends BroadcastReceiver {

    private WifiStateListener listener;

    public WifiReceiver(WifiStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra reads as unknown. Only the final enabled and disabled
        // states call the listener, so the enabling and disabling steps in between produce no
        // callback.
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        if (state == WifiManager.WIFI_STATE_ENABLED) {
            listener.onWifiOpen();
        } else if (state == WifiManager.WIFI_STATE_DISABLED) {
            listener.onWifiClose();
        }
    }

    public interface WifiStateListener {
        void onWifiOpen();

        void onWifiClose();

        void onHotpotOpen();

        void onHotpotClose();

        void onHotpotOpenError();
    }
}
