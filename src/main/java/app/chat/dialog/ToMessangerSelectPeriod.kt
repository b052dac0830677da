package app.chat.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

/**
 * analyticSource defaults to "chat" and is always written.
 */
data class ToMessangerSelectPeriod(
    val analyticSource: String = "chat"
) : NavDirections {
    override fun getActionId(): Int = R.id.to_messanger_select_period

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("analyticSource", this.analyticSource)
        return result
    }
}
