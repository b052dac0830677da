/*
 * Holds the single breachId argument and converts it to and from a Bundle under the "breachId"
 * key. fromBundle rejects a missing or null value with IllegalArgumentException, so a built
 * instance always holds a non-null id.
 */
package app.boosters

import android.os.Bundle
import androidx.navigation.NavArgs

data class TorriNixBoosterFragmentArgs(
    val breachId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("breachId", this.breachId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TorriNixBoosterFragmentArgs {
            bundle.setClassLoader(TorriNixBoosterFragmentArgs::class.java.classLoader)
            val __breachId : String?
            if (bundle.containsKey("breachId")) {
                __breachId = bundle.getString("breachId")
                if (__breachId == null) {
                    throw IllegalArgumentException("Argument \"breachId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"breachId\" is missing and does not have an android:defaultValue")
            }
            return TorriNixBoosterFragmentArgs(__breachId)
        }
    }
}
