/*
 * Navigation action that carries one breach id to the next booster, stored under the same
 * "breachId" key that TorriNixBoosterFragmentArgs reads back.
 */
package app.boosters

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToNextBooster(
    val breachId: String
) : NavDirections {
    override val actionId: Int = R.id.to_next_booster

    @get:SuppressLint("RestrictedApi")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("breachId", this.breachId)
            return result
        }
}
