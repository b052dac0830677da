/*
 * Carries the single boolean navigation argument of the insurance-active screen. fromBundle reads
 * it from the "isNewlyActivated" key, which ToInsuranceActiveAction.getArguments writes. Equality,
 * hashing and the text form all depend on that one flag.
 */
package app.dalnenix;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class InsuranceActiveFragmentArgs implements NavArgs {
    public final boolean isNewlyActivated;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof InsuranceActiveFragmentArgs) && this.isNewlyActivated == ((InsuranceActiveFragmentArgs) other).isNewlyActivated;
    }

    /**
     * Returns 1 for true and 0 for false; both branches agree, so equal instances always hash
     * alike.
     */
    public int hashCode() {
        boolean z = this.isNewlyActivated;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public String toString() {
        return new StringBuilder("InsuranceActiveFragmentArgs(isNewlyActivated=").append(this.isNewlyActivated).append(')').toString();
    }

    public InsuranceActiveFragmentArgs(boolean isNewlyActivated) {
        this.isNewlyActivated = isNewlyActivated;
    }

    /**
     * Defaults to false, the same value fromBundle uses when the key is absent.
     */
    public InsuranceActiveFragmentArgs() {
        this(false);
    }

    // The flag defaults to false when the bundle does not carry it
    public static final InsuranceActiveFragmentArgs fromBundle(Bundle bundle) {
        boolean isNewlyActivated = bundle.containsKey("isNewlyActivated") ? bundle.getBoolean("isNewlyActivated") : false;
        return new InsuranceActiveFragmentArgs(isNewlyActivated);
    }
}
