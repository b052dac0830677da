package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorlalin.circle.db.breaches.LocalTeamBreaches

/**
 * Arguments of the My Team search summary; the keys match [ToMyTeamSearchSummaryDirections].
 */
public data class MyTeamSearchSummaryFragmentArgs(
  public val teamBreaches: LocalTeamBreaches,
  public val email: String,
  public val webAuthFlow: Boolean = false
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MyTeamSearchSummaryFragmentArgs {
      bundle.setClassLoader(MyTeamSearchSummaryFragmentArgs::class.java.classLoader)
      @Suppress("DEPRECATION")
      val __teamBreaches = bundle.getParcelable<LocalTeamBreaches>("team_breaches")
        ?: throw IllegalArgumentException("Required argument \"team_breaches\" is missing or null")
      val __email = bundle.getString("email")
        ?: throw IllegalArgumentException("Required argument \"email\" is missing or null")
      val __webAuthFlow = bundle.getBoolean("web_auth_flow", false)
      return MyTeamSearchSummaryFragmentArgs(__teamBreaches, __email, __webAuthFlow)
    }
  }
}
