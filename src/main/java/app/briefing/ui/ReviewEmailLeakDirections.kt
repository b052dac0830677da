/*
 * A NavDirections to the email leak review destination whose arguments bundle carries the email
 * and a nullable analytics source, the same as ReviewEmailLeakAction. Because it is a separate
 * type, its equals rejects ReviewEmailLeakAction instances even when their fields are equal.
 */
package app.briefing.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

class ReviewEmailLeakDirections(val email: String, val analyticSource: String?) : NavDirections {
    override val actionId: Int = R.id.to_review_email_leak

    override fun toString(): String {
        return "ToReviewEmailLeak(email=" + email + ", analyticSource=" +
                analyticSource + ')'
    }

    override fun hashCode(): Int {
        var result = email.hashCode()
        // Folds the source hash into the email hash with multiplier 31, using 0 when the source is
        // null.
        result = 31 * result + (analyticSource?.hashCode() ?: 0)
        return result
    }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The keys "email" and "analyticSource" must match what the destination reads. A null
            // source still produces an entry.
            bundle.putString("email", email)
            bundle.putString("analyticSource", analyticSource)
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other !is ReviewEmailLeakDirections) {
            return false;
        }
        if (email != other.email) {
            return false;
        }
        if (analyticSource != other.analyticSource) {
            return false;
        }
        return true;
    }
}
