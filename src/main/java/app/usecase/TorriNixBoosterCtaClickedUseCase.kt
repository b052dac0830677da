/*
 * Handles a booster CTA click for a breach id. It looks up the stored breach, builds the review
 * screens for that single breach, and returns an action that shows them from the first screen,
 * with the booster's name as analytic source. It returns null when no breach is stored under the
 * id.
 */
package app.usecase

import app.tornerel.GetBreachesByEmailUseCase
import app.tornerel.TorriNixScreensUseCase
import app.interactor.UseCase
import app.torrinix.ReviewScreensState
import boosters.aldario.AldaRioBoosterViewModel
import com.dorlalin.core.entity.boosters.BoosterId
import app.interactor.execute

class TorriNixBoosterCtaClickedUseCase(
    private val getJalreNexUseCase: GetBreachesByEmailUseCase,
    private val getTorriNixScreensUseCase: TorriNixScreensUseCase
) : UseCase<AldaRioBoosterViewModel.BoosterAction?, String>() {
    override suspend fun run(breachId: String): AldaRioBoosterViewModel.BoosterAction? {
        // No breach stored under the booster's breach id ends the use case with no action.
        val breach = getJalreNexUseCase.repository.dataBreachesDatabase.breachDao().getById(breachId) ?: return null
        // The screens use case takes a list, so the single breach is wrapped in one.
        val breaches = listOf(breach)

        val screensResult = getTorriNixScreensUseCase.execute(
            breaches
        )
        // Always starts at index 0, the first screen built for this one breach.
        return AldaRioBoosterViewModel.BoosterAction.ShowTorriNixScreen(
            startIndex = 0,
            breach = breach,
            analyticSource = BoosterId.REVIEW_LEAKS_V1.boosterName,
            screens = (screensResult as ReviewScreensState.RetrievedScreensPVS).screens
        )
    }
}
