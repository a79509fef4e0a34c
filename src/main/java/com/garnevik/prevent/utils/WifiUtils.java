/*
 * Thin helper over the system WiFi and connectivity services. It reads state and signal, toggles
 * WiFi, lists scan results and saved networks, connects to saved or new WPA networks, and
 * registers a WifiReceiver for state changes. Saved networks store their SSID wrapped in double
 * quotes, so lookups and new configurations add the quotes around a plain name.
 */
package com.garnevik.prevent.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/*
 * wifi工具类
 * */
public class WifiUtils {

    private Context context;
    private WifiManager wifiManager;

    private WifiUtils(Context context) {
        this.context = context;
        // Taken from the application context for the WiFi service.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    // A new instance per call, so no Context outlives its application.
    public static WifiUtils getInstance(Context context) {
        return new WifiUtils(context);
    }

    public boolean isWifiEnable() {
        return wifiManager.isWifiEnabled();
    }

    public void openWifi() {
        wifiManager.setWifiEnabled(true);
    }

    public void closeWifi() {
        wifiManager.setWifiEnabled(false);
    }

    //wifi是否已连接
    public boolean getWifiConnectState() {
        // Answers for the WiFi transport only; a null NetworkInfo counts as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public List<ScanResult> getWifiList() {
        // startScan only asks for a fresh scan, and getScanResults returns whatever results the
        // system last holds, so a call may return the previous scan.
        wifiManager.startScan();
        List<ScanResult> list = wifiManager.getScanResults();
        // A null result becomes an empty list so callers can iterate without checking.
        return list == null ? new ArrayList<ScanResult>() : list;
    }

    //已保存的wifi，带引号
    public List<String> getWifiHold() {
        List<String> list = new ArrayList<>();
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                list.add(config.SSID);
            }
        }
        return list;
    }

    //当前连接的wifi，带引号
    public String getCurrentSSID() {
        return wifiManager.getConnectionInfo().getSSID();
    }

    //已保存wifi的networkId，没有则返回-1
    public int getWifiConfigurated(String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // For example, the ssid Home is compared with the stored form "\"Home\"".
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    return config.networkId;
                }
            }
        }
        // -1 means nothing matched or the saved list was unavailable.
        return -1;
    }

    public boolean connectConfiguratedWifi(String ssid) {
        // An unsaved ssid passes -1 straight to enableNetwork.
        return wifiManager.enableNetwork(getWifiConfigurated(ssid), true);
    }

    public boolean connectWifiPws(String ssid, String pws) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + pws + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        // The id from addNetwork goes straight to enableNetwork, and true as the second argument
        // disables the other saved networks.
        return wifiManager.enableNetwork(wifiManager.addNetwork(config), true);
    }

    //信号强度打分：0、25、50、75、100
    public int getSignal() {
        // calculateSignalLevel with 5 levels gives 0 to 4; for example, level 3 becomes 75.
        return WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5) * 25;
    }

    public void registerWifiBroadcast(WifiReceiver.WifiStateListener listener) {
        // Each call registers another receiver on the context this instance was built with, so the
        // listener fires once per registration.
        context.registerReceiver(new WifiReceiver(listener), new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }
}
