package com.talrilio.uniquewidget.battery;

import com.talrilio.uniquewidget.R;

/**
 * Codes match BatteryManager.BATTERY_HEALTH_*. fromCode does not read the code field, so its
 * switch must be kept in step with the constants.
 */
enum BatteryHealth {
    COLD(7, R.string.BH_Cold),
    DEAD(4, R.string.BH_Dead),
    GOOD(2, R.string.BH_Good),
    OVERHEAT(3, R.string.BH_Overheat),
    OVER_VOLTAGE(5, R.string.BH_OverVoltage),
    UNSPECIFIED_FAILURE(6, R.string.BH_Unspec),
    UNKNOWN(1, R.string.BH_Unknown);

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
     * Any unlisted code gives UNKNOWN, including 1 and the 0 default used when the extra is
     * absent.
     */
    public static BatteryHealth fromCode(int code) {
        switch (code) {
            case 2:
                return GOOD;
            case 3:
                return OVERHEAT;
            case 4:
                return DEAD;
            case 5:
                return OVER_VOLTAGE;
            case 6:
                return UNSPECIFIED_FAILURE;
            case 7:
                return COLD;
        }
        return UNKNOWN;
    }
}
