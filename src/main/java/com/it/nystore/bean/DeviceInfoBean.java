/*
 * Mutable holder for four device-related strings, each set and read through its own accessor pair
 * with no validation. A newly constructed instance has all four fields null, so callers must set
 * the values they need before passing it on.
 */
package com.it.nystore.bean;

//设备信息
public class DeviceInfoBean {

    private String registerId;
    private String deviceNum;
    private String channel;
    private String platFormType;


    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlatFormType() {
        return platFormType;
    }

    public void setPlatFormType(String platFormType) {
        this.platFormType = platFormType;
    }
}
