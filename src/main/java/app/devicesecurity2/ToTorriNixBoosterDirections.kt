/*
 * Navigation directions for the to_review_leak_booster action. They put breachId into a fresh
 * Bundle under the same key on every arguments read.
 */
package app.devicesecurity2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToTorriNixBoosterDirections(
    val breachId: String
) : NavDirections {
    override val actionId: Int get() = R.id.to_review_leak_booster

    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("breachId", breachId)
        }
    }

    override fun toString(): String = "ToTorriNixBooster(breachId=$breachId)"
}
