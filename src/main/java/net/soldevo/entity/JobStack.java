package net.soldevo.entity;

/**
 * Holds a queued job: type, status, data string and last run time.
 */
public class JobStack {
    public String last_run;
    public String data;
    public Long id;
    public Integer type;
    public Integer status;
}
