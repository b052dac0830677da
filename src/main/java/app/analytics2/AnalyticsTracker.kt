package app.analytics2

import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.service.ServiceType

/**
 * Logging surface for analytics events; AnalyticsManager records each call as one event in the
 * event store. AnalyticsTracker.java is the decompiled form of this interface and stays out of
 * the build.
 */
interface AnalyticsTracker {

    fun trackSettingValue(serviceType: ServiceType, setting: SettingName, analyticSource: String)

    fun trackSettingChange(serviceType: ServiceType, settingName: SettingName, dataCount: Int, analyticSource: String)

    fun trackRecommendationShow(serviceType: ServiceType, recommendationType: RecommendationType)

    fun trackRecommendationSkip(serviceType: ServiceType, recommendationType: RecommendationType)

    fun trackRecommendationDismiss(serviceType: ServiceType, recommendation: RecommendationType)

    fun trackResolution(serviceType: ServiceType, recommendationType: RecommendationType, resolveTrigger: ResolveTrigger, recommendationCount: Int, source: String? = null)

    fun trackArchiveResolution(recommendationType: ArchivableRecommendationType, resolveTrigger: ResolveTrigger, serviceType: ServiceType, scanUUID: String)

    fun trackRecommendationTap(serviceType: ServiceType, recommendationType: RecommendationType)

    fun trackRecommendationCount(serviceType: ServiceType, setting: RecommendationType, dataCount: Int)

    fun trackRecommendationView(serviceType: ServiceType, recommendationType: RecommendationType, fromView: ConnectedServiceFromView)

    fun trackServiceConnected(serviceType: String, fromView: ConnectedServiceFromView, numberOfConnectedAccounts: Int, source: String?)

    fun trackArchive(serviceType: ServiceType, recommendationType: ArchivableRecommendationType, resolveTrigger: ResolveTrigger, archivedItemsCount: Int, errorItemsCount: Int, scanUUID: String)

    fun trackResolutionTwo(serviceType: ServiceType, recommendationType: RecommendationType, resolveTrigger: ResolveTrigger, dataCount: Int, source: String?)

    fun trackRecommendation(serviceType: ServiceType, recommendationType: RecommendationType, resolveTrigger: ResolveTrigger, flow: String, source: String?)

    fun trackFacebookArchive(serviceType: ServiceType, setting: FacebookArchiveRecommendationModel)

    fun trackServiceResult(notificationIdentifier: String, timeOfDay: Int, dayOfWeek: Int, serviceType: ServiceType?, personalized: Boolean)

    fun trackScreenView(identifier: String?)

    fun trackField(identifier: String?, screenName: String)

    fun trackEvent(error: String)

    fun trackCounts(breached: Int, scanned: Int, source: String?)

    fun trackBooster(boosterId: BoosterId)

    fun trackBoosterCompleted(boosterId: String)

    fun trackPairTwo(source: String, boosterId: String)

    fun trackSkip()

    fun trackStep(rating: Int, source: String)

    fun trackDismiss(boosterId: String)

    fun trackDetails(conversationId: String, subject: String?, campaignId: String?, actionId: String?)

    fun trackNumbered(rating: Int, source: String)

    fun trackTapCta(cta: String, source: String)

    fun trackTimedSetting(settingName: SettingName, scanUUID: String, elapsedTime: Long, dataCount: Int)

    fun trackCountedSetting(settingName: SettingName, scanUUID: String, dataCount: Int, numberOfPostsLeft: Int)

    fun trackPostListRead(dataCount: Int, scanUUID: String)

    fun onRetry()

    fun trackImpression(error: String)

    fun trackFailure(risk: String)

    fun trackWarning(risk: String)

    fun trackActivated(risk: String)

    fun trackTag(email: String)

    fun trackProgress(email: String)

    fun trackTitle(goal: String)

    fun trackName(name: String?)

    fun trackShare(goal: String)

    fun trackFlow(from: String)

    fun trackSearch(review: String)

    fun trackPair(choice: String, type: String?)

    fun trackError(choice: String, type: String?)

    fun trackList(sender: Int?, name: String, args: Array<String>)

