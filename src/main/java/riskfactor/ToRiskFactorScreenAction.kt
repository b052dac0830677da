/*
 * Navigation direction to the risk factor screen that carries one required RiskFactorArgs under
 * "riskFactorArgs", the key RiskFactorFragmentArgs.fromBundle reads. The arguments getter builds a
 * new Bundle on each access and throws UnsupportedOperationException if the type is neither
 * Parcelable nor Serializable.
 */
package riskfactor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.item.RiskFactorArgs
import java.io.Serializable

data class ToRiskFactorScreenAction(
    val riskFactorArgs: RiskFactorArgs,
) : NavDirections {
    override val actionId: Int = R.id.to_risk_factor_screen

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is preferred when the class implements both interfaces.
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

    override fun toString(): String = "ToRiskFactorScreen(riskFactorArgs=$riskFactorArgs)"
}
