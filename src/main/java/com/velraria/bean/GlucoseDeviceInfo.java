package com.velraria.bean;

/**
 * 设备信息
 */
public class GlucoseDeviceInfo {
    //软件版本
    public String SoftwareRevision;
    //硬件版本
    public String HardwareRevision;
    //序列号
    public String SerialNumber;
    //型号
    public String ModelNumber;
    //制造厂商
    public String ManufacturerName;
    //固件版本
    public String FirmwareRevision;
}
