/*
 * Navigation direction for action to_messanger_select_period carrying one analytics source string,
 * with hand-written equality and hashing based on that string alone.
 */
package app.toscan

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

/**
 * Defaults to "home" when no source is given.
 */
class ToMessengerSelectPeriodAction(val analyticSource: String = "home") : NavDirections {
    override val actionId: Int = R.id.to_messanger_select_period
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("analyticSource", this.analyticSource)
            return result
        }

    override fun toString(): String = "ToMessangerSelectPeriod(analyticSource=$analyticSource)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToMessengerSelectPeriodAction) return false
        if (analyticSource != other.analyticSource) return false
        return true
    }

    override fun hashCode(): Int = analyticSource.hashCode()
}
