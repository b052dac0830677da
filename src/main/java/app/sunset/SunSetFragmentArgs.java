/*
 * Immutable navigation arguments for the sunset screen: a position index, three display flags and
 * a screen count. fromBundle reads each key from a Bundle and falls back to 0 or false when it is
 * absent, which matches the no-argument constructor. equals, hashCode and toString cover all five
 * fields.
 */
package app.sunset;

import android.os.Bundle;

import util.BundleArgs;
import androidx.navigation.NavArgs;

public final class SunSetFragmentArgs implements NavArgs {
    public final int index;
    public final boolean hasInsurance;
    public final boolean show2FAVault;
    public final boolean showArchiveVault;
    public final int screenCount;

    public SunSetFragmentArgs() {
        this(0, false, false, false, 0);
    }

    public static final SunSetFragmentArgs fromBundle(Bundle bundle) {
        // Only index is checked through BundleArgs.containsArg, given the bundle, its parameter
        // name, this class and the key; the other fields use plain containsKey.
        int index = BundleArgs.containsArg(bundle, "bundle", SunSetFragmentArgs.class, "index") ? bundle.getInt("index") : 0;
        // A missing key gives false rather than an error, so an empty Bundle gives the same args
        // as new SunSetFragmentArgs().
        boolean hasInsurance = bundle.containsKey("hasInsurance") ? bundle.getBoolean("hasInsurance") : false;
        boolean show2FAVault = bundle.containsKey("show2FAVault") ? bundle.getBoolean("show2FAVault") : false;
        boolean showArchiveVault = bundle.containsKey("showArchiveVault") ? bundle.getBoolean("showArchiveVault") : false;
        int screenCount = bundle.containsKey("screenCount") ? bundle.getInt("screenCount") : 0;
        return new SunSetFragmentArgs(index, hasInsurance, show2FAVault, showArchiveVault, screenCount);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SunSetFragmentArgs)) {
            return false;
        }
        SunSetFragmentArgs sunSetFragmentArgs = (SunSetFragmentArgs) obj;
        // Any single differing field makes the args unequal.
        if (this.index != sunSetFragmentArgs.index || this.hasInsurance != sunSetFragmentArgs.hasInsurance || this.show2FAVault != sunSetFragmentArgs.show2FAVault || this.showArchiveVault != sunSetFragmentArgs.showArchiveVault || this.screenCount != sunSetFragmentArgs.screenCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with factor 31 and wraps on int overflow; for index 1,
        // hasInsurance true, other flags false and screenCount 3: 31, then (31+1)*31 = 992, then
        // 30752, then 953312, plus 3 gives 953315.
        int result = Integer.hashCode(this.index) * 31;
        result = (result + (this.hasInsurance ? 1 : 0)) * 31;
        result = (result + (this.show2FAVault ? 1 : 0)) * 31;
        result = (result + (this.showArchiveVault ? 1 : 0)) * 31;
        return Integer.hashCode(this.screenCount) + result;
    }

    public SunSetFragmentArgs(int index, boolean hasInsurance, boolean show2FAVault, boolean showArchiveVault, int screenCount) {
        this.index = index;
        this.hasInsurance = hasInsurance;
        this.show2FAVault = show2FAVault;
        this.showArchiveVault = showArchiveVault;
        this.screenCount = screenCount;
    }

    @Override
    public final String toString() {
        return "SunSetFragmentArgs(index=" + this.index + ", hasInsurance=" + this.hasInsurance + ", show2FAVault=" + this.show2FAVault + ", showArchiveVault=" + this.showArchiveVault + ", screenCount=" + this.screenCount + ')';
    }
}
