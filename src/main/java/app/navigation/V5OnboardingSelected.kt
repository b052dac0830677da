package app.navigation

import app.onboarding3.NextClickedCoroutine
import com.dorlalin.ui.onboarding.v3.Jumbo5OnboardingFragment

internal class V5OnboardingSelected(private val fragment: Jumbo5OnboardingFragment) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        // NextClickedCoroutine takes its index from the fragment's navArgs, together with the
        // fragment's isBoosterEntry flag, both read at click time.
        fragment.viewModel.let { viewModel ->
            androidx.activity.s_2.L0(
                androidx.constraintlayout.widget.i_2.e0(viewModel),
                null,
                null,
                NextClickedCoroutine(
                    viewModel,
                    fragment.navArgs.value.index,
                    fragment.isBoosterEntry,
                    null
                ),
                3
            )
        }
    }
}
