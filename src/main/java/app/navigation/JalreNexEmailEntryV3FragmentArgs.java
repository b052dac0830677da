/*
 * Carries two boolean navigation arguments for an email entry screen and rebuilds them from a
 * Bundle. Both default to true, in the no-arg constructor and in fromBundle alike, so an empty
 * bundle gives the same object as new JalreNexEmailEntryV3FragmentArgs(). The keys read here are
 * the ones both ToJalreNexEmailEntryV3Screen directions classes write.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import util.BundleArgs;

public final class JalreNexEmailEntryV3FragmentArgs implements NavArgs {
    public final boolean autoFillEnabled;
    public final boolean showBackButton;

    public JalreNexEmailEntryV3FragmentArgs() {
        this(true, true);
    }

    public JalreNexEmailEntryV3FragmentArgs(boolean autoFillEnabled, boolean showBackButton) {
        this.autoFillEnabled = autoFillEnabled;
        this.showBackButton = showBackButton;
    }

    public static final JalreNexEmailEntryV3FragmentArgs fromBundle(Bundle bundle) {
        boolean autoFillEnabled;
        // Presence of autoFillEnabled is checked through BundleArgs.containsArg; when it reports
        // false the value falls back to true.
        if (BundleArgs.containsArg(bundle, "bundle", JalreNexEmailEntryV3FragmentArgs.class, "autoFillEnabled")) {
            autoFillEnabled = bundle.getBoolean("autoFillEnabled");
        } else {
            autoFillEnabled = true;
        }

        boolean showBackButton;
        // Presence of this key is checked directly on the bundle; a missing key also yields true.
        if (bundle.containsKey("showBackButton")) {
            showBackButton = bundle.getBoolean("showBackButton");
        } else {
            showBackButton = true;
        }

        return new JalreNexEmailEntryV3FragmentArgs(autoFillEnabled, showBackButton);
    }

    /**
     * Combines the flags as 31 * a + b with true as 1 and false as 0. For example, (true, false)
     * gives 31 and (false, true) gives 1, so the four combinations hash to 0, 1, 31 and 32.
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

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof JalreNexEmailEntryV3FragmentArgs) {
                JalreNexEmailEntryV3FragmentArgs that = (JalreNexEmailEntryV3FragmentArgs) other;
                if (this.autoFillEnabled == that.autoFillEnabled && this.showBackButton == that.showBackButton) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return new StringBuilder("JalreNexEmailEntryV3FragmentArgs(autoFillEnabled=")
                .append(this.autoFillEnabled).append(", showBackButton=").append(this.showBackButton).append(')').toString();
    }
}
