/*
 * Navigation action to the leak review booster that carries only the breach id, stored under the
 * "breachId" bundle key.
 */
package app.boosters

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public data class ToTorriNixBooster(
    public val breachId: String,
) : NavDirections {
    public override val actionId: Int = R.id.to_review_leak_booster

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("breachId", this.breachId)
            return result
        }
}
