/*
 * Builds one of five view models on each get(), picked by kind, from two injected providers.
 * primaryProvider always supplies the first constructor argument and secondaryProvider the second.
 * Each call creates a new view model from whatever the two providers return at that moment.
 */
package app.settings.actions;

import android.content.Context;

import app.briefing3.BriefingSurveyViewModel;
import app.briefing3.RateJumboViewModel;
import app.analytics2.AnalyticsTracker;
import app.service.ServiceController;
import app.pelrario.TrackingReportViewModel;
import app.usecase.ExportArchivedContentUseCase;
import app.usecase.GetArchivedContentUseCase;
import app.usecase.ThemeSettingsUseCase;
import app.usecase.TrackersProtectionContent;
import app.vault.viewmodel.ArchivedContentViewModel;

import javax.inject.Provider;

public final class DependencySwitchProvider implements Provider {

    public final Provider primaryProvider;
    public final Provider secondaryProvider;
    /**
     * 0 selects ThemeSettingsViewModel, 1 TrackingReportViewModel, 2 ArchivedContentViewModel and
     * 3 BriefingSurveyViewModel; any other value, negative ones included, falls to
     * RateJumboViewModel.
     */
    public final int kind;

    /**
     * The casts must match kind: for example, kind 3 needs a Context from primaryProvider and an
     * AnalyticsTracker from secondaryProvider. Otherwise get() throws ClassCastException.
     */
    public final Object get() {
        switch (kind) {
            case 0:

                ThemeSettingsUseCase useCaseProvider = (ThemeSettingsUseCase) primaryProvider.get();
                Context contextProvider = (Context)secondaryProvider.get();

                return new ThemeSettingsViewModel(useCaseProvider, contextProvider);

            case 1:

                TrackersProtectionContent trackersProtectionContentProvider = (TrackersProtectionContent)primaryProvider.get();
                ServiceController analyticsManagerProvider = (ServiceController)secondaryProvider.get();

                return new TrackingReportViewModel(trackersProtectionContentProvider, analyticsManagerProvider);

            case 2:

                GetArchivedContentUseCase getArchivedContentUseCaseProvider = (GetArchivedContentUseCase)primaryProvider.get();
                ExportArchivedContentUseCase exportArchivedContentUseCaseProvider = (ExportArchivedContentUseCase)secondaryProvider.get();

                return new ArchivedContentViewModel(getArchivedContentUseCaseProvider, exportArchivedContentUseCaseProvider);

            case 3:

                Context appCommonFactoryProvider = (Context)primaryProvider.get();
                AnalyticsTracker AnalyticsTrackerProvider = (AnalyticsTracker)secondaryProvider.get();

                return new BriefingSurveyViewModel(appCommonFactoryProvider, AnalyticsTrackerProvider);

            default:

                Context appCommonFactoryProvider1 = (Context)primaryProvider.get();
                ServiceController appStateManagerProvider = (ServiceController)secondaryProvider.get();

                return new RateJumboViewModel(appCommonFactoryProvider1, appStateManagerProvider);
        }
    }

    /**
     * The argument order is primary, secondary, kind, so swapping the two providers makes get()
     * fail its casts for every kind.
     */
    public DependencySwitchProvider(Provider provider, Provider provider2, int kind) {
        this.kind = kind;
        primaryProvider = provider;
        secondaryProvider = provider2;
    }


}
