/*
 * Navigation direction for the to_review_email_leak action. It packs email and an optional
 * analyticSource into a new Bundle on each read.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToReviewEmailLeak(
    val email: String,
    val analyticSource: String?
) : NavDirections {
    override val actionId: Int = R.id.to_review_email_leak

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", email)
            // A null analyticSource is still stored under its key, with a null value.
            result.putString("analyticSource", analyticSource)
            return result
        }
}
