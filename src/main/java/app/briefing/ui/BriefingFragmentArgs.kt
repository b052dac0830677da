/*
 * Rebuilds the required index argument from a navigation Bundle, and throws if Index cannot be
 * stored in a bundle, if the key is missing, or if it holds null.
 */
package app.briefing.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.item.Index
import java.io.Serializable

data class BriefingFragmentArgs(val index: Index) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BriefingFragmentArgs {
            // The bundle needs this class loader to unparcel Index, which is an app class rather
            // than a framework one.
            bundle.setClassLoader(BriefingFragmentArgs::class.java.classLoader)
            val __index :Index?
            if (bundle.containsKey("index")) {
                if (Parcelable::class.java.isAssignableFrom(Index::class.java) ||
                    Serializable::class.java.isAssignableFrom(Index::class.java)) {
                    __index = bundle.get("index") as Index?
                } else {
                    throw UnsupportedOperationException(Index::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // An explicit null stored under the key is rejected here, so __index is non-null
                // when it reaches the return.
                __index ?: throw IllegalArgumentException("Argument \"index\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"index\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return BriefingFragmentArgs(__index)
        }
    }
}
