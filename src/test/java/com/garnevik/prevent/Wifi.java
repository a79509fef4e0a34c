/*
 * Sets what Robolectric's shadow system services report: WiFi network info, a connection with an
 * SSID, and DHCP addresses; it also grants permissions. await polls by idling the main looper, so
 * tasks posted to it get run, then checks the condition, sleeping 50 ms between rounds until it
 * holds or the time is up.
 */
package com.garnevik.prevent;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.function.BooleanSupplier;

/** Test helpers: the WiFi link as the system would report it, on loopback addresses only. */
class Wifi {

    static WifiManager manager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** Connects to ssid; this phone is 127.0.0.5, the gateway 127.0.0.1. */
    static void connect(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the network type, subtype 0, available true, and
        // the coarse state, all reporting a connected WiFi network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(manager()).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo keeps IPv4 addresses with the first octet in the low byte, and << binds tighter
        // than |, so 127 | 5 << 24 is 0x0500007F, read as 127.0.0.5.
        dhcp.ipAddress = 127 | 5 << 24;
        dhcp.gateway = 127 | 1 << 24;
        shadowOf(manager()).setDhcpInfo(dhcp);
    }

    static void grantAll() {
        // These permissions are granted to the application under test, so permission checks for
        // them pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or the time is up. */
    static boolean await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            // The condition is checked again on return, so a success that arrives right at the
            // deadline still counts; otherwise the result is false after roughly millis plus one
            // 50 ms round.
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                return done.getAsBoolean();
            }
            Thread.sleep(50);
        }
    }
}
