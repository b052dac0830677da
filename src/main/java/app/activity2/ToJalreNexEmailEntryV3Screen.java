/*
 * Navigation action toward the email entry screen, carrying two flags. getActionId returns the
 * fixed action resource, and getArguments packs both flags into a new Bundle under keys named like
 * the fields. equals, hashCode and toString use only the two flags and never the action id.
 * Leaving the id out loses nothing, because the constructor gives every instance the same id.
 */
package app.activity2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlalin.R;

public final class ToJalreNexEmailEntryV3Screen implements NavDirections {
    public final int actionId;
    public final boolean autoFillEnabled;
    public final boolean showBackButton;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ToJalreNexEmailEntryV3Screen(autoFillEnabled=");
        sb.append(this.autoFillEnabled);
        sb.append(", showBackButton=");
        return sb.append(this.showBackButton).append(')').toString();
    }

    public ToJalreNexEmailEntryV3Screen() {
        // The no-argument form turns on both autofill and the back button.
        this(true, true);
    }

    public ToJalreNexEmailEntryV3Screen(boolean autoFillEnabled, boolean showBackButton) {
        this.autoFillEnabled = autoFillEnabled;
        this.showBackButton = showBackButton;
        this.actionId = R.id.toJalreNexEmailEntryV3Screen;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("autoFillEnabled", this.autoFillEnabled);
        bundle.putBoolean("showBackButton", this.showBackButton);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToJalreNexEmailEntryV3Screen)) {
            return false;
        }
        ToJalreNexEmailEntryV3Screen toJalreNexEmailEntryV3Screen = (ToJalreNexEmailEntryV3Screen) obj;
        return this.autoFillEnabled == toJalreNexEmailEntryV3Screen.autoFillEnabled && this.showBackButton == toJalreNexEmailEntryV3Screen.showBackButton;
    }

    @Override
    public final int hashCode() {
        // Example: flags (true, false) give 1*31 + 0 = 31, while (false, true) give 0*31 + 1 = 1,
        // so swapped flags hash apart.
        int result = (this.autoFillEnabled ? 1 : 0) * 31;
        return result + (this.showBackButton ? 1 : 0);
    }
}
