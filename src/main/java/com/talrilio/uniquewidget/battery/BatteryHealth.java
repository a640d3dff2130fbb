/*
 * Maps the integer health codes reported by BatteryManager onto enum constants, each carrying the
 * string resource for its display label. fromCode translates a raw code and falls back to UNKNOWN
 * for any code it does not list, including BATTERY_HEALTH_UNKNOWN itself.
 */
package com.talrilio.uniquewidget.battery;

import android.os.BatteryManager;

import com.talrilio.uniquewidget.R;

enum BatteryHealth {
    COLD(BatteryManager.BATTERY_HEALTH_COLD, R.string.BH_Cold),
    DEAD(BatteryManager.BATTERY_HEALTH_DEAD, R.string.BH_Dead),
    GOOD(BatteryManager.BATTERY_HEALTH_GOOD, R.string.BH_Good),
    OVERHEAT(BatteryManager.BATTERY_HEALTH_OVERHEAT, R.string.BH_Overheat),
    OVER_VOLTAGE(BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, R.string.BH_OverVoltage),
    UNSPECIFIED_FAILURE(BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, R.string.BH_Unspec),
    UNKNOWN(BatteryManager.BATTERY_HEALTH_UNKNOWN, R.string.BH_Unknown);

    private final int code;
    private final int labelRes;

    private BatteryHealth(int code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return this.labelRes;
    }

    /**
     * The mapping is decided by this switch rather than the code field, so a newly added constant
     * needs its own case here or it resolves to UNKNOWN.
     */
    public static BatteryHealth fromCode(int code) {
        switch (code) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return GOOD;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return OVERHEAT;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return DEAD;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return OVER_VOLTAGE;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return UNSPECIFIED_FAILURE;
            case BatteryManager.BATTERY_HEALTH_COLD:
                return COLD;
        }
        return UNKNOWN;
    }
}
