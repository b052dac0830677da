/*
 * Navigation action to the email leak review booster that passes the email and an optional
 * analytics source.
 */
package app.boosters

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public data class ToReviewEmailLeakBooster(
    public val email: String,
    public val analyticSource: String?,
) : NavDirections {
    public override val actionId: Int = R.id.to_review_email_leak_booster

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            // A null source is still written, as a null string under the key.
            result.putString("analyticSource", this.analyticSource)
            return result
        }
}
