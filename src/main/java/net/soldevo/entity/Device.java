package net.soldevo.entity;

/**
 * Describes a device: model, OS, app version, push id and IMEI.
 */
public class Device {
    public Long id;
    public String model;
    public String os_version;
    public String app_version;
    public String push_id;
    public String imei;
    public String os_name;
}
