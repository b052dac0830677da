/*
 * Navigation directions for the to_messenger_period action, carrying one analytic source that
 * defaults to "summary".
 */
package app.scan.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public class ToMessengerPeriodAction(
  public val analyticSource: String = "summary",
) : NavDirections {
  override public val actionId: Int = R.id.to_messenger_period

  /**
   * A new Bundle is built on every read, so it always reflects analyticSource and changes to a
   * returned bundle do not carry over.
   */
  override public val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("analyticSource", this.analyticSource)
      return result
    }

  /**
   * Equality and the hash depend only on analyticSource, because actionId is the same for every
   * instance.
   */
  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false

    other as ToMessengerPeriodAction

    if (analyticSource != other.analyticSource) return false

    return true
  }

  override public fun hashCode(): Int = analyticSource.hashCode()

  override public fun toString(): String = "ToMessengerPeriod(analyticSource=$analyticSource)"
}