    fun trackValuePair(name: String, value: String?)

    fun trackConversion(value: Int?, label: String, source: String?, medium: String?, category: String?)

    fun trackInviteSent(inviteLeaksCount: Int?, inviteType: String, inviteFlow: String?, inviteSource: String?, inviteMedium: String?)

    fun trackMessage(inviteFrom: String)

    fun trackSubmit(goal: String)

    fun trackIndexed(rating: Int, source: String)

    fun trackLink(screen: String)

    fun trackWebAuthFailed(authType: String?)

    fun trackWebAuthCompleted(authType: String?, emailConnected: Boolean?)

    fun clear()

    fun trackToggle(serviceType: ServiceType, errorType: String?, intentional: Boolean)

    fun trackConnectedServiceView(serviceType: ServiceType, fromView: ConnectedServiceFromView)

    fun trackConnectedService(serviceType: ServiceType, fromView: ConnectedServiceFromView)

    fun trackServiceClose(serviceType: ServiceType)

    fun trackServiceCheck(serviceType: ServiceType)

    fun trackService(serviceType: ServiceType)

    fun trackServiceView(serviceType: ServiceType)

    fun trackScanClosed(serviceType: ServiceType)

    fun trackServiceEvent(serviceType: ServiceType, webViewError: String)

    fun trackServiceEnd(serviceType: ServiceType)

    fun trackServiceStop(serviceType: ServiceType)

    fun trackServiceOperation(serviceType: ServiceType, serviceOperation: ServiceOperation, value: String?)

    fun trackTwoFactorConnected(addedWith: String, source: String)

    fun logTriple(email: String, emailType: String?, goal: String?)

    fun trackPurchase()

    fun trackDone()

    fun trackCancel(origin: String?)

    fun trackOpen(supportType: String)

    fun trackQuad(conversationId: String, subject: String?, campaignId: String?, actionId: String?)

    fun logBackupCodesRefreshed(serviceType: ServiceType, fromView: ConnectedServiceFromView)

    fun logEvent(name: String, invitedFrom: String? = null, copyKey: String? = null)

    fun trackIdRestorationContactTapped()

    fun trackNotice(source: String)

    fun trackProtected()

    fun trackRequest()

    fun trackCount()

    fun trackCountTwo()

    fun trackCountThree()

    fun trackStoredServices(availableOnGoogleStreetView: Boolean)

    fun trackStoredAccounts()

    fun trackAddressConnected()

    fun trackFailedAccess(error: String)

    fun trackRejectedAccess()

    fun trackInvitation()

    fun trackTwo()

    fun reset()

    fun trackRatePrompted()

    fun trackBatteryOptimizationsDisabled()

    fun trackSupportAndFeedbackTapped(isFaq: Boolean)

    fun onInit()

    fun onLoad()

    fun onEnter()

    fun onRead()

    fun onHide()

    fun onBack()

    fun onAppClose()

    fun setUserProperty(addedWith: String?, source: String?)

    fun setDebug(enabled: Boolean)

    // Called under these names by the screens and tasks; each records its event like the ones above.
    var level: Int

    var isEnabled: Boolean

    fun logScreen(screenName: String)

    fun trackScreen(screenName: String)

    fun logButtonTapped(permission: String, source: String?)

    fun logCount(count: Int, trackingId: String)

    fun logFeatureOpened(inviteType: String)

    fun logScreenAction(inviteType: String, source: String?)

    fun logFunnelStep(inviteType: String, inviteFlow: String?, inviteSource: String?, inviteMedium: String?)

    fun trackReferralInviteShared(inviteLeaksCount: Int?, inviteType: String, inviteFlow: String?, inviteSource: String?, inviteMedium: String?)

    fun trackReferralScreenViewed(inviteType: String, source: String?)

    fun trackConversionWithDefaults(inviteType: String, inviteFlow: String?)

    fun trackViewWithIndex(referralCodeType: String, source: String?)

    fun trackViewWithIndex(trackingAction: String, connectedServiceFromView: ConnectedServiceFromView, shownResults: Int, clickedIndex: String?)

