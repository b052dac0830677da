package app.service

import android.content.Context
import android.net.Uri
import app.deeplink.ServiceEntityType
import app.period.ArchivePreferences
import app.period.ArchiveStorage
import app.period.DeletePeriod
import com.dorlalin.core.entity.biometrics.BiometricType
import com.dorlalin.core.entity.blocktracker.TrackersProtectionLevel
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.user.ProfileDetails
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

/**
 * Contract the app uses for services, accounts, recommendations, boosters, scans, sync and
 * app-wide settings. Methods that take ServiceType with AccountType address one account of a
 * service. Methods that take ServiceType with ServiceApp address one app of that service.
 */
interface ServiceController {
    fun getAccountToken(serviceType: ServiceType, accountType: AccountType): String?

    fun setLoggedOut(service: ServiceType, loggedOut: Boolean)

    fun isLoggedOut(service: ServiceType): Boolean

    fun findServiceHandle(serviceType: ServiceType, app: ServiceApp?): ArchivePreferences?

    fun getServiceHandle(serviceType: ServiceType, app: ServiceApp?): ArchivePreferences?

    fun removeServiceApp(serviceType: ServiceType, app: ServiceApp?)

    fun syncAccount(serviceType: ServiceType, storage: Set<ArchiveStorage>?, deletePeriod: DeletePeriod?, app: ServiceApp?)

    fun setServiceUsername(serviceType: ServiceType, username: String)

    fun isServiceHidden(service: ServiceType): Boolean

    fun markTwoFactorWarningDialogSeen(serviceType: ServiceType)

    fun hasSeenTwoFactorWarningDialog(serviceType: ServiceType): Boolean

    fun hasInteractedWithFeature(feature: String): Boolean

    fun setUserEmail(feature: String)

    fun setShowOnboarding(seen: Boolean)

    /** Marks the circle invite's web sign-in as dismissed by the user. */
    fun setWebAuthDismissed(dismissed: Boolean)

    fun ignoreRecommendation(recommendation: RecommendationType, value: String?)

    fun registerServiceCallback(service: ServiceType, app: ServiceApp?, deletePeriod: DeletePeriod?)

    fun getServiceCallback(service: ServiceType, app: ServiceApp?): DeletePeriod?

    fun enableFreeVersion()

    fun markPersonalizedOnboardingFinished()

    fun finishOnboarding(personalized: Boolean)

    fun markFeedbackAlertSeen()

    fun setRootedWarningDismissed(dismissed: Boolean)

    fun onReviewFlowCompleted()

    fun markGoogleVoiceActivitiesDeleteDialogSeen()

    fun hasSeenGoogleVoiceActivitiesDeleteDialog(): Boolean

    fun saveFirstActivationTimestamp()

    fun getAccountList(serviceType: ServiceType, accountType: AccountType): List<String>

    fun isTrialActive(): Boolean

    fun updateAccount(accountType: AccountType, serviceType: ServiceEntityType, userId: String, is2FAReadError: Boolean)

    fun clearBiometric()

    fun pauseService(serviceType: ServiceType)

    fun lockApp()

    fun getAppVersion(context: Context): Long?

    fun getSyncCount(): Long

    fun disconnectService(service: ServiceType)

    fun disableAccount(serviceType: ServiceType, accountType: AccountType?)

    fun addAccountEntry(accountType: AccountType, serviceType: ServiceEntityType, userId: String)

    fun setAnalytics(value: Boolean)

    fun setRootedAndCustomRomWarningDismissed(dismissed: Boolean)

    fun getAccountName(serviceType: ServiceType, accountType: AccountType): String?

    fun removeService(serviceType: ServiceType)

    fun setSyncInterval(value: Long)

    fun markFamilySectionSeen()

    fun enableBooster(boosterId: BoosterId, value: String?)

    fun getAccountType(serviceType: ServiceType): AccountType?

    fun getOperationResult(serviceOperation: ServiceOperation): Boolean?

    fun isFirstLaunch(): Boolean

    fun unfollowService(serviceType: ServiceType)

    fun getAccountAlias(serviceType: ServiceEntityType, accountType: AccountType): String?

    fun markPostPublished(serviceType: ServiceType)

    fun hasPublishedPost(serviceType: ServiceType): Boolean

