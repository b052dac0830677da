/*
 * Navigation directions for the review-email-leak action. They pack email and the nullable
 * analyticSource into a new Bundle, under their property names, each time arguments is read.
 */
package app.devicesecurity2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToReviewEmailLeakDirections(
    val email: String,

    val analyticSource: String?
) : NavDirections {
    override val actionId: Int get() = R.id.to_review_email_leak

    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("email", email)
            putString("analyticSource", analyticSource)

        }
    }

    override fun toString(): String = "ToReviewEmailLeak(email=$email, analyticSource=$analyticSource)"
}
