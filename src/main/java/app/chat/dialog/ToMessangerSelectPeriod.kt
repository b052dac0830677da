/*
 * Navigation action to the select period screen. It carries one analytic source string, which
 * defaults to "chat" when none is given.
 */
package app.chat.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToMessangerSelectPeriod(
    val analyticSource: String = "chat"
) : NavDirections {
    override val actionId: Int = R.id.to_messanger_select_period

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("analyticSource", this.analyticSource)
        return result
    }
}
