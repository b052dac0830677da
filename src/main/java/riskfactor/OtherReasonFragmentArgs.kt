package riskfactor

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the other-reason screen: the identifier of the screen that asked for a reason,
 * kept under the key "identifier".
 */
data class OtherReasonFragmentArgs(
    val identifier: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("identifier", this.identifier)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtherReasonFragmentArgs {
            bundle.setClassLoader(OtherReasonFragmentArgs::class.java.classLoader)
            val identifier = if (bundle.containsKey("identifier")) bundle.getString("identifier") else null
            return OtherReasonFragmentArgs(identifier)
        }
    }
}
