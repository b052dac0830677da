/*
 * Routes one recommendation to its next step, either by sending a screen or dialog event through
 * the view model's event channel or by asking the view model to confirm or resolve it directly.
 * The when branches are tried in order, so the first match wins and later branches only see what
 * earlier ones let through. A recommendation that matches no branch causes nothing to happen.
 */
package scan

import scan.ScanViewModel.ScanEvent
import app.login.twitter.TwitterOperation
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.MessengerRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import service.google.GoogleServiceAudit
import scan.ScanViewModel.ScanEvent.OpenMessengerSetupScreen
import scan.ScanViewModel.ScanEvent.ShowArchiveSetupScreen
import scan.ScanViewModel.ScanEvent.ShowGoogleVoiceActivitiesDialog

class ResolveRecommendationContinuation(
    private val recommendationType: RecommendationType,
    private val viewModel: ScanViewModel,
) {

    suspend fun run() {
        when {
            // This is checked first, so a Google search-tracking recommendation opens the
            // voice-activities dialog whenever GoogleServiceAudit has latest queries, whatever its
            // model type.
            recommendationType.settingName == SettingName.GOOGLE_SEARCH_TRACKING && GoogleServiceAudit.hasLatestQueries ->
                viewModel.eventChannel.send(ShowGoogleVoiceActivitiesDialog(recommendationType))

            recommendationType is TwoFARecommendationModel -> viewModel.showResolveConfirmationDialog(recommendationType)

            // A tweet-delete recommendation whose button shows the setup text opens the archive
            // setup screen with the current service type instead of being resolved.
            recommendationType is RecommendationModel &&
                    recommendationType.resolveOperation == TwitterOperation.TWITTER_DELETE_TWEET &&
                    recommendationType.buttonText == viewModel.context.getString(R.string.item_recommendation_resolve_button_text_setup) ->
                viewModel.eventChannel.send(ShowArchiveSetupScreen(recommendationType, viewModel.args.serviceType))

            recommendationType is MessengerRecommendationModel && !recommendationType.isDeleteSetup ->
                viewModel.eventChannel.send(OpenMessengerSetupScreen(recommendationType))

            // When delete is already set up, the Messenger model is resolved at once with the flag
            // set to true and the "summary" label.
            recommendationType is MessengerRecommendationModel && recommendationType.isDeleteSetup ->
                viewModel.resolveRecommendation(recommendationType, true, "summary", null)

            recommendationType is RecommendationModel ->
                if (viewModel.isResolvable(recommendationType)) {
                    viewModel.showResolveConfirmationDialog(recommendationType)
                } else {
                    // The model is resolved without confirmation, and the flag is true only when
                    // the resolve type is DELETE_DATA.
                    viewModel.resolveRecommendation(
                        recommendationType,
                        recommendationType.resolveType == ResolveOperationType.DELETE_DATA,
                        "summary",
                        null,
                    )
                }
        }
    }
}
