package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.dorlalin.R
import app.chat.text.isEmail

/**
 * Shows a checkmark for a valid title, a concern marker when flagged, or nothing otherwise.
 */
class BreachStatusIcon(private val titleState: MutableState<String>, private val concernState: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        // A valid title wins over the concern flag. When neither holds, nothing is drawn and no
        // space is taken.
        if (isEmail(titleState.value)) {
            Image(painter = painterResource(R.drawable.ic_green_checkmark), contentDescription = null)
        } else if (concernState.value) {
            Image(painter = painterResource(R.drawable.ic_concern), contentDescription = null)
        }
    }
}
