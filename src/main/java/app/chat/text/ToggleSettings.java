package app.chat.text;

/**
 * All four toggles start enabled. Callers may change any field directly.
 */
public final class ToggleSettings {
    public boolean firstEnabled;

    public boolean secondEnabled;

    public boolean thirdEnabled;

    public boolean fourthEnabled;

    public ToggleSettings() {
        this.firstEnabled = true;
        this.secondEnabled = true;
        this.thirdEnabled = true;
        this.fourthEnabled = true;
    }
}
