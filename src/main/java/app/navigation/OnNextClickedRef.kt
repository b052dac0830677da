package app.navigation

import app.onboarding3.IntroNextClickedCoroutine
import app.onboarding3.IntroScreenViewModel

/**
 * Next-button callback; profileUri is passed through unchanged, null included, to
 * IntroNextClickedCoroutine.
 */
internal class OnNextClickedRef(private val receiver: IntroScreenViewModel) : (Int?) -> Unit {
    override fun invoke(profileUri: Int?) {
        androidx.activity.s_2.L0(
            androidx.constraintlayout.widget.i_2.e0(receiver),
            null,
            null,
            IntroNextClickedCoroutine(receiver, profileUri, null),
            3
        )
    }
}
