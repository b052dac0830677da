package app.onboarding2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The other-reason screen's back click: leaves the screen with no reason sent. */
class OnBackClickedCoroutine(
    private val viewModel: OtherReasonViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onBackClicked()
}
