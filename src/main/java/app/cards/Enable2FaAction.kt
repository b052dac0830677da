package app.cards

import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger

internal class Enable2FaAction(
	private val viewModel: ProtectionCategoryViewModel,
	private val model: TwoFARecommendationModel,
	) {
	suspend operator fun invoke() {
		// Recorded as a user resolve from "summary"; the web view wrapper is null when args is
		// absent.
		viewModel.recommendationRepo.resolveWithDefaults(
			recommendation = model,
			trigger = ResolveTrigger.USER,
			source = "summary",
			twoFAWebView = viewModel.args?.twoFaWebViewWrapper,
		)
	}
}
