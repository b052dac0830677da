package app.circle.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.breach.ui2.ActionButtonLayout
import app.circle.state.CircleFirstNameModel
import app.circle.viewmodel.FirstNameViewModel

class CircleInputContent(
    val circleState: CircleFirstNameModel?,
    val isEnabled: MutableState<Boolean>,
    val viewModel: FirstNameViewModel
    ) : Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ActionButtonLayout(
            isMainCTAEnabled = isEnabled.value && circleState != null && !circleState.isSubmittingForm,
            title = circleState?.ctaLabel,
            onMainCTAClick = viewModel::handleNextStep,
            isMainCTALoading = false,
            secondaryCtaText = null,
            onSecondaryCTAClick = null
        )
    }
}
