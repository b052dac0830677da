/*
 * Navigation arguments that hold an optional invitedFrom string, built from a Bundle by
 * fromBundle.
 */
package app.search.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
    val invitedFrom: String? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // Gives the bundle this class's loader before any value is read from it.
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            // A missing key and a stored null both give null, which matches the constructor
            // default.
            val __invitedFrom: String? = if (bundle.containsKey("invitedFrom")) {
                bundle.getString("invitedFrom")
            } else {
                null
            }

            return SearchFragmentArgs(invitedFrom = __invitedFrom)
        }
    }
}
