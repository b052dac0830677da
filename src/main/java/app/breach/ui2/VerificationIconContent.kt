/*
 * Shows a green checkmark when the text passes isEmail. Otherwise it shows the concern icon when
 * validState is true, so a true validState means a warning. When both are false, nothing is drawn.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.dorlalin.R
import app.chat.text.isEmail

@Composable
fun VerificationIconContent(
    textState: MutableState<String>,
    validState: MutableState<Boolean>,
) {
    if (isEmail(textState.value)) {
        Image(
            painter = painterResource(R.drawable.ic_green_checkmark),
            contentDescription = null
        )
    } else if (validState.value) {
        Image(
            painter = painterResource(R.drawable.ic_concern),
            contentDescription = null
        )
    }
}
