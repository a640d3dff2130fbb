/*
 * Maps BatteryManager charging-status codes onto enum constants, each with a display string
 * resource. fromCode returns UNKNOWN for any code it does not list, including
 * BATTERY_STATUS_UNKNOWN itself.
 */
package com.talrilio.uniquewidget.battery;

import android.os.BatteryManager;

import com.talrilio.uniquewidget.R;

enum ChargingStatus {
    CHARGING(BatteryManager.BATTERY_STATUS_CHARGING, R.string.ST_Charging),
    DISCHARGING(BatteryManager.BATTERY_STATUS_DISCHARGING, R.string.ST_Discharging),
    FULL(BatteryManager.BATTERY_STATUS_FULL, R.string.ST_Full),
    NOT_CHARGING(BatteryManager.BATTERY_STATUS_NOT_CHARGING, R.string.ST_Not_Charging),
    UNKNOWN(BatteryManager.BATTERY_STATUS_UNKNOWN, R.string.ST_Unknown);

    private final int code;
    private final int labelRes;

    private ChargingStatus(int code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return this.labelRes;
    }

    /**
     * This switch, not the code field, decides the mapping, so a new constant needs its own case
     * here.
     */
    public static ChargingStatus fromCode(int code) {
        switch (code) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return CHARGING;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return DISCHARGING;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return NOT_CHARGING;
            case BatteryManager.BATTERY_STATUS_FULL:
                return FULL;
        }
        return UNKNOWN;
    }
}
