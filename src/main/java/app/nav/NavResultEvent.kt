package app.nav

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Wraps a NavResult so that it is handed out only once.
 */
@Parcelize
class NavResultEvent(val navResult: NavResult) : Parcelable {
    /**
     * This is not a constructor property, so Parcelize does not save it. A restored event reads as
     * unhandled again.
     */
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): NavResult? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            navResult
        }
    }
}
