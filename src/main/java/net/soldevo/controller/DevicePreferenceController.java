/*
 * Loads the stored device preference into App.devicePreference and falls back to a fresh instance
 * when none was saved, so later code can read its fields without a null check.
 */
package net.soldevo.controller;

import android.content.Context;

import net.soldevo.App;
import net.soldevo.entity.DevicePreference;

public class DevicePreferenceController extends AppController<DevicePreference> {
    public DevicePreferenceController(Context context) {
        super(DevicePreference.class, context);
    }

    public void load() {
        App.devicePreference = this.preference.read();
        if (App.devicePreference == null)
            App.devicePreference = new DevicePreference();
    }
}
