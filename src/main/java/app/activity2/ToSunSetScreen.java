/*
 * Navigation action toward the sun-set screen, carrying two ints and three flags. getArguments
 * copies all five into a fresh Bundle under keys that match the field names, and getActionId
 * returns the fixed action resource. equals, hashCode and toString read only the five arguments,
 * so two instances with the same arguments count as the same navigation.
 */
package app.activity2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlalin.R;

public final class ToSunSetScreen implements NavDirections {
    public final int actionId;
    public final int index;
    public final boolean hasInsurance;
    public final boolean show2FAVault;
    public final boolean showArchiveVault;
    public final int screenCount;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ToSunSetScreen(index=");
        sb.append(this.index);
        sb.append(", hasInsurance=");
        sb.append(this.hasInsurance);
        sb.append(", show2FAVault=");
        sb.append(this.show2FAVault);
        sb.append(", showArchiveVault=");
        sb.append(this.showArchiveVault);
        sb.append(", screenCount=");
        return sb.append(this.screenCount).append(')').toString();
    }

    public ToSunSetScreen() {
        // The default has index and screenCount at 0 and every flag false.
        this(0, false, false, false, 0);
    }

    public ToSunSetScreen(int index, boolean hasInsurance, boolean show2FAVault, boolean showArchiveVault, int screenCount) {
        this.index = index;
        this.hasInsurance = hasInsurance;
        this.show2FAVault = show2FAVault;
        this.showArchiveVault = showArchiveVault;
        this.screenCount = screenCount;
        // Every instance gets the same action resource, so equals and hashCode can leave it out
        // without losing anything.
        this.actionId = R.id.to_sunSet_screen;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("index", this.index);
        bundle.putBoolean("hasInsurance", this.hasInsurance);
        bundle.putBoolean("show2FAVault", this.show2FAVault);
        bundle.putBoolean("showArchiveVault", this.showArchiveVault);
        bundle.putInt("screenCount", this.screenCount);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToSunSetScreen)) {
            return false;
        }
        ToSunSetScreen toSunSetScreen = (ToSunSetScreen) obj;
        // Compares all five arguments field by field. Equal instances also hash equal, because
        // hashCode reads the same fields.
        return this.index == toSunSetScreen.index && this.hasInsurance == toSunSetScreen.hasInsurance && this.show2FAVault == toSunSetScreen.show2FAVault && this.showArchiveVault == toSunSetScreen.showArchiveVault && this.screenCount == toSunSetScreen.screenCount;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 across index and the three flags, then adds screenCount last without
        // multiplying. Example: index 2, flags (true, false, true) and screenCount 3 give 62, then
        // 63*31=1953, then 1953*31=60543, then 60544*31=1876864, and adding 3 gives 1876867.
        int result = Integer.hashCode(this.index) * 31;
        result = (result + (this.hasInsurance ? 1 : 0)) * 31;
        result = (result + (this.show2FAVault ? 1 : 0)) * 31;
        result = (result + (this.showArchiveVault ? 1 : 0)) * 31;
        return Integer.hashCode(this.screenCount) + result;
    }
}
