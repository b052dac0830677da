/*
 * Maps each TimePeriod constant's ordinal to a fixed case number for switch use: DAY 1, MONTH 2,
 * YEAR 3, WEEK 4. Any other constant keeps 0.
 */
package app.chat.text;

import app.period.TimePeriod;

public final class PeriodSwitchMap {
    public static final int[] $SwitchMap$app$period$Period;

    static {
        int[] values = new int[TimePeriod.values().length];
        // Each entry is guarded separately. A constant missing from TimePeriod at run time leaves
        // only its own slot at 0 and does not stop the class from loading.
        try {
            values[TimePeriod.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[TimePeriod.MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[TimePeriod.YEAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[TimePeriod.WEEK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$period$Period = values;
    }
}
