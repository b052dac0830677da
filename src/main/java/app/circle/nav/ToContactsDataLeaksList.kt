/*
 * Directions to the contacts data leaks list, passing the optional name of the flow it was
 * launched from.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public data class ToContactsDataLeaksList(
  public val launchedFromFlow: String? = null
) : NavDirections {
  override public val actionId: Int = R.id.to_contacts_data_leaks_list

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // This key is camelCase, unlike the snake_case keys of the other directions, and null is
      // stored as is.
      result.putString("launchedFromFlow", this.launchedFromFlow)
      return result
    }
}
