/*
 * Navigation arguments for the referral bonus fragment, holding an optional nested extras Bundle
 * and an optional analytics source string. fromBundle reads both keys and leaves any absent key
 * null. toBundle writes them back under the same keys, "extras" and "analyticSource", so a round
 * trip keeps both values.
 */
package referral2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ReferralBonusFragmentArgs(
    val extras: Bundle? = null,
    val analyticSource: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReferralBonusFragmentArgs {
            // The class loader is set before reading so that the nested Bundle can be unmarshalled
            // with this module's classes.
            bundle.classLoader = ReferralBonusFragmentArgs::class.java.classLoader
            val extras: Bundle? =
                if (bundle.containsKey("extras")) {
                    if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) &&
                        !Serializable::class.java.isAssignableFrom(Bundle::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.get("extras") as Bundle?
                } else {
                    null
                }
            val analyticSource: String? =
                if (bundle.containsKey("analyticSource")) bundle.getString("analyticSource") else null
            return ReferralBonusFragmentArgs(
                extras = extras,
                analyticSource = analyticSource
            )
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // Bundle implements Parcelable, so extras goes through putParcelable; a null extras is
        // still written, and fromBundle reads that key back as null.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("extras", this.extras)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("extras", this.extras as Serializable?)
        }
        result.putString("analyticSource", this.analyticSource)
        return result
    }
}
