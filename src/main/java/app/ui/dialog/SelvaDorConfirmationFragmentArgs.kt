/*
 * Navigation arguments with an optional invitedFrom string and an optional extras Bundle, both
 * read from a Bundle by fromBundle. A key that is absent leaves its field null.
 */
package app.ui.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class SelvaDorConfirmationFragmentArgs(
    val invitedFrom: String? = null,
    val extras: Bundle? = null,
) : NavArgs {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelvaDorConfirmationFragmentArgs {
            bundle.classLoader = SelvaDorConfirmationFragmentArgs::class.java.classLoader
            val invitedFrom = if (bundle.containsKey("invitedFrom")) {
                bundle.getString("invitedFrom")
            } else {
                null
            }
            val extras = if (bundle.containsKey("extras")) {
                // Bundle implements Parcelable, so this condition is false and no exception is
                // thrown here.
                if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Bundle::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Bundle::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum."
                    )
                }
                // The untyped get, whose deprecation warning is suppressed above, is cast to
                // Bundle?. A stored null yields null, and a value that is not a Bundle throws
                // ClassCastException.
                bundle.get("extras") as Bundle?
            } else {
                null
            }
            return SelvaDorConfirmationFragmentArgs(invitedFrom, extras)
        }
    }
}
