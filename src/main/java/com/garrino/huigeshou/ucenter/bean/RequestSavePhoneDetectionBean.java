/*
 * Request body for saving a phone inspection. It carries identity strings (client type, device id,
 * brand, model, Android version, repair state, color) and one int per checked component. The class
 * only stores values through its getters and setters and never validates them.
 */
package com.garrino.huigeshou.ucenter.bean;

import com.garrino.huigeshou.repository.http.param.BaseRequestBean;

/**
 * 调用拔测保存手机信息
 */
public class RequestSavePhoneDetectionBean extends BaseRequestBean {

    private String clientType;

    private String deviceId; //IMEI

    private String manufactor; //手机品牌

    private String model; //手机型号

    /**
     * Starts as an empty string, while the other String fields stay null until they are set.
     */
    private String version = "";//Android版本号

    private String repair;//是否修复过

    private String color;//手机颜色

    /**
     * This and the following component fields are ints that stay 0 until set; this class does not
     * define what each value means.
     */
    private int wifi;//WIFI功能

    private int microphone;//麦克风

    private int cameraFront;//前摄像头

    private int cameraBack;//后摄像头

    private int battery;//电池

    private int sim;//SIM卡

    /**
     * Last component check, stored as an int like the others and defaulting to 0.
     */
    private int storageCapacity;//机身存储

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getManufactor() {
        return manufactor;
    }

    public void setManufactor(String manufactor) {
        this.manufactor = manufactor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRepair() {
        return repair;
    }

    public void setRepair(String repair) {
        this.repair = repair;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    public int getMicrophone() {
        return microphone;
    }

    public void setMicrophone(int microphone) {
        this.microphone = microphone;
    }

    public int getCameraFront() {
        return cameraFront;
    }

    public void setCameraFront(int cameraFront) {
        this.cameraFront = cameraFront;
    }

    public int getCameraBack() {
        return cameraBack;
    }

    public void setCameraBack(int cameraBack) {
        this.cameraBack = cameraBack;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getSim() {
        return sim;
    }

    public void setSim(int sim) {
        this.sim = sim;
    }

    public int getStorageCapacity() {
        return storageCapacity;
    }

    public void setStorageCapacity(int storageCapacity) {
        this.storageCapacity = storageCapacity;
    }
}
