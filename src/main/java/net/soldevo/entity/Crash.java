package net.soldevo.entity;

/**
 * Holds a crash report: device model, OS, app version, stack trace and user id.
 */
public class Crash {
    public String model;
    public String os_version;
    public Long id;
    public String stack_trace;
    public String detail_message;
    public String os_name;
    public String app_version;
    public Long user_id;
}