    fun trackServiceConnectFlowEnd(serviceType: String, fromView: ConnectedServiceFromView, numberOfConnectedAccounts: Int, source: String?)

    fun trackConnectedServiceRefresh(serviceType: ServiceType, fromView: ConnectedServiceFromView)

    fun trackVaultConnection(serviceType: ServiceType, fromView: ConnectedServiceFromView)

    fun trackActivitySetting(serviceType: ServiceType, setting: SettingName, analyticSource: String)

    fun trackOperation(serviceType: ServiceType, serviceOperation: ServiceOperation, value: String?)

    fun trackPairThree(addedWith: String?, source: String?)

    fun trackPermissionGranted(permission: String, source: String?)

    fun trackPermissionDenied(permission: String, source: String?)

    fun trackGoogleDriveConnected()

    fun trackGoogleDriveConnectionFailed(source: String)

    fun trackNamedPair(name: String, source: String)

    fun trackAction(concept: String)

    fun trackSlow(concept: String)

    fun trackTap(boosterId: String)

    fun trackServiceStart(serviceType: ServiceType)

    fun trackSupportSosClicked()

    fun onTwitterFollowed()

    fun setFlag(authType: String?, emailConnected: Boolean?)

    fun onCreate()

    fun onDestroy()

    fun onPause()

    fun onStop()

    fun start()

    fun trackEvent(name: String, source: String)

    fun trackScreenView(screen: String, source: String?)

    fun logNotificationsEnabled()

    fun trackPhoneNumberRemoved()

    /** Records a data source (a DataSourceType type) the user has connected. */
    fun setUserProperty(dataSource: String)

    fun setUserProperty(validateIndex: Int?, question: String, replies: Array<String>)

    fun trackServiceCloseWithIndex(dataSource: String)

    fun trackFeature(boosterId: String)

    fun trackSearchBarClicked()

    fun onComplete()

    fun trackGoal(goal: String)

    fun track(permission: String, source: String?)

    fun trackValue(permission: String, source: String?)

    fun trackAnalyticsPair(permission: String, source: String?)

    fun trackAnalyticsError(permission: String, source: String?)

    fun trackAnalytics(permission: String, source: String?)

    fun trackPermissionRequested(permission: String, source: String?)

    fun setOptIn(isFaq: Boolean)

    fun setCrashReportingEnabled(enabled: Boolean)

    fun trackList(validateIndex: Int?, question: String, reply: String)

    fun logAnswers(validateIndex: Int?, question: String, replies: Array<String>)

    fun logGoogleDriveConnectClicked(source: String)

    fun trackShareBackupCodes(serviceType: ServiceType)

    fun setAction(serviceType: ServiceType)

    fun trackInviteView(type: String)

    fun trackCardClicked(card: String)

    fun trackCardDismissed(card: String)

    fun trackFieldPair(boosterId: String?, option: String)

    fun logPageError(serviceType: ServiceType, message: String)

    fun trackWebAuthDialogCanceled()

    fun trackTwitterDisconnect()

    fun trackServiceEnabled(serviceType: ServiceType)

    fun trackReferralInvite(inviteLeaksCount: Int?, inviteType: String, inviteFlow: String?, inviteSource: String?, inviteMedium: String?)

    fun sendReferralInviteEvent(inviteLeaksCount: Int?, inviteType: String, inviteFlow: String?, inviteSource: String?, inviteMedium: String?)

    fun logReferralInviteEvent(inviteLeaksCount: Int?, inviteType: String, inviteFlow: String?, inviteSource: String?, inviteMedium: String?)

    fun trackPurchase(inviteLeaksCount: Int?, inviteType: String, inviteFlow: String?, label: String?, action: String?)

    fun trackFirstHomeScreenVisit()

    fun trackConnectedServiceOpened(serviceType: ServiceType, fromView: ConnectedServiceFromView)

    fun onLaunch()

    fun trackArchiveView(serviceType: ServiceType, recommendation: RecommendationType, fromView: ConnectedServiceFromView)

    companion object {
        /** The tracker built last; set by AnalyticsManager, null until one exists. */
        var instance: AnalyticsTracker? = null
    }
}
