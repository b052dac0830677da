/*
 * Suspendable handler for an AlleVexStateUpdatedEvent, tied to a RiskFactorViewModel. invoke casts
 * its first argument to the event type, and create stores it on a new instance, which then runs.
 * invokeSuspend only reads the stored event and returns, so the view model is left untouched.
 */
package app.onboarding2;

import app.events2.AlleVexStateUpdatedEvent;

@qj.e_2(c = "com.dorlalin.logic.viewmodel.onboarding.v2.RiskFactorViewModel$viewState$2", f = "RiskFactorViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiskFactorViewModel.kt */
public final class ViewStateContinuation extends qj.i_2 implements vj.p_2 {
    public Object viewStateValue;
    public final RiskFactorViewModel viewModel;

    public ViewStateContinuation(RiskFactorViewModel riskFactorViewModel, oj.d<? super ViewStateContinuation> continuation) {
        super(2, (oj.d) continuation);
        this.viewModel = riskFactorViewModel;
    }

    @Override
    public final oj.d<kj.p_2> create(Object value, oj.d<?> continuation) {
        ViewStateContinuation viewStateContinuation = new ViewStateContinuation(this.viewModel, (oj.d) continuation);
        // Stored on the copy, not on this instance, so each run sees only its own event.
        viewStateContinuation.viewStateValue = value;
        return (oj.d<kj.p_2>) (oj.d) viewStateContinuation;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // An argument of another type fails this cast with ClassCastException before any instance
        // is made.
        return ((ViewStateContinuation) (Object) create((AlleVexStateUpdatedEvent) value, (oj.d) continuation)).invokeSuspend(kj.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutine_suspended = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        // fails on a null event
        ((AlleVexStateUpdatedEvent) this.viewStateValue).getClass();
        return kj.p_2.a;
    }
}
