/*
 * Navigation direction to the contacts data leaks list, carrying the optional flow name under
 * "launchedFromFlow"; a null name is still written into the Bundle.
 */
package referral2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToContactsDataLeaksListScreen(
    val launchedFromFlow: String? = null
) : NavDirections {
    override val actionId: Int
        get() = R.id.toContactsDataLeaksListScreen

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("launchedFromFlow", launchedFromFlow)
            return result
        }
}
