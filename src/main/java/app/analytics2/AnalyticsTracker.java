/*
 * Declares the tracking calls: user properties and switches such as setAnalyticsEnabled and
 * setLoggingLevel, plus logging for screens, flows, services, recommendations, settings,
 * purchases, sign-up, login and onboarding. The nested Instance keeps one static tracker
 * reference, and DefaultImpls supplies a logEvent variant that drops the value argument by mask.
 */
package app.analytics2;

import com.dorlalin.core.entity.analytics.ConnectedServiceFromView;
import com.dorlalin.core.entity.boosters.BoosterId;
import com.dorlalin.core.entity.javascript.ServiceOperation;
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType;
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel;
import com.dorlalin.core.entity.selnovel.RecommendationType;
import com.dorlalin.core.entity.selnovel.SettingName;
import com.dorlalin.core.entity.script.ResolveTrigger;
import com.dorlalin.core.service.ServiceType;

public interface AnalyticsTracker {

    void setUserProperty(String name, String value);

    void logServiceConnected(ServiceType service, ConnectedServiceFromView fromView);

    void logRecommendationFromView(ServiceType service, RecommendationType recommendation, ConnectedServiceFromView fromView);

    void logScreen(String name);

    void logFlow(String name);

    void logTabSelected(String name);

    void logDeepLinkOpened(String name);

    void logServiceResult(ServiceType service, String name, boolean enabled);

    void logScreenAction(String name, String value);

    /**
     * code is a boxed Integer, so callers may pass null. logPurchaseFailed takes the very same
     * five parameters.
     */
    void logPurchaseCompleted(Integer code, String name, String value, String detail, String extra);

    void logNotificationOpened(String name);

    /**
     * Has the same four String parameters as logFormSubmitted, so only the method name tells the
     * two calls apart.
     */
    void logFunnelStep(String name, String value, String detail, String extra);

    void logAppOpened();

    void logFeatureOpened(String name);

    void logAppBackgrounded();

    /**
     * Shares its exact parameter list with logRecommendationResolveFailed, so the compiler cannot
     * catch a call made to the wrong one of the pair.
     */
    void logRecommendationResolved(ServiceType service, RecommendationType recommendation, ResolveTrigger trigger, int count, String name);

    void logConnectedServiceAction(String name, ConnectedServiceFromView fromView, int count, String value);

    void logSignUpStarted();

    void logSettingChanged(ServiceType service, SettingName setting, String name);

    void logSettingDuration(SettingName setting, String name, long duration, int count);

    void logSearch(String name);

    void logSettingCount(SettingName setting, String name, int count, int total);

    void logSignUpCompleted();

    void logLoginStarted();

    void logShare(String name);

    void logLoginCompleted();

    void logLogout();

    /**
     * Separate from setAnalyticsLoggingEnabled. The interface links neither switch to the other,
     * so callers that need both must set each one.
     */
    void setAnalyticsEnabled(boolean enabled);

    void logCount(int count, String name);

    void logEmailAdded(String name);

    void logOnboardingStarted();

    void logBoosterOpened(BoosterId boosterId);

    void logEmailRemoved(String name);

    void logRecommendationShown(ServiceType service, RecommendationType recommendation);

    void logOnboardingCompleted();

    void logOnboardingSkipped();

    void logDashboardViewed();

    void logPhoneAdded(String name);

    void logSettingsViewed();

    void logScanResult(String name, int count, int total, ServiceType service, boolean enabled);

    void logPhoneRemoved(String name);

    void logArchiveProgress(ServiceType service, ArchivableRecommendationType recommendation, ResolveTrigger trigger, int count, int total, String name);

    void logPaywallViewed();

    void logReferralShared(String name);

    void logPurchaseStarted();

    void logRecommendationOpened(ServiceType service, RecommendationType recommendation);

    void logSurveyAnswered(String name);

    void logArchiveFailed(ArchivableRecommendationType recommendation, ResolveTrigger trigger, ServiceType service, String name);

    void logServiceSelected(ServiceType service);

    void logPurchaseCancelled();

    void logRestorePurchases();

    /**
     * code may be null because it is a boxed Integer. As far as the signature goes, values may be
     * empty or null.
     */
    void logPlansShown(Integer code, String name, String[] values);

