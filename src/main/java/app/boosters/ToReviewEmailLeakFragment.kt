/*
 * Navigation action to the email leak review that packs the email and an optional analytics source
 * into a new Bundle each time arguments is read.
 */
package app.boosters

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToReviewEmailLeakFragment(
    val email: String,
    val analyticSource: String?
) : NavDirections {
    override val actionId: Int = R.id.to_review_email_leak_fragment

    @get:SuppressLint("RestrictedApi")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            // A null analyticSource is still written, so the key is present with a null value.
            result.putString("analyticSource", this.analyticSource)
            return result
        }
}
