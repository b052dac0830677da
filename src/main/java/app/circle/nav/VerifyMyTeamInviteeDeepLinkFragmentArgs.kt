package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the My Team invite deep link: the invited email, the web-auth flag (1 when the
 * link came from the web sign-in), and the invite's token and team code.
 */
public data class VerifyMyTeamInviteeDeepLinkFragmentArgs(
  public val email: String,
  public val webAuthFlow: Int = 0,
  public val token: String? = null,
  public val code: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VerifyMyTeamInviteeDeepLinkFragmentArgs {
      bundle.setClassLoader(VerifyMyTeamInviteeDeepLinkFragmentArgs::class.java.classLoader)
      val __email = bundle.getString("email")
        ?: throw IllegalArgumentException("Required argument \"email\" is missing or null")
      return VerifyMyTeamInviteeDeepLinkFragmentArgs(
        __email,
        bundle.getInt("web_auth_flow", 0),
        bundle.getString("token"),
        bundle.getString("code")
      )
    }
  }
}
