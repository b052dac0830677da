/*
 * A navigation action to the contacts data-leaks list that carries an optional launch-flow name.
 * Each read of arguments builds a new Bundle with that name under the "launchedFromFlow" key,
 * storing it even when it is null.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public data class ToContactsDataLeaksListDirections(
  public val launchedFromFlow: String? = null
) : NavDirections {
  public override val actionId: Int = R.id.toContactsDataLeaksListScreen

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("launchedFromFlow", this.launchedFromFlow)
      return result
    }

  public override fun toString(): String =
      "ToContactsDataLeaksListScreen(launchedFromFlow=${this.launchedFromFlow})"
}
