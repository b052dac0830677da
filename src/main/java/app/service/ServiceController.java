/*
 * Declares the operations of a service controller: state, tokens and callbacks keyed by
 * ServiceType alone or together with ServiceApp, account data keyed by ServiceType plus
 * AccountType or by ServiceEntityType plus AccountType, recommendation and booster state, scan and
 * sync control, and app-wide settings such as lock, biometrics and notifications. Only signatures
 * are fixed here, so this type imposes no call order and holds no shared state of its own.
 */
package app.service;

import android.content.Context;
import android.net.Uri;

import com.dorlalin.core.entity.biometrics.BiometricType;
import com.dorlalin.core.entity.blocktracker.TrackersProtectionLevel;
import com.dorlalin.core.entity.boosters.BoosterId;
import com.dorlalin.core.entity.javascript.ServiceOperation;
import com.dorlalin.core.entity.selnovel.RecommendationType;
import com.dorlalin.core.entity.service.AccountType;
import com.dorlalin.core.entity.user.ProfileDetails;
import com.dorlalin.core.service.ServiceApp;
import com.dorlalin.core.service.ServiceType;

import app.period.ArchivePreferences;
import app.period.ArchiveStorage;
import app.period.DeletePeriod;
import app.deeplink.ServiceEntityType;

import java.util.List;
import java.util.Set;

public interface ServiceController {
    boolean isTrackingAllowed();

    boolean isPrivacyModeOn();

    /**
     * Keyed by the same ServiceType and AccountType pair as saveProfile, which takes the
     * ProfileDetails between those two keys.
     */
    ProfileDetails getProfileDetails(ServiceType serviceType, AccountType accountType);

    boolean isRecommendationDismissed(RecommendationType recommendationType);

    boolean isServiceConnected(ServiceType serviceType);

    /**
     * Uses the ServiceType plus ServiceApp key pair with the token last; getServiceToken reads
     * with the same two keys.
     */
    void setServiceToken(ServiceType serviceType, ServiceApp serviceApp, String token);

    boolean isFirstLaunch();

    void updateAccountName(ServiceType serviceType, String name, AccountType accountType);

    void disconnectService(ServiceType serviceType);

    void removeAccount(ServiceType serviceType, AccountType accountType);

    void clearHistory();

    void resetDefaults();

    void startScan();

    boolean hasPendingScan();

    void setServiceUsername(ServiceType serviceType, String username);

    long getLastScanTime();

    boolean isNotificationsEnabled();

    boolean isBackupEnabled();

    String getDeviceId();

    /**
     * Unlike the other recommendation queries, this one takes a String value alongside the
     * RecommendationType.
     */
    boolean isRecommendationApplied(RecommendationType recommendationType, String value);

    /**
     * Takes a BoosterId and a String, the same shape as disableBooster; setBoosterState passes a
     * String named state instead.
     */
    void enableBooster(BoosterId boosterId, String value);

    void refreshPrivacyScore();

    void notifyUpdate();

    void saveProfile(ServiceType serviceType, ProfileDetails profileDetails, AccountType accountType);

    /**
     * Same signature as createAccountEntry; updateAccount takes the same three arguments plus an
     * enabled flag.
     */
    void addAccountEntry(AccountType accountType, ServiceEntityType serviceEntityType, String value);

    void lockApp();

    void unlockApp();

    void setServiceEnabled(ServiceType serviceType, boolean enabled);

    void removeService(ServiceType serviceType);

    void pauseService(ServiceType serviceType);

    /**
     * Stores a DeletePeriod under a ServiceType and ServiceApp pair; getServiceCallback returns a
     * DeletePeriod for the same pair.
     */
    void registerServiceCallback(ServiceType serviceType, ServiceApp serviceApp, DeletePeriod deletePeriod);

    void setShowOnboarding(boolean show);

    boolean hasService(ServiceType serviceType);

    void updateAccount(AccountType accountType, ServiceEntityType serviceEntityType, String value, boolean enabled);

    boolean isServiceRunning(ServiceType serviceType);

    String getAccountToken(ServiceType serviceType, AccountType accountType);

    boolean isUsernameValid(ServiceType serviceType, String username);

    void setRecommendationNote(RecommendationType recommendationType, String note);

    void clearCache();

    /**
     * Keyed by ServiceEntityType plus AccountType, like getAccountLabels, rather than by
     * ServiceType.
     */
    String getAccountAlias(ServiceEntityType serviceEntityType, AccountType accountType);

    void setDarkMode(boolean enabled);

    boolean isValidCode(String code);

    void setServiceNote(ServiceType serviceType, String note);

