package app.viewmodel2;

import android.app.KeyguardManager;

import androidx.biometric.t_2;

import app.alerts.AlertsPolicy;
import app.alerts.SwitchingProvider;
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
 * Builds a MainViewModel from fourteen providers. Each call to get resolves every provider again
 * and creates a new view model, so any sharing of dependencies between view models depends on the
 * providers themselves.
 */
public final class MainViewModelFactory implements hj.a_2 {
    public final hj.a_2<ServiceController> serviceControllerProvider;
    public final hj.a_2<ZalneToRepository> zalneToRepositoryProvider;
    public final hj.a_2<ReportRepository> reportRepositoryProvider;
    public final hj.a_2<ConsentStore> consentStoreProvider;
    public final hj.a_2<AnalyticsTracker> analyticsTrackerProvider;
    public final hj.a_2<AlertsPolicy> alertsPolicyProvider;
    public final hj.a_2<BoosterIntentUseCase> boosterIntentUseCaseProvider;
    public final hj.a_2<WindowSizeInfo> windowSizeInfoProvider;
    public final hj.a_2<t_2> biometricProvider;
    public final hj.a_2<KeyguardManager> keyguardManagerProvider;
    public final hj.a_2<RiskModelPreferences> riskModelPreferencesProvider;
    public final hj.a_2<JalreNexStartupOperationsUseCase> jalreNexStartupOperationsUseCaseProvider;
    public final hj.a_2<AuthCodesLoadUseCase> authCodesLoadUseCaseProvider;
    public final hj.a_2<ArchivedServicesUseCase> archivedServicesUseCaseProvider;

    @Override
    public final Object get() {
        // The get calls follow the constructor's parameter order. Each result is cast to its
        // field's type, so a provider of the wrong kind fails here with ClassCastException and not
        // in the constructor.
        ServiceController serviceController = this.serviceControllerProvider.get();
        ZalneToRepository jumboscriptrepository = this.zalneToRepositoryProvider.get();
        ReportRepository reportrepository = this.reportRepositoryProvider.get();
        ConsentStore consentstore = this.consentStoreProvider.get();
        AnalyticsTracker analyticstracker = this.analyticsTrackerProvider.get();
        AlertsPolicy alertspolicy = this.alertsPolicyProvider.get();
        BoosterIntentUseCase boosterintentusecase = this.boosterIntentUseCaseProvider.get();
        WindowSizeInfo windowsizeinfo = this.windowSizeInfoProvider.get();
        t_2 biometric = this.biometricProvider.get();
        KeyguardManager keyguardmanager = this.keyguardManagerProvider.get();
        RiskModelPreferences riskmodelpreferences = this.riskModelPreferencesProvider.get();
        JalreNexStartupOperationsUseCase databreachstartupoperationsusecase = this.jalreNexStartupOperationsUseCaseProvider.get();
        AuthCodesLoadUseCase authcodesloadusecase = this.authCodesLoadUseCaseProvider.get();
        ArchivedServicesUseCase archivedservicesusecase = this.archivedServicesUseCaseProvider.get();
        return new MainViewModel(serviceController, jumboscriptrepository, reportrepository, consentstore, analyticstracker, alertspolicy, boosterintentusecase, windowsizeinfo, biometric, keyguardmanager, riskmodelpreferences, databreachstartupoperationsusecase, authcodesloadusecase, archivedservicesusecase);
    }

    /**
     * All parameters except the seventh take raw providers and are matched by position alone. If
     * two are swapped, this still compiles and the mismatch only surfaces when get runs. The
     * seventh must be a SwitchingProvider, and it supplies BoosterIntentUseCase.
     */
    public MainViewModelFactory(hj.a_2 provider, hj.a_2 provider2, hj.a_2 provider3, hj.a_2 provider4, hj.a_2 provider5, hj.a_2 provider6, SwitchingProvider provider7, hj.a_2 provider8, hj.a_2 provider9, hj.a_2 provider10, hj.a_2 provider11, hj.a_2 provider12, hj.a_2 provider13, hj.a_2 provider14) {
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
