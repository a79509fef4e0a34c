/*
 * Holds one Wi-Fi entry for the list: its row background, a hold flag, state text, signal strength
 * and name. compareTo orders entries from strongest to weakest signal, so sorting a list of them
 * puts the best network first.
 */
package com.garnevik.prevent.bean;

import android.graphics.drawable.Drawable;

public class WiFiListBean implements Comparable<WiFiListBean>{
    Drawable wifiListBg;
    boolean isHold;
    String wifiState;//wifi状态
    int db;//wifi信号强度
    String name;//wifi名称

    public WiFiListBean(Drawable wifiListBg, boolean isHold, String wifiState, int db, String name) {
        this.wifiListBg = wifiListBg;
        this.isHold = isHold;
        this.wifiState = wifiState;
        this.db = db;
        this.name = name;
    }

    public int getDb() {
        return db;
    }

    public void setDb(int db) {
        this.db = db;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public Drawable getWifiListBg() {
        return wifiListBg;
    }

    public void setWifiListBg(Drawable wifiListBg) {
        this.wifiListBg = wifiListBg;
    }

    public boolean isHold() {
        return isHold;
    }

    public void setHold(boolean hold) {
        isHold = hold;
    }

    public String getWifiState() {
        return wifiState;
    }

    public void setWifiState(String wifiState) {
        this.wifiState = wifiState;
    }



    @Override
    public int compareTo(WiFiListBean wiFiListBean) {
        // Returns a negative number when this entry's signal is higher, so it sorts first. With
        // this at -50 and the other at -70, the result is -70 - (-50) = -20. Equal signals give 0,
        // and a weaker signal gives a positive result.
        return this.db>wiFiListBean.db?wiFiListBean.db-this.db:this.db<wiFiListBean.db?wiFiListBean.db-this.db:0;//db降序排列
    }
}
