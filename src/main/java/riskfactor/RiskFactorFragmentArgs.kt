/*
 * Carries the one required riskFactorArgs navigation argument to and from a Bundle under the key
 * "riskFactorArgs". toBundle picks putParcelable or putSerializable by checking at runtime which
 * interface RiskFactorArgs implements. fromBundle reads the same key back, so both sides must keep
 * that exact key.
 */
package riskfactor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.item.RiskFactorArgs
import java.io.Serializable

data class RiskFactorFragmentArgs(
    val riskFactorArgs: RiskFactorArgs,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
            result.putParcelable("riskFactorArgs", this.riskFactorArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
            result.putSerializable("riskFactorArgs", this.riskFactorArgs as Serializable)
        } else {
            throw UnsupportedOperationException(RiskFactorArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RiskFactorFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal the app's
            // RiskFactorArgs class.
            bundle.setClassLoader(RiskFactorFragmentArgs::class.java.classLoader)
            val riskFactorArgs : RiskFactorArgs?
            if (bundle.containsKey("riskFactorArgs")) {
                if (Parcelable::class.java.isAssignableFrom(RiskFactorArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
                    // The cast fails with ClassCastException if the key holds a value of another
                    // type; a stored null passes the cast and is rejected just below.
                    riskFactorArgs = bundle.get("riskFactorArgs") as RiskFactorArgs?
                    if (riskFactorArgs == null) {
                        throw IllegalArgumentException("Argument \"riskFactorArgs\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RiskFactorArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a null value both throw IllegalArgumentException, so every
                // caller must supply the argument.
                throw IllegalArgumentException("Required argument \"riskFactorArgs\" is missing and does not have an android:defaultValue")
            }
            return RiskFactorFragmentArgs(riskFactorArgs)
        }
    }
}
