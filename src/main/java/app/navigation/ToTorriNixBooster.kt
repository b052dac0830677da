/*
 * Navigation direction for the to_review_leak_booster action. Its only argument is breachId,
 * stored as a string in a fresh Bundle on each read.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToTorriNixBooster(
    val breachId: String
) : NavDirections {
    override val actionId: Int = R.id.to_review_leak_booster

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("breachId", breachId)
            return result
        }
}
