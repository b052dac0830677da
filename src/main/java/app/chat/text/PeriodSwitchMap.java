package app.chat.text;

import app.period.Period;

/**
 * Maps each Period ordinal to a case number from 1 to 4. Any slot left at 0 has no case.
 */
public final class PeriodSwitchMap {
    public static final int[] $SwitchMap$app$period$Period;

    static {
        int[] values = new int[Period.values().length];
        // Each catch lets class loading go on if one of these constants is absent from Period.
        try {
            values[Period.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[Period.MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[Period.YEAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[Period.WEEK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$period$Period = values;
    }
}
