/*
 * Four calendar spans declared from shortest to longest, so ordinal order matches length.
 */
package app.period;

public enum TimePeriod {
    DAY, WEEK, MONTH, YEAR
}
