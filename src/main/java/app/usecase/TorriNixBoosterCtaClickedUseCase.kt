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
    override suspend fun run(email: String): AldaRioBoosterViewModel.BoosterAction? {
        // A null from the breach lookup ends the use case with no action.
        val breach = UseCase.execute(getJalreNexUseCase, email) ?: return null
        // The one breach found is passed on as a single-item list.
        val breaches = listOf(breach)

        val screensResult = UseCase.execute(getTorriNixScreensUseCase,
            breaches
        )
        // The review screen always opens on inbox page 0 and is tagged with the review-leaks v1
        // booster name.
        return AldaRioBoosterViewModel.BoosterAction.ShowTorriNixScreen(
            inboxPageNumber = 0,
            breach = breach,
            boosterId = BoosterId.REVIEW_LEAKS_V1.boosterName,
            screensState = (screensResult as ReviewScreensState.RetrievedScreensPVS).screens
        )
    }
}