    fun setServiceToken(serviceType: ServiceType, app: ServiceApp?, value: String?)

    fun resetDefaults()

    fun isUsernameValid(serviceType: ServiceType, value: String?): Boolean

    fun setAccountToken(serviceType: ServiceType, email: String?, accountType: AccountType)

    fun setCustomRomWarningDismissed(dismissed: Boolean)

    fun openUri(uri: Uri?)

    fun markContactsPermissionDenied()

    fun updateAccountToken(serviceType: ServiceType, email: String, accountType: AccountType)

    fun isRecommendationApplied(recommendation: RecommendationType, value: String?): Boolean

    fun markTeamSectionSeen()

    fun getDeviceId(): String?

    fun recordOperation(serviceOperation: ServiceOperation, value: Boolean?)

    fun getProfileDetails(serviceType: ServiceType, accountType: AccountType): ProfileDetails?

    fun saveProfile(serviceType: ServiceType, details: ProfileDetails?, accountType: AccountType)

    fun stopSync()

    fun getAccountId(serviceType: ServiceType, accountType: AccountType): Long

    fun removeAccountEmail(serviceType: ServiceType, email: String, accountType: AccountType)

    fun isAccountLinked(serviceType: ServiceType, accountType: AccountType): Boolean

    fun isRootedAndCustomRomWarningDismissed(): Boolean

    fun resetAll()

    fun hasSeenWatchHistoryDeletionDialog(): Boolean

    fun isNotificationsEnabled(): Boolean

    fun setNotificationsEnabled(enabled: Boolean)

    fun isOnboardingCompleted(): Boolean

    fun getServiceOperations(serviceType: ServiceType): Set<ArchiveStorage>?

    fun setServiceNote(serviceType: ServiceType, value: String?)

    fun isTrackingAllowed(): Boolean

    fun updateAccountName(serviceType: ServiceType, value: String?, accountType: AccountType)

    fun setRetryCount(value: Int)

    fun saveLastReadTime(serviceType: ServiceType, value: Long?, accountType: AccountType)

    fun setServiceId(serviceType: ServiceType, app: ServiceApp?, timestamp: Long?)

    fun getTrackersProtectionLevel(): TrackersProtectionLevel

    fun resetRecommendation(recommendationType: RecommendationType)

    fun createAccountEntry(accountType: AccountType, serviceType: ServiceEntityType, userId: String)

    fun getLastSyncTime(): Long

    fun isBackupEnabled(): Boolean

    fun setLanguage(seenUuid: String)

    fun setBoosterState(boosterId: BoosterId, value: String?)

    fun hasArchivedContent(serviceType: ServiceType): Boolean

    fun disableBooster(boosterId: BoosterId, value: String?)

    fun isCustomRomWarningDismissed(): Boolean

    fun setAccountEnabled(accountType: AccountType, service: ServiceType, enabled: Boolean)

    fun isServiceConnected(service: ServiceType): Boolean

    fun setTrackersProtectionLevel(level: TrackersProtectionLevel)

    fun isDebugBuild(): Boolean

    fun getServiceToken(serviceType: ServiceType, app: ServiceApp?): String?

    fun isPrivacyModeOn(): Boolean

    fun isRootedWarningDismissed(): Boolean

    fun getBiometricType(): BiometricType

    fun getLastScanTime(): Long

    fun isPremium(): Boolean

    fun isRecommendationDismissed(recommendationType: RecommendationType): Boolean

    fun setServiceTags(service: ServiceType, tags: Set<ArchiveStorage>?)

    fun isOfflineMode(): Boolean

    fun setDarkMode(value: Boolean)

    fun markRecommendationSeen(recommendation: RecommendationType)

    fun clearCache()

    fun getAccountLabels(serviceType: ServiceEntityType, accountType: AccountType): List<String>

    fun isFingerprintEnabled(): Boolean

    fun removeAccount(service: ServiceType, accountType: AccountType)

    fun setBiometricType(type: BiometricType)

    fun isRecommendationIgnored(recommendationType: RecommendationType): Boolean

    fun hasService(serviceType: ServiceType): Boolean

    /** Keeps whether the app-upgraded alert has been handled; the debug screen resets it. */
    fun setAppUpgraded(upgraded: Boolean)

    val accountLabelsList: List<String>
}
