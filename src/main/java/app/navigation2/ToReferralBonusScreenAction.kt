/*
 * Navigation direction to the referral bonus screen with an optional nested Bundle of extras and
 * an optional analytics source string. Both are null by default and are written into a new Bundle
 * on each read of arguments.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import java.io.Serializable

public data class ToReferralBonusScreenAction(
  public val extras: Bundle? = null,
  public val analyticSource: String? = null,
) : NavDirections {
    public override val actionId: Int = R.id.toReferralBonusScreen

    public override val arguments: Bundle
        @Suppress("CheckResult")
        get() {
            val result = Bundle()
            // Bundle is Parcelable, so this first branch runs; null values are stored under their
            // keys rather than omitted.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("extras", this.extras as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("extras", this.extras as Serializable?)
            }
            result.putString("analyticSource", this.analyticSource)
            return result
        }

    public override fun toString(): String {
        return "ToReferralBonusScreen(extras=$extras, analyticSource=$analyticSource)"
    }
}
