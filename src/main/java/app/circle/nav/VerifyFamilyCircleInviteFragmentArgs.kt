/*
 * Parses invite verification arguments from a navigation Bundle. "code" is required and non-null,
 * "circle_name" is optional, and "web_auth_flow" is read as an Int.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation args for [VerifyFamilyCircleInviteFragment].
 * [circleName] optional circle name.
 */
public data class VerifyFamilyCircleInviteFragmentArgs(
  public val code: String,
  public val circleName: String?,
  public val webAuthFlow: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VerifyFamilyCircleInviteFragmentArgs {
      bundle.classLoader = VerifyFamilyCircleInviteFragmentArgs::class.java.classLoader
      // An absent code throws as a missing argument, and a stored null throws for breaking
      // non-null.
      val __code : String?
      if (bundle.containsKey("code")) {
        __code = bundle.getString("code")
        if (__code == null) {
          throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
      }
      // An absent key and a stored null both give a null name.
      val __circleName : String?
      if (bundle.containsKey("circle_name")) {
        __circleName = bundle.getString("circle_name")
      } else {
        __circleName = null
      }
      // An absent key defaults to 0. When the key is present, getInt reads it, so a stored 1 gives
      // webAuthFlow = 1.
      val __webAuthFlow : Int
      if (bundle.containsKey("web_auth_flow")) {
        __webAuthFlow = bundle.getInt("web_auth_flow")
      } else {
        __webAuthFlow = 0
      }
      return VerifyFamilyCircleInviteFragmentArgs(__code, __circleName, __webAuthFlow)
    }
  }
}
