/*
 * Builds the Wi-Fi protection screen state for AlleVexBoosterViewModel from one access point. It
 * prefers the point passed in the screen arguments, falls back to the service's current access
 * point, and closes the screen when neither exists. Otherwise it chooses the icon, title, subtitle
 * and button texts from whether the network is secure and whether insurance is active. It then
 * publishes them as a new AlleVexBoosterViewState, running to completion without suspending.
 */
package belriza;

import com.dorlalin.R;
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability;
import com.dorlalin.core.entity.allevex.WifiAccessPoint;

import allevex.state.AlleVexBoosterViewState;
import allevex.state.AlleVexInfoState;

@qj.e_2(c = "com.examplecorp.logic.viewmodel.allevex.AlleVexBoosterViewModel$updateScreen$1", f = "AlleVexBoosterViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateScreenContinuation extends qj.i_2 implements vj.p_2 {
    public final AlleVexBoosterViewModel.Args accessPointState;
    public final AlleVexBoosterViewModel viewModel;

    public UpdateScreenContinuation(AlleVexBoosterViewModel.Args args, AlleVexBoosterViewModel alleVexBoosterViewModel, oj.d<? super UpdateScreenContinuation> continuation) {
        super(2, (oj.d) continuation);
        this.accessPointState = args;
        this.viewModel = alleVexBoosterViewModel;
    }

    @Override
    public final oj.d create(Object obj, oj.d continuation) {
        return new UpdateScreenContinuation(this.accessPointState, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateScreenContinuation) create((kotlinx.coroutines.d0_2) obj, (oj.d) obj2)).invokeSuspend(kj.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1(obj);
        WifiAccessPoint wifiAccessPoint = this.accessPointState.accessPoint;
        AlleVexBoosterViewModel alleVexBoosterViewModel = this.viewModel;
        // The argument takes priority, so getCurrentAccessPoint is only consulted when no point
        // was passed in.
        if (wifiAccessPoint == null) {
            wifiAccessPoint = alleVexBoosterViewModel.alleVexService.getCurrentAccessPoint();
        }
        if (wifiAccessPoint == null) {
            // With no access point there is nothing to describe, so the screen closes and no state
            // is published.
            alleVexBoosterViewModel.closeScreen();
        } else {
            String capabilities = wifiAccessPoint.getCapabilities();
            // A network counts as secured when it advertises WPA2, WPA or WEP
            boolean isSecure = jm.s_2.V1(capabilities, "WPA2", true) || jm.s_2.V1(capabilities, "WPA", true)
                    || jm.s_2.V1(capabilities, "WEP", true);
            InsuranceAvailability availability = alleVexBoosterViewModel.contentAccessManager.getInsuranceAvailability();
            // isSecure chooses between the green-check and error drawables. The same flag also
            // drives the title, the subtitle and whether a secondary button exists.
            Integer icon = new Integer(isSecure ? R.drawable.risk_wifi_protect_green_check : R.drawable.risk_wifi_protect_error);
            // Both title strings receive the SSID as their format argument, so either one can name
            // the network.
            String title = isSecure ? alleVexBoosterViewModel.context.getString(R.string.wifi_protect_wifi_is_secure, wifiAccessPoint.getSSID()) : alleVexBoosterViewModel.context.getString(R.string.wifi_protect_wifi_is_not_secure, wifiAccessPoint.getSSID());
            String subtitle = isSecure ? alleVexBoosterViewModel.context.getString(R.string.wifi_protect_secure_subtitle) : alleVexBoosterViewModel.context.getString(R.string.wifi_protect_not_secure_subtitle);
            // The primary button depends only on insurance: ACTIVE shows the done label, and any
            // other availability shows the review-step label, whatever the security result.
            String primaryCta = availability == InsuranceAvailability.ACTIVE ? alleVexBoosterViewModel.context.getString(R.string.done_label) : alleVexBoosterViewModel.context.getString(R.string.review_leak_step_2_cta);
            // A null label here means a secure network gets no secondary action.
            String secondaryCta = isSecure ? null : alleVexBoosterViewModel.context.getString(R.string.unsecure_wifi_review_step_1_secondary_cta);
            AlleVexInfoState.Content info = new AlleVexInfoState.Content(icon, title, subtitle, primaryCta, secondaryCta);
            kotlinx.coroutines.flow.d0_2<AlleVexBoosterViewState> state = alleVexBoosterViewModel.getState();
            AlleVexBoosterViewState alleVexBoosterViewState = (AlleVexBoosterViewState) alleVexBoosterViewModel.currentViewState();
            alleVexBoosterViewState.getClass();
            // The new state is built entirely from info; the current state is read, but none of
            // its fields are carried over.
            state.setValue(new AlleVexBoosterViewState(info.icon, info.title, info.subtitle, info.primaryCta, info.secondaryCta));
        }
        return kj.p_2.a;
    }
}
