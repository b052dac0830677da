/*
 * Navigation request to the leak review booster destination carrying one breach id string. equals
 * and hashCode depend only on that id, and the arguments bundle stores it under the breachId key,
 * so two requests for the same breach are equal.
 */
package app.briefing.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

class TorriNixBoosterAction(val breachId: String) : NavDirections {
    override val actionId: Int = R.id.to_review_leak_booster

    override fun toString(): String {
        return "ToTorriNixBooster(breachId=" + breachId + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other !is TorriNixBoosterAction) {
            return false;
        }
        if (breachId != other.breachId) {
            return false;
        }
        return true;
    }

    override fun hashCode(): Int {
        return breachId.hashCode()
    }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("breachId", breachId)
            return bundle
        }
}
