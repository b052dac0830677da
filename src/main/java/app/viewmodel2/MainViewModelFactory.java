/*
 * Builds a MainViewModel from fourteen injected providers. The constructor stores each provider in
 * its own field by position. get takes one instance from every provider in field order and passes
 * them to the MainViewModel constructor in that same order. Nothing is cached: each get asks every
 * provider again, so whether the instances are shared depends on each provider's own scoping, and
 * a new MainViewModel is created every time.
 */
package app.viewmodel2;

import android.app.KeyguardManager;

import androidx.biometric.BiometricManager;

import app.alerts.AlertsPolicy;
import app.analytics2.AnalyticsTracker;
import app.tornerel.JalreNexStartupOperationsUseCase;
import app.injection.ConsentStore;
import app.zalneto.repository.ZalneToRepository;
import app.report.ReportRepository;
import app.riskfactor.RiskModelPreferences;
import app.service.ServiceController;
import app.usecase.ArchivedServicesUseCase;
import app.usecase.AuthCodesLoadUseCase;
import app.usecase.BoosterIntentUseCase;
import app.windowsize.WindowSizeInfo;

/**
 * Declared as a raw Provider, so get returns Object and callers must cast the result to
 * MainViewModel themselves.
 */
public final class MainViewModelFactory implements javax.inject.Provider {
    /**
     * Constructor position, field order, the order of provider calls in get and the MainViewModel
     * argument order all line up one to one, starting here with ServiceController.
     */
    public final javax.inject.Provider<ServiceController> serviceControllerProvider;
    public final javax.inject.Provider<ZalneToRepository> zalneToRepositoryProvider;
    public final javax.inject.Provider<ReportRepository> reportRepositoryProvider;
    public final javax.inject.Provider<ConsentStore> consentStoreProvider;
    public final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final javax.inject.Provider<AlertsPolicy> alertsPolicyProvider;
    public final javax.inject.Provider<BoosterIntentUseCase> boosterIntentUseCaseProvider;
    public final javax.inject.Provider<WindowSizeInfo> windowSizeInfoProvider;
    /**
     * Supplies the androidx BiometricManager passed to MainViewModel as the ninth argument. It
     * sits next to the platform KeyguardManager, which is the tenth.
     */
    public final javax.inject.Provider<BiometricManager> biometricProvider;
    public final javax.inject.Provider<KeyguardManager> keyguardManagerProvider;
    public final javax.inject.Provider<RiskModelPreferences> riskModelPreferencesProvider;
    public final javax.inject.Provider<JalreNexStartupOperationsUseCase> jalreNexStartupOperationsUseCaseProvider;
    public final javax.inject.Provider<AuthCodesLoadUseCase> authCodesLoadUseCaseProvider;
    public final javax.inject.Provider<ArchivedServicesUseCase> archivedServicesUseCaseProvider;

    @Override
    public final Object get() {
        // Providers are called one at a time in field order. If one throws, the providers after it
        // are not asked and no view model is built.
        ServiceController serviceController = this.serviceControllerProvider.get();
        ZalneToRepository jumboscriptrepository = this.zalneToRepositoryProvider.get();
        ReportRepository reportrepository = this.reportRepositoryProvider.get();
        ConsentStore consentstore = this.consentStoreProvider.get();
        AnalyticsTracker analyticstracker = this.analyticsTrackerProvider.get();
        AlertsPolicy alertspolicy = this.alertsPolicyProvider.get();
        BoosterIntentUseCase boosterintentusecase = this.boosterIntentUseCaseProvider.get();
        WindowSizeInfo windowsizeinfo = this.windowSizeInfoProvider.get();
        BiometricManager biometric = this.biometricProvider.get();
        KeyguardManager keyguardmanager = this.keyguardManagerProvider.get();
        RiskModelPreferences riskmodelpreferences = this.riskModelPreferencesProvider.get();
        JalreNexStartupOperationsUseCase databreachstartupoperationsusecase = this.jalreNexStartupOperationsUseCaseProvider.get();
        AuthCodesLoadUseCase authcodesloadusecase = this.authCodesLoadUseCaseProvider.get();
        ArchivedServicesUseCase archivedservicesusecase = this.archivedServicesUseCaseProvider.get();
        // Arguments follow field order exactly. Changing MainViewModel's parameter list means
        // changing this call, the fields and the constructor positions together.
        return new MainViewModel(serviceController, jumboscriptrepository, reportrepository, consentstore, analyticstracker, alertspolicy, boosterintentusecase, windowsizeinfo, biometric, keyguardmanager, riskmodelpreferences, databreachstartupoperationsusecase, authcodesloadusecase, archivedservicesusecase);
    }

    /**
     * All parameters take raw providers and are matched by position alone. If two are swapped,
     * this still compiles and the mismatch only surfaces when get runs. The seventh supplies
     * BoosterIntentUseCase.
     */
    public MainViewModelFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14) {
        // Each parameter fills the field at the same position: the first feeds
        // serviceControllerProvider and the fourteenth feeds archivedServicesUseCaseProvider. The
        // assignments check no types.
        this.serviceControllerProvider = provider;
        this.zalneToRepositoryProvider = provider2;
        this.reportRepositoryProvider = provider3;
        this.consentStoreProvider = provider4;
        this.analyticsTrackerProvider = provider5;
        this.alertsPolicyProvider = provider6;
        this.boosterIntentUseCaseProvider = provider7;
        this.windowSizeInfoProvider = provider8;
        this.biometricProvider = provider9;
        this.keyguardManagerProvider = provider10;
        this.riskModelPreferencesProvider = provider11;
        this.jalreNexStartupOperationsUseCaseProvider = provider12;
        this.authCodesLoadUseCaseProvider = provider13;
        this.archivedServicesUseCaseProvider = provider14;
    }
}
