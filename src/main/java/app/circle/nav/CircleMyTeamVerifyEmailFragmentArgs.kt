/*
 * Builds verify email arguments from a navigation Bundle and requires three string keys: "e", "u"
 * and "v". fromBundle throws IllegalArgumentException on the first bad key, so it never returns
 * partial args.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CircleMyTeamVerifyEmailFragmentArgs(
  public val `e`: String,
  public val u: String,
  public val v: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CircleMyTeamVerifyEmailFragmentArgs {
      // The class loader is set before any key is read.
      bundle.classLoader = CircleMyTeamVerifyEmailFragmentArgs::class.java.classLoader
      // Each key is checked in turn and both failures throw. An absent key has no default value,
      // and a stored null breaks the non-null property.
      val __e : String?
      if (bundle.containsKey("e")) {
        __e = bundle.getString("e")
        if (__e == null) {
          throw IllegalArgumentException("Argument \"e\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"e\" is missing and does not have an android:defaultValue")
      }
      val __u : String?
      if (bundle.containsKey("u")) {
        __u = bundle.getString("u")
        if (__u == null) {
          throw IllegalArgumentException("Argument \"u\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"u\" is missing and does not have an android:defaultValue")
      }
      val __v : String?
      if (bundle.containsKey("v")) {
        __v = bundle.getString("v")
        if (__v == null) {
          throw IllegalArgumentException("Argument \"v\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"v\" is missing and does not have an android:defaultValue")
      }
      // This line is reached only when all three values are non-null, so the constructor gets
      // plain Strings.
      return CircleMyTeamVerifyEmailFragmentArgs(__e, __u, __v)
    }
  }
}
