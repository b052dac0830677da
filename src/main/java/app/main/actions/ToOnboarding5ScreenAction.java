/*
 * Navigation directions for R.id.toJumbo5OnboardingScreen carrying an int index and a boolean
 * showWebAuthDialog; getArguments writes them into a new Bundle, and equals, hashCode and toString
 * cover both. The no-argument constructor gives index 0 with the dialog flag on.
 */
package app.main.actions;

import android.os.Bundle;

import com.dorlalin.R;

import androidx.navigation.NavDirections;

public final class ToOnboarding5ScreenAction implements NavDirections {

    public final int index;
    public final boolean showWebAuthDialog;

    public ToOnboarding5ScreenAction(
            final int index,
            final boolean showWebAuthDialog
    ) {
        this.index = index;
        this.showWebAuthDialog = showWebAuthDialog;
    }

    public final int actionId = R.id.toJumbo5OnboardingScreen;
    @Override public int getActionId() { return actionId; }

    @Override public final Bundle getArguments() {
        final var r = new Bundle();
        r.putInt("index", this.index);
        // The key is snake_case, unlike the field name, so reading this value from the Bundle
        // needs "show_web_auth_dialog".
        r.putBoolean("show_web_auth_dialog", this.showWebAuthDialog);
        return r;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToOnboarding5ScreenAction)) return false;
        final ToOnboarding5ScreenAction that = (ToOnboarding5ScreenAction) other;
        if (this.index != that.index) return false;
        if (this.showWebAuthDialog != that.showWebAuthDialog) return false;
        return true;
    }

    @Override public int hashCode() {
        int result = Integer.hashCode(this.index);
        // Example: index 2 with the flag true gives 31 * 2 + 1 = 63; the same index with the flag
        // false gives 62.
        result = 31 * result + (this.showWebAuthDialog ? 1 : 0);
        return result;
    }

    @Override public String toString() {
        return new StringBuilder("ToJumbo5OnboardingScreen(index=")
                .append(this.index).append(", showWebAuthDialog=").append(this.showWebAuthDialog).append(')').toString();
    }

    public ToOnboarding5ScreenAction() {
        this(0, true);
    }
}
