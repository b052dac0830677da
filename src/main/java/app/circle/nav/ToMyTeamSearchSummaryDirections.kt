/*
 * A navigation action to the team search summary that carries team breach data, an email address
 * and a web-auth flag, all three required. Each read of arguments writes them into a new Bundle
 * under "team_breaches", "email" and "web_auth_flow".
 */
package app.circle.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.circle.db.breaches.LocalTeamBreaches
import java.io.Serializable

public data class ToMyTeamSearchSummaryDirections(
  public val teamBreaches: LocalTeamBreaches,
  public val email: String,
  public val webAuthFlow: Boolean
) : NavDirections {
  public override val actionId: Int = R.id.to_my_team_search_summary

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The breach data is stored according to a type check at run time, Parcelable first and then
      // Serializable. If LocalTeamBreaches is neither, reading arguments throws
      // UnsupportedOperationException before the email or the flag is written.
      if (Parcelable::class.java.isAssignableFrom(LocalTeamBreaches::class.java)) {
        result.putParcelable("team_breaches", this.teamBreaches as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LocalTeamBreaches::class.java)) {
        result.putSerializable("team_breaches", this.teamBreaches as Serializable)
      } else {
        throw UnsupportedOperationException(LocalTeamBreaches::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("email", this.email)
      result.putBoolean("web_auth_flow", this.webAuthFlow)
      return result
    }

  public override fun toString(): String =
      "ToMyTeamSearchSummary(teamBreaches=${this.teamBreaches}, email=${this.email}, webAuthFlow=${this.webAuthFlow})"
}
