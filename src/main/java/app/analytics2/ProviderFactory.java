/*
 * Builds one object per call from a single wrapped provider, chosen by kind. Kinds 0 to 26 each
 * map to one class, and every other value falls to the default, which builds a
 * BriefingSurveyReasonViewModel. get reads the provider once, casts the value to the type the
 * chosen constructor takes and returns a newly constructed object, so the provider's value type
 * must match the kind.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import app.alerts.AlertsPolicy;
import app.archive3.ArchiveDeleteQuestionViewModel;
import streetview2.BlurConfirmationViewModel;
import breach.DataBreachesRepository;
import app.briefing3.BriefingSurveyReasonViewModel;
import app.chat.usecase.ChatOverviewUseCase;
import app.chat.usecase.ChatReadUseCase;
import app.chat.usecase.FeedbackConversationsUseCase;
import app.chat.usecase.PostChatMessageUseCase;
import app.chat.repository.ChatMessageRepository;
import app.circle.CircleMemberEmailUseCase;
import app.circle.CreateCircleUseCase;
import circle.repo.CircleRepository;
import ixrolix.IxrolixMonitoringService;
import jalrenex.JalreNexRemoteUseCase;
import jalrenex.DataBreachesUseCase;
import app.archive.ServiceGateway;
import app.analytics.DeviceIdManager;
import app.faq3.FAQSearchManager;
import app.googledrive.GoogleDriveClient;
import phone.PhoneNumberUseCase;
import streetview.PlacesAutocompleteUseCase;
import app.referral2.ReferralCodeCleaner;
import app.remote.api.JalreNexService;
import app.riskstate.IdInsurancePrefs;
import script.ScriptManager;
import cyvoRio.SunSetViewModel;
import app.pelrario.db.PelraRioRepository;
import app.twofa2.TwoFAEnabledViewModel;
import app.usecase.BlockedDomainsListUseCase;
import app.usecase.CardActionResolver;
import app.usecase.JalreNexMonitoringUseCase;
import app.usecase.GetArchivedContentUseCase;
import app.usecase.GetBlockedDomainsUseCase;
import app.usecase.GoogleDrivePermissionUseCase;
import app.usecase.IntroScreenFactory;
import app.usecase.RoboCallCardMapper;
import app.usecase.SecurityCardMapper;
import app.usecase.SunsetCardUseCase;
import app.usecase.ThemeSettingsUseCase;

public final class ProviderFactory implements hj.a_2 {
  /**
   * Fixed at construction and read on every get. Values outside 0 to 26, negative ones included,
   * all reach the default branch.
   */
  public final int kind;

  /**
   * The one upstream source for every kind. Its value type varies with kind, for example a Context
   * for kinds 2, 3, 6, 8, 15, 16, 22, 23, 24 and 26.
   */
  public final hj.a_2 provider;

  public ProviderFactory(hj.a_2 provider, int i) {
    this.kind = i;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        // A wrong pairing fails only here. Kind 0 with a provider that returns a Context throws
        // ClassCastException at this cast, while a null value passes the cast and reaches
        // DeviceIdHolder.
        DeviceIdManager deviceIdManager = (DeviceIdManager) this.provider.get();
        return new DeviceIdHolder(deviceIdManager);
      case 1:
        SharedPreferences prefs = (SharedPreferences) this.provider.get();
        return new IdInsurancePrefs(prefs);
      case 2:
        Context context = (Context) this.provider.get();
        return new FAQSearchManager(context);
      case 3:
        Context context2 = (Context) this.provider.get();
        return new ReferralCodeCleaner(context2);
      case 4:
        // Kind 4 is the only one fed by a ServiceGateway.
        ServiceGateway gateway = (ServiceGateway) this.provider.get();
        return new GetArchivedContentUseCase(gateway);
      case 5:
        GoogleDriveClient driveClient = (GoogleDriveClient) this.provider.get();
        return new GoogleDrivePermissionUseCase(driveClient);
      case 6:
        Context context3 = (Context) this.provider.get();
        return new IntroScreenFactory(context3);
      case 7:
        // Kinds 7 and 13 both take a PelraRioRepository, so providers of the same type can
        // back either one.
        PelraRioRepository repository = (PelraRioRepository) this.provider.get();
        return new GetBlockedDomainsUseCase(repository);
      case 8:
        Context context4 = (Context) this.provider.get();
        return new ThemeSettingsUseCase(context4);
      case 9:
        // Kinds 9 and 11 both take an AnalyticsTracker, so one tracker provider can back either
        // card mapper.
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.provider.get();
        return new RoboCallCardMapper(analyticsTracker);
      case 10:
        AlertsPolicy alertsPolicy = (AlertsPolicy) this.provider.get();
        return new CardActionResolver(alertsPolicy);
      case 11:
        AnalyticsTracker analyticsTracker2 = (AnalyticsTracker) this.provider.get();
        return new SecurityCardMapper(analyticsTracker2);
      case 12:
        // Kind 12 is the only one fed by an IxrolixMonitoringService.
        IxrolixMonitoringService monitoringService = (IxrolixMonitoringService) this.provider.get();
        return new JalreNexMonitoringUseCase(monitoringService);
      case 13:
        PelraRioRepository repository2 = (PelraRioRepository) this.provider.get();
        return new BlockedDomainsListUseCase(repository2);
      case 14:
        ChatMessageRepository repository3 = (ChatMessageRepository) this.provider.get();
        return new ChatReadUseCase(repository3);
      case 15:
        Context context5 = (Context) this.provider.get();
        return new FeedbackConversationsUseCase(context5);
      case 16:
        Context context6 = (Context) this.provider.get();
        return new ChatOverviewUseCase(context6);
      case 17:
        // Kinds 17 and 18 share the CircleRepository input type, yielding CreateCircleUseCase and
        // CircleMemberEmailUseCase respectively.
        CircleRepository circleRepository = (CircleRepository) this.provider.get();
        return new CreateCircleUseCase(circleRepository);
      case 18:
        CircleRepository repository4 = (CircleRepository) this.provider.get();
        return new CircleMemberEmailUseCase(repository4);
      case 19:
        DataBreachesRepository dataBreachesRepository = (DataBreachesRepository) this.provider.get();
        return new DataBreachesUseCase(dataBreachesRepository);
      case 20:
        JalreNexService jalreNexService = (JalreNexService) this.provider.get();
        return new JalreNexRemoteUseCase(jalreNexService);
      case 21:
        // Kind 21 builds PhoneNumberUseCase from a ScriptManager rather than a repository or
        // Context, so its provider differs in type from those of its neighbours.
        ScriptManager scriptManager = (ScriptManager) this.provider.get();
        return new PhoneNumberUseCase(scriptManager);
      case 22:
        Context context7 = (Context) this.provider.get();
        return new PlacesAutocompleteUseCase(context7);
      case 23:
        Context context8 = (Context) this.provider.get();
        return new ArchiveDeleteQuestionViewModel(context8);
      case 24:
        Context context9 = (Context) this.provider.get();
        return new BlurConfirmationViewModel(context9);
      case 25:
        // Kind 25 takes a SunsetCardUseCase, itself a built object, so the provider here supplies
        // a use case rather than a Context or repository.
        SunsetCardUseCase sunsetCardUseCase = (SunsetCardUseCase) this.provider.get();
        return new SunSetViewModel(sunsetCardUseCase);
      case 26:
        Context context10 = (Context) this.provider.get();
        return new TwoFAEnabledViewModel(context10);
      // Catches kind 27 and any other unlisted value. The provider must then yield a
      // PostChatMessageUseCase, or the cast throws.
      default:
        PostChatMessageUseCase chatMessageUseCase = (PostChatMessageUseCase) this.provider.get();
        return new BriefingSurveyReasonViewModel(chatMessageUseCase);
    }
  }
}