    void logLoginFailed(String name);

    void logSignUpFailed(String name);

    void logServiceAdded(ServiceType service);

    void logRateAppShown();

    void logPasswordChanged(String name);

    void logPromoCodeApplied(String name);

    void logItemsSelected(int count, String name);

    void logRateAppAccepted();

    void logRateAppDismissed();

    void logLinkOpened(String name, String value);

    void logShareAppTapped();

    void logErrorShown(String name, String value);

    void logServiceRemoved(ServiceType service);

    void logArticleOpened(String name);

    void logServiceError(ServiceType service, String name);

    void logRecommendationSkipped(ServiceType service, RecommendationType recommendation);

    void logNotificationsEnabled();

    void setAnalyticsLoggingEnabled(boolean enabled);

    void logSettingUpdated(ServiceType service, SettingName setting, int count, String name);

    void logServiceLoginStarted(ServiceType service);

    /**
     * Takes a boxed Boolean, so the value can be true, false or null, unlike the primitive boolean
     * switches.
     */
    void setBooleanFlag(String name, Boolean value);

    void logRecommendationResolveFailed(ServiceType service, RecommendationType recommendation, ResolveTrigger trigger, int count, String name);

    void logNotificationsDisabled();

    void logRecommendationProgress(ServiceType service, RecommendationType recommendation, int count);

    void logPurchaseFailed(Integer code, String name, String value, String detail, String extra);

    void logServiceDisconnected(ServiceType service, ConnectedServiceFromView fromView);

    void logButtonTapped(String name, String value);

    void logFormSubmitted(String name, String value, String detail, String extra);

    void logAccountDeleted();

    void logServiceLoginSucceeded(ServiceType service);

    /**
     * DefaultImpls.logEvent$default forwards here with detail always null, so detail is set only
     * through direct calls.
     */
    void logEvent(String name, String value, String detail);

    void logSupportOpened();

    void logVideoPlayed(String name);

    void logAlertOpened(String name);

    void logServiceOperation(ServiceType service, ServiceOperation operation, String name);

    void logProgress(int count, int total, String name);

    void logConnectedServiceOpened(ServiceType service, ConnectedServiceFromView fromView);

    void logDialogShown(String name, String value);

    void logRecommendationResolveError(ServiceType service, RecommendationType recommendation, ResolveTrigger trigger, String name, String value);

    void logFacebookArchiveRecommendation(ServiceType service, FacebookArchiveRecommendationModel model);

    /**
     * level is a plain int, and the interface states no range for it.
     */
    void setLoggingLevel(int level);

    void logServiceLoginFailed(ServiceType service);

    void logChatMessageSent(String name);

    void logDialogAction(String name, String value);

    void logServiceScanStarted(ServiceType service);

    void logFeatureUsed(String name, String value);

    /**
     * Has the same three String parameters as logEvent, so only the name tells the two apart.
     */
    void logTriple(String name, String value, String detail);

    void logItemsDeleted(int count, String name);

    void logFeedbackSent(String name);

    void start();

    void stop();

    void setDarkModeEnabled(boolean enabled);

    void logItemsArchived(int count, String name);

    void logRecommendationUndone(ServiceType service, RecommendationType recommendation);

    /**
     * Holder for a single shared tracker, reachable from any code through Instance.instance.
     */
    final class Instance {
        /**
         * Public, static and not final: it is null until some code assigns it. Any later
         * assignment replaces the tracker for every reader, and neither reads nor writes are
         * synchronized.
         */
        public static AnalyticsTracker instance;
    }

    /**
     * Static helpers that stand in for default argument values, which a Java interface cannot
     * declare.
     */
    final class DefaultImpls {
        // Bit 2 of the mask means the value argument was omitted and defaults to null.
        public static void logEvent$default(AnalyticsTracker tracker, String name, String value, int mask) {
            // Only the bit with value 2 is tested. Mask 2 or 3 gives logEvent(name, null, null),
            // and mask 0 or 1 gives logEvent(name, value, null); all other bits are ignored.
            tracker.logEvent(name, (mask & 2) != 0 ? null : value, null);
        }
    }
}
