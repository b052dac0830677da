/*
 * Navigation directions for the to_risk_factor action, carrying one required RiskFactorArgs that
 * the arguments getter writes under the riskFactorArgs key.
 */
package app.scan.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.item.RiskFactorArgs
import java.io.Serializable

public class ToRiskFactorAction(
  public val riskFactorArgs: RiskFactorArgs,
) : NavDirections {
  override public val actionId: Int = R.id.to_risk_factor

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // Because this field is non-null, a RiskFactorArgs type implementing neither interface
      // throws here, while ScanFragmentArgs.toBundle skips it.
      if (Parcelable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
        result.putParcelable("riskFactorArgs", this.riskFactorArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
        result.putSerializable("riskFactorArgs", this.riskFactorArgs as Serializable)
      } else {
        throw UnsupportedOperationException(RiskFactorArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * Two actions are equal when their RiskFactorArgs are equal by that type's own equals, and
   * hashCode uses the same field, so equal actions hash alike.
   */
  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false

    other as ToRiskFactorAction

    if (riskFactorArgs != other.riskFactorArgs) return false

    return true
  }

  override public fun hashCode(): Int = riskFactorArgs.hashCode()

  override public fun toString(): String = "ToRiskFactor(riskFactorArgs=$riskFactorArgs)"
}
