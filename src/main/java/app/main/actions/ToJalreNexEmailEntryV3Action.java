/*
 * Navigation directions for R.id.toJalreNexEmailEntryV3Screen carrying two flags, autoFillEnabled
 * and showBackButton, which getArguments copies into a new Bundle under keys of the same names.
 * Equality compares both flags, hashCode combines them, and the no-argument constructor sets both
 * to true.
 */
package app.main.actions;

import android.os.Bundle;

import com.dorlalin.R;

import androidx.navigation.NavDirections;

public final class ToJalreNexEmailEntryV3Action implements NavDirections {

    public final boolean autoFillEnabled;
    public final boolean showBackButton;

    public ToJalreNexEmailEntryV3Action(
            final boolean autoFillEnabled,
            final boolean showBackButton
    ) {
        this.autoFillEnabled = autoFillEnabled;
        this.showBackButton = showBackButton;
    }

    public final int actionId = R.id.toJalreNexEmailEntryV3Screen;
    @Override public int getActionId() { return actionId; }

    @Override public final Bundle getArguments() {
        final var r = new Bundle();
        r.putBoolean("autoFillEnabled", this.autoFillEnabled);
        r.putBoolean("showBackButton", this.showBackButton);
        return r;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToJalreNexEmailEntryV3Action)) return false;
        final ToJalreNexEmailEntryV3Action that = (ToJalreNexEmailEntryV3Action) other;
        if (this.autoFillEnabled != that.autoFillEnabled) return false;
        if (this.showBackButton != that.showBackButton) return false;
        return true;
    }

    @Override public int hashCode() {
        // Each flag maps to 0 or 1 and the first is weighted by 31, so the four combinations hash
        // to distinct values: (false,false)=0, (false,true)=1, (true,false)=31, (true,true)=32.
        int result = this.autoFillEnabled ? 1 : 0;
        result = 31 * result + (this.showBackButton ? 1 : 0);
        return result;
    }

    @Override public String toString() {
        // The label printed is the destination name, ToJalreNexEmailEntryV3Screen, not the class
        // name.
        return new StringBuilder("ToJalreNexEmailEntryV3Screen(autoFillEnabled=")
                .append(this.autoFillEnabled).append(", showBackButton=").append(this.showBackButton).append(')').toString();
    }

    public ToJalreNexEmailEntryV3Action() {
        this(true, true);
    }
}
