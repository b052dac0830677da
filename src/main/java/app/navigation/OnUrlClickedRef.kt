package app.navigation

import android.webkit.URLUtil
import app.onboarding3.IntroScreenViewModel
import app.onboarding3.IntroUrlClickedCoroutine
import text.StringUtils

internal class OnUrlClickedRef(private val receiver: IntroScreenViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        // Blank or invalid URLs are dropped silently; only a URL passing both checks reaches
        // IntroUrlClickedCoroutine.
        if (!StringUtils.isBlank(url) && URLUtil.isValidUrl(url)) {
            androidx.activity.s_2.L0(
                androidx.constraintlayout.widget.i_2.e0(receiver),
                null,
                null,
                IntroUrlClickedCoroutine(receiver, url, null),
                3
            )
        }
    }
}
