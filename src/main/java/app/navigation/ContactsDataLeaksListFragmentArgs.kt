/*
 * Reads the optional launchedFromFlow navigation argument from a Bundle into a data class that a
 * fragment can use as its NavArgs.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ContactsDataLeaksListFragmentArgs(@JvmField val launchedFromFlow: String? = null) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ContactsDataLeaksListFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(ContactsDataLeaksListFragmentArgs::class.java.classLoader)
      val __launchedFromFlow : String?
      if (bundle.containsKey("launchedFromFlow")) {
        __launchedFromFlow = bundle.getString("launchedFromFlow")
      } else {
        __launchedFromFlow = null
      }
      return ContactsDataLeaksListFragmentArgs(__launchedFromFlow)
    }
  }
}
