/*
 * Suspendable body that writes one showWebview value into a TwoFASetupViewModel's model: each run
 * copies the current model through copy$default with that flag and hands the copy to updateModel.
 */
package app.twofa2;

import app.twofa.state.TwoFASetupModel;
import app.twofa.state.TwoFASetupViewState;

@qj.e_2(
        f = "TwoFASetupViewModel.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.dorlalin.logic.viewmodel.twofa.TwoFASetupViewModel$showTwoFAWebview$1"
)
public final class ShowWebviewCollector extends qj.i_2 implements vj.p_2 {
    public final boolean showWebview;
    public final TwoFASetupViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object $result) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        TwoFASetupViewModel $this$updateModel$iv = this.viewModel;
        TwoFASetupViewState viewState = (TwoFASetupViewState) this.viewModel.currentViewState();
        // If the current model is null, updateModel receives null rather than a copy carrying the
        // flag.
        TwoFASetupModel it = viewState.model;
        $this$updateModel$iv.updateModel(it != null ? TwoFASetupModel.copy$default(it, null, false, showWebview, 31) : null);
        return kj.p_2.a;
    }

    @Override
    public final oj.d<kj.p_2> create(Object value, oj.d<?> completion) {
        // Carries showWebview over along with the view model, so the fresh instance that invoke
        // runs applies the same flag captured here.
        return (oj.d) (new ShowWebviewCollector(this.viewModel, this.showWebview, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShowWebviewCollector) (Object) this.create(p1, (oj.d) p2)).invokeSuspend(kj.p_2.a);
    }

    public ShowWebviewCollector(TwoFASetupViewModel viewModel, boolean showWebview, oj.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.showWebview = showWebview;
    }
}
