/*
 * Suspendable body tied to a TwoFASetupViewModel: each run replaces the current model with a
 * copy$default copy built from the view model's button text. Then, if the view model's args name a
 * service type, it hands a new OnEnable2FACoroutine for that type to s_2.L0.
 */
package app.twofa2;

import androidx.activity.s_2;
import androidx.constraintlayout.widget.i_2;

import app.twofa.state.TwoFASetupModel;
import app.twofa.state.TwoFASetupViewState;

import com.dorlalin.core.service.ServiceType;

@qj.e_2(
        f = "TwoFASetupViewModel.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.dorlalin.logic.viewmodel.twofa.TwoFASetupViewModel$onLoginSuccess$1"
)
public final class OnLoginSuccessCollector extends qj.i_2 implements vj.p_2 {
    public final TwoFASetupViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object $result) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        TwoFASetupViewModel $this$updateModel$iv = this.viewModel;
        // Casts the current view state directly, so a state of another type throws
        // ClassCastException and a null state fails when model is read.
        TwoFASetupViewState viewState = (TwoFASetupViewState) this.viewModel.currentViewState();
        TwoFASetupModel it = viewState.model;
        // A null model stays null: updateModel then receives null instead of a copy.
        $this$updateModel$iv.updateModel(it != null ? TwoFASetupModel.copy$default(it, viewModel.getButtonText(), false, false, 55) : null);
        TwoFASetupViewModel.Args args = viewModel.args;
        // With no args, or args without a service type, the body only updates the model and passes
        // nothing to s_2.L0.
        if (args != null) {
            ServiceType serviceType = args.serviceType;
            if (serviceType != null) {
                s_2.L0(i_2.e0(this.viewModel), null, null, new OnEnable2FACoroutine(this.viewModel, serviceType, null), 3);
            }
        }

        return kj.p_2.a;
    }

    @Override
    public final oj.d<kj.p_2> create(Object value, oj.d<?> completion) {
        return (oj.d) (new OnLoginSuccessCollector(this.viewModel, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OnLoginSuccessCollector) (Object) this.create(p1, (oj.d) p2)).invokeSuspend(kj.p_2.a);
    }

    public OnLoginSuccessCollector(TwoFASetupViewModel viewModel, oj.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
}
