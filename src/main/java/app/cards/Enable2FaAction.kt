package app.cards

import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger

internal class Enable2FaAction(
	private val viewModel: ProtectionCategoryViewModel,
	private val model: TwoFARecommendationModel,
	) {
	suspend operator fun invoke() {
		// Recorded as a user resolve from "summary"; the category's arguments carry no web view, so
		// the repository resolves without one.
		viewModel.recommendationRepo.resolveRecommendation(
			recommendation = model,
			resolveTrigger = ResolveTrigger.USER,
			analyticSource = "summary",
			webView = null,
		)
	}
}
