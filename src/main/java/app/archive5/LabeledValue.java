/*
 * A partial view state holding a title, a subtitle and a boxed count that may be null, set once in
 * the constructor with no null checks.
 */
package app.archive5;

import app.pvs.PartialViewState;

public final class LabeledValue extends PartialViewState {
    public final String subtitle;
    public final String title;
    public final Integer count;

    public LabeledValue(String title, String subtitle, Integer count) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }
}
