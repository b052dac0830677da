package app.chat.text;

/**
 * One flag per edge (left, top, right, bottom): true applies that edge's inset as padding, false as
 * margin. All four start true. Callers may change any field directly.
 */
public final class ToggleSettings {
    public boolean leftPadding;

    public boolean topPadding;

    public boolean rightPadding;

    public boolean bottomPadding;

    public ToggleSettings() {
        this.leftPadding = true;
        this.topPadding = true;
        this.rightPadding = true;
        this.bottomPadding = true;
    }
}
