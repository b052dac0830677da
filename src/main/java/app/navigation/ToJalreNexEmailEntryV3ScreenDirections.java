/*
 * Navigation action to the email entry screen that carries autoFillEnabled and showBackButton,
 * each true unless given. The receiving args class applies the same defaults, so the no-arg
 * constructor reproduces what an empty bundle would give.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlalin.R;

/**
 * Shares its action id and argument keys with ToJalreNexEmailEntryV3ScreenAltDirections, but
 * instances of the two classes never compare equal.
 */
public final class ToJalreNexEmailEntryV3ScreenDirections implements NavDirections {
    public final boolean autoFillEnabled;
    public final boolean showBackButton;
    public final int actionId;

    public ToJalreNexEmailEntryV3ScreenDirections() {
        this(true, true);
    }

    public ToJalreNexEmailEntryV3ScreenDirections(boolean autoFillEnabled, boolean showBackButton) {
        this.autoFillEnabled = autoFillEnabled;
        this.showBackButton = showBackButton;
        // Every instance shares this id; equals and hashCode therefore consider only the two
        // flags.
        this.actionId = R.id.toJalreNexEmailEntryV3Screen;
    }

    public int getActionId() {
        return this.actionId;
    }

    /**
     * These keys must match the ones JalreNexEmailEntryV3FragmentArgs.fromBundle reads.
     */
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putBoolean("autoFillEnabled", this.autoFillEnabled);
        // Both keys are always written, so the receiver never falls back to its defaults for
        // bundles built here.
        result.putBoolean("showBackButton", this.showBackButton);
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ToJalreNexEmailEntryV3ScreenDirections) {
                ToJalreNexEmailEntryV3ScreenDirections that = (ToJalreNexEmailEntryV3ScreenDirections) other;
                if (this.autoFillEnabled == that.autoFillEnabled && this.showBackButton == that.showBackButton) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Booleans count as 1 or 0, and the result is 31 * autoFillEnabled + showBackButton. For
     * example, (true, false) gives 31 and (false, true) gives 1, keeping all four flag pairs
     * distinct.
     */
    public int hashCode() {
        int hash = this.autoFillEnabled ? 1 : 0;
        int last = 1;

        hash *= 31;
        if (!this.showBackButton) {
            last = 0;
        }

        return hash + last;
    }

    /**
     * Prints the same text as the Alt class for equal flags, even though the two never compare
     * equal.
     */
    public String toString() {
        return new StringBuilder("ToJalreNexEmailEntryV3Screen(autoFillEnabled=")
                .append(this.autoFillEnabled).append(", showBackButton=").append(this.showBackButton).append(')').toString();
    }
}
