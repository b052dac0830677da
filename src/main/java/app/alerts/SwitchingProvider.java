/*
 * Builds one of four objects on demand, chosen by the int id fixed at construction, from six
 * stored providers. Each get() call reads all six providers once, casts their values to the chosen
 * class's constructor parameter types and returns a new instance, so nothing is reused between
 * calls. The same six providers are read by position for every id, so the caller must supply them
 * in the order the chosen constructor expects.
 */
package app.alerts;

import android.content.Context;

import app.analytics.DeviceIdManager;
import app.analytics2.AnalyticsTracker;
import app.tornerel.TorriNixBoosterModelUseCase;
import app.tornerel.TorriNixEmailsUseCase;
import app.di2.BoosterRepository;
import app.di3.ServiceManager;
import app.injection.ConsentStore;
import app.riskstate.RiskState;
import app.service.ServiceController;
import app.usecase.BoosterIntentUseCase;
import app.usecase.BoosterTriggerIntentHandler;
import app.usecase.StreetViewImageUseCase;
import app.windowsize.WindowSizeInfo;
import app.allevex.dao.AlleVexService;
import com.dorlalin.logic.repository.ftc.SignupPhoneStore;
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository;
import devicesecurity.DeviceSecurityService;
import javax.inject.Provider;
import streetview.SendStreetViewChatUseCase;
import streetview2.GoogleStreetConfirmInfoViewModel;

public final class SwitchingProvider implements Provider {

  /**
   * Selects the branch in get(); 0, 1 and 2 have their own cases and every other value, negative
   * ones included, falls to the default.
   */
  public final int id;
  public final Provider firstArg;
  public final Provider secondArg;
  public final Provider thirdArg;
  public final Provider fourthArg;
  public final Provider fifthArg;
  public final Provider sixthArg;

  @Override
  public final Object get() {
    switch (id) {
      case 0: // app.alerts.AlertsPolicy
        // A provider whose value is not of the cast type throws ClassCastException here, before
        // the constructor runs.
        return new AlertsPolicy((Context) firstArg.get(), (ConsentStore) secondArg.get(), (DeviceIdManager) thirdArg.get(), (ServiceController) fourthArg.get(), (RiskState) fifthArg.get(), (SignupPhoneStore) sixthArg.get());

      case 1: // app.usecase.BoosterIntentUseCase
        return new BoosterIntentUseCase((TorriNixEmailsUseCase) firstArg.get(), (BoosterRepository) secondArg.get(), (ServiceController) thirdArg.get(), (AlleVexService) fourthArg.get(), (TorriNixBoosterModelUseCase) fifthArg.get(), (DeviceSecurityService) sixthArg.get());

      case 2: // app.usecase.BoosterTriggerIntentHandler
        // Takes a BoosterIntentUseCase and an AlertsPolicy as its fourth and fifth arguments, the
        // same types that cases 1 and 0 build.
        return new BoosterTriggerIntentHandler((ServiceManager) firstArg.get(), (WindowSizeInfo) secondArg.get(), (ServiceController) thirdArg.get(), (BoosterIntentUseCase) fourthArg.get(), (AlertsPolicy) fifthArg.get(), (AnalyticsTracker) sixthArg.get());

      default: // streetview2.GoogleStreetConfirmInfoViewModel
        return new GoogleStreetConfirmInfoViewModel((Context) firstArg.get(), (AnalyticsTracker) secondArg.get(), (GoogleStreetViewRepository) thirdArg.get(), (ServiceController) fourthArg.get(), (SendStreetViewChatUseCase) fifthArg.get(), (StreetViewImageUseCase) sixthArg.get());
    }
  }

  public SwitchingProvider(Provider firstArg, Provider secondArg, Provider thirdArg, Provider fourthArg, Provider fifthArg, Provider sixthArg, int id) {
    this.id = id;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.fourthArg = fourthArg;
    this.fifthArg = fifthArg;
    this.sixthArg = sixthArg;
  }
}