    void linkAccount(ServiceType serviceType, String account, AccountType accountType);

    void markRecommendationSeen(RecommendationType recommendationType);

    void resetNotifications();

    void createAccountEntry(AccountType accountType, ServiceEntityType serviceEntityType, String value);

    DeletePeriod getServiceCallback(ServiceType serviceType, ServiceApp serviceApp);

    void disableBooster(BoosterId boosterId, String value);

    void unfollowService(ServiceType serviceType);

    TrackersProtectionLevel getTrackersProtectionLevel();

    boolean isServiceLinked(ServiceType serviceType);

    void setBoosterState(BoosterId boosterId, String state);

    boolean isSyncPending();

    BiometricType getBiometricType();

    String getAccountName(ServiceType serviceType, AccountType accountType);

    boolean isLoggedIn();

    void logout();

    /**
     * The result is a boxed Boolean, matching the return type of getOperationResult for the same
     * ServiceOperation.
     */
    void recordOperation(ServiceOperation serviceOperation, Boolean result);

    void removeServiceApp(ServiceType serviceType, ServiceApp serviceApp);

    boolean isServiceActive(ServiceType serviceType);

    boolean isDebugBuild();

    boolean isServiceHidden(ServiceType serviceType);

    void showDebugInfo();

    List<String> getAccountList(ServiceType serviceType, AccountType accountType);

    /**
     * Returns a primitive long, while setAccountId accepts a boxed Long.
     */
    long getAccountId(ServiceType serviceType, AccountType accountType);

    boolean isPasswordSet();

    /**
     * Takes AccountType before ServiceType; every other method here that takes both puts
     * ServiceType first.
     */
    void setAccountEnabled(AccountType accountType, ServiceType serviceType, boolean enabled);

    void setRetryCount(int count);

    void setUserEmail(String email);

    boolean isSyncEnabled();

    boolean isAccountLinked(ServiceType serviceType, AccountType accountType);

    void startSync();

    /**
     * The returned Set of ArchiveStorage fits setServiceTags, whose parameter accepts a Set of
     * ArchiveStorage or of any subtype.
     */
    Set<ArchiveStorage> getServiceOperations(ServiceType serviceType);

    long getLastSyncTime();

    boolean isOfflineMode();

    void stopSync();

    boolean isRecommendationEnabled(RecommendationType recommendationType);

    List<String> getAccountLabels(ServiceEntityType serviceEntityType, AccountType accountType);

    boolean isAdsBlocked();

    void clearRecommendations();

    /**
     * Same parameters and return type as findServiceHandle.
     */
    ArchivePreferences getServiceHandle(ServiceType serviceType, ServiceApp serviceApp);

    List<String> getAccountLabelsList();

    Boolean getOperationResult(ServiceOperation serviceOperation);

    long getSyncCount();

    void resetAll();

    void setTrackersProtectionLevel(TrackersProtectionLevel trackersProtectionLevel);

    boolean isServiceAvailable(ServiceType serviceType);

    void setServiceTags(ServiceType serviceType, Set<? extends ArchiveStorage> tags);

    void enableService(ServiceType serviceType);

    void disableAccount(ServiceType serviceType, AccountType accountType);

    void setBiometricType(BiometricType biometricType);

    void clearBiometric();

    ArchivePreferences findServiceHandle(ServiceType serviceType, ServiceApp serviceApp);

    void openUri(Uri uri);

    String getServiceToken(ServiceType serviceType, ServiceApp serviceApp);

    boolean isFingerprintEnabled();

    /**
     * The token sits between ServiceType and AccountType, the same order as updateAccountToken and
     * setAccountId, whereas getAccountToken takes only the two keys.
     */
    void setAccountToken(ServiceType serviceType, String token, AccountType accountType);

    AccountType getAccountType(ServiceType serviceType);

    void clearAllData();

    void setNotificationsEnabled(boolean enabled);

    boolean isPremium();

    void setSyncInterval(long interval);

    void setAnalytics(boolean enabled);

    void resetRecommendation(RecommendationType recommendationType);

    void setLanguage(String language);

    void setAccountId(ServiceType serviceType, Long id, AccountType accountType);

    void finishOnboarding();

    /**
     * The key pair comes first and the boxed Long id last, the order setServiceToken uses for its
     * token.
     */
    void setServiceId(ServiceType serviceType, ServiceApp serviceApp, Long id);

    /**
     * Needs an Android Context and returns a boxed Long rather than a primitive.
     */
    Long getAppVersion(Context context);

    boolean isTrialActive();

    void requestServiceAuth(ServiceType serviceType);

    void updateAccountToken(ServiceType serviceType, String token, AccountType accountType);
}
