/*
 * Carries one required analyticSource string between screens. toBundle writes it under the key
 * that fromBundle reads, so passing MessengerSelectPeriodArgs(s).toBundle() to fromBundle yields
 * an instance equal to the first.
 */
package app.archive4

import android.os.Bundle
import androidx.navigation.NavArgs

class MessengerSelectPeriodArgs(val analyticSource: String) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MessengerSelectPeriodArgs {

            bundle.classLoader = MessengerSelectPeriodArgs::class.java.classLoader

            // A missing key throws here. A key present with a null value is caught by
            // requireNotNull below, and both cases raise IllegalArgumentException.
            val analyticSource = if (bundle.containsKey("analyticSource")) {
                bundle.getString("analyticSource")
            } else {
                throw IllegalArgumentException("Required argument \"analyticSource\" is missing and does not have an android:defaultValue")
            }
            requireNotNull(analyticSource) { "Argument \"analyticSource\" is marked as non-null but was passed a null value." }

            return MessengerSelectPeriodArgs(analyticSource = analyticSource)
        }
    }

    override fun toString() =
        "MessengerSelectPeriodFragmentArgs(" +
                "analyticSource=$analyticSource)"

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("analyticSource", this.analyticSource)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessengerSelectPeriodArgs) {
            return false
        }
        if (analyticSource != other.analyticSource) {
            return false
        }
        return true
    }

    /**
     * Equal instances have equal analyticSource, so using its hash keeps hashCode consistent with
     * equals.
     */
    override fun hashCode() = analyticSource.hashCode()
}
