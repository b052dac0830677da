package scan

import androidx.lifecycle.viewModelScope
import app.resolution.ResolveSettings
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.MessengerRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import coroutines.util.CoroutineUtils
import kotlinx.coroutines.launch
import scan.ScanViewModel.ScanEvent

fun ScanViewModel.resolveRecommendationCoroutine(
    recommendation: RecommendationType, isApply: Boolean,
    accountType: String?, resolveSettings: ResolveSettings
) {
    val isArchive = recommendation is ArchivableRecommendationType
            || recommendation is BreachRecommendationModel
            || recommendation is MessengerRecommendationModel
    // These recommendation kinds are resolved without a web view
    val webView = if (isArchive) {
        null
    } else {
        // 2FA recommendations resolve in tertiaryJob; every other non-archive kind uses
        // secondaryJob.
        if (recommendation is TwoFARecommendationModel) args.tertiaryJob
        else args.secondaryJob
    }
    // The operation is enabled or disabled from isApply before the resolve coroutine is launched.
    serviceManager.setOperationEnabled(recommendation.readOperation, isApply)
    // Only Facebook archive recommendations record an archive view here, with AUDIT as the source.
    if (recommendation is FacebookArchiveRecommendationModel) {
        analyticsManager.trackArchiveView(
            recommendation.readOperation.serviceType,
            recommendation,
            ConnectedServiceFromView.AUDIT
        )
    }

    viewModelScope.launch {
        // The recommendation is stored as hidden before resolution starts, keyed by
        // CoroutineUtils.toKey.
        serviceScanCache.hiddenRecommendations.put(CoroutineUtils.toKey(recommendation), recommendation)
        recommendationRepository.resolveRecommendation(
            recommendation,
            ResolveTrigger.USER,
            accountType,
            webView,
            resolveSettings
        )
    }

    // Runs straight after launching, without waiting for the resolution to finish.
    refreshViewState()
}

suspend fun ScanViewModel.updateToggleSettingCoroutine(recommendation: RecommendationType) {
    eventChannel.send(ScanEvent.ShowGoogleVoiceActivitiesDialog(recommendation))
}

suspend fun ScanViewModel.updateToggleApplyCoroutine(recommendation: RecommendationType) {
    showResolveDialog(recommendation)
}
