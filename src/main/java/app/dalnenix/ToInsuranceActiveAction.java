/*
 * Navigation directions to the destination whose action id is R.id.to_insurance_active. The action
 * carries one flag, which getArguments packs into a fresh Bundle under "isNewlyActivated".
 * InsuranceActiveFragmentArgs.fromBundle reads that same key back, so the two key strings must
 * stay identical.
 */
package app.dalnenix;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.dorlalin.R;

public final class ToInsuranceActiveAction implements NavDirections {
    public final int actionId;
    public final boolean isNewlyActivated;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // actionId is left out of equality, which holds only because every constructor sets it to
        // the same resource id.
        return (other instanceof ToInsuranceActiveAction) && this.isNewlyActivated == ((ToInsuranceActiveAction) other).isNewlyActivated;
    }

    /**
     * Hash is 1 when the flag is set and 0 otherwise.
     */
    public int hashCode() {
        boolean z = this.isNewlyActivated;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public String toString() {
        return new StringBuilder("ToInsuranceActive(isNewlyActivated=").append(this.isNewlyActivated).append(')').toString();
    }

    public ToInsuranceActiveAction() {
        this(false);
    }

    public ToInsuranceActiveAction(boolean isNewlyActivated) {
        this.isNewlyActivated = isNewlyActivated;
        // Fixed for every instance; the flag alone tells two actions apart.
        this.actionId = R.id.to_insurance_active;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The key must match the one InsuranceActiveFragmentArgs.fromBundle reads, or the
        // destination falls back to false.
        result.putBoolean("isNewlyActivated", this.isNewlyActivated);
        return result;
    }
}
