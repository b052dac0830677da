/*
 * Shows a green checkmark image, with no content description, only while the text in textState
 * passes isEmail; for any other text it draws nothing.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import app.chat.text.isEmail
import com.dorlalin.R

internal class CheckmarkIcon(private val textState: MutableState<String>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (isEmail(textState.value)) {
            Image(
                painter = painterResource(id = R.drawable.ic_green_checkmark),
                contentDescription = null
            )
        }
    }
}
