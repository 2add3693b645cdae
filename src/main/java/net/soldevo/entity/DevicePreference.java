package net.soldevo.entity;

/**
 * Keeps per-device settings and sync timestamps. The field initializers give defaults, so a new
 * instance starts with zero dates and counters, except last_guide_version, which is -1.
 * dashboard_place_ids, dashboard_recipe_ids and device_gcm_date have no initializer and stay null.
 * The Names constants repeat each field name as a string, so code can refer to a setting by key
 * without typing the literal.
 */
public class DevicePreference {
    public String dashboard_place_ids;
    public String dashboard_recipe_ids;
    public Long device_gcm_date;
    //Default Values
    public Long last_recipe_sync_date = 0L;
    public Long last_place_sync_date = 0L;
    public Long last_dashboard_recipe_update_date = 0L;
    public Long last_dashboard_place_update_date = 0L;
    /**
     * -1 sits below every version number, which is 0 or higher, so any guide version compares as
     * newer than this default.
     */
    public Integer last_guide_version = -1;
    public Integer market_scored = 0;
    public Integer run_times = 0;
    public Integer app_version_code = 0;

    /**
     * Each constant equals its field's name, so renaming a field means updating its constant here
     * to match.
     */
    public static class Names {
        public static final String last_recipe_sync_date = "last_recipe_sync_date";
        public static final String last_place_sync_date = "last_place_sync_date";
        public static final String last_dashboard_recipe_update_date = "last_dashboard_recipe_update_date";
        public static final String last_dashboard_place_update_date = "last_dashboard_place_update_date";
        public static final String dashboard_place_ids = "dashboard_place_ids";
        public static final String dashboard_recipe_ids = "dashboard_recipe_ids";
        public static final String device_gcm_date = "device_gcm_date";
        public static final String last_guide_version = "last_guide_version";
        public static final String market_scored = "market_scored";
        public static final String run_times = "run_times";
        public static final String app_version_code = "app_version_code";
    }
}
