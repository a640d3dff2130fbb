package com.talrilio.uniquewidget.battery;

import com.talrilio.uniquewidget.R;

/**
 * Codes match BatteryManager.BATTERY_STATUS_*. fromCode does not read the code field.
 */
enum ChargingStatus {
    CHARGING(2, R.string.ST_Charging),
    DISCHARGING(3, R.string.ST_Discharging),
    FULL(5, R.string.ST_Full),
    NOT_CHARGING(4, R.string.ST_Not_Charging),
    UNKNOWN(1, R.string.ST_Unknown);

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
     * Any unlisted code gives UNKNOWN, including the 0 default used when the extra is absent.
     */
    public static ChargingStatus fromCode(int code) {
        switch (code) {
            case 2:
                return CHARGING;
            case 3:
                return DISCHARGING;
            case 4:
                return NOT_CHARGING;
            case 5:
                return FULL;
        }
        return UNKNOWN;
    }
}
