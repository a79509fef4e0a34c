/*
 * Holds one device found on the local network: its host name, a role label and its dotted IP. The
 * values are set once in the constructor and read through getters.
 */
package com.garnevik.prevent.bean;

/*
 * 局域网设备
 * */
public class SbListBean {
    String name;//设备名称
    String devices;//设备类型
    String ip;//设备IP

    public SbListBean(String name, String devices, String ip) {
        this.name = name;
        this.devices = devices;
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public String getDevices() {
        return devices;
    }

    public String getIp() {
        return ip;
    }
}
