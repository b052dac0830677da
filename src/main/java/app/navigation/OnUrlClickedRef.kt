/*
 * URL callback for the intro screen that forwards a link to the view model's onUrlClicked.
 */
package app.navigation

import android.webkit.URLUtil
import app.onboarding3.IntroScreenViewModel
import app.onboarding3.onUrlClicked
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class OnUrlClickedRef(private val receiver: IntroScreenViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        // Blank or malformed strings are dropped, and no coroutine is launched for them.
        if (!url.isBlank() && URLUtil.isValidUrl(url)) {
            receiver.viewModelScope.launch { receiver.onUrlClicked(url) }
        }
    }
}
