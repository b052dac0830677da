/*
 * Suspendable block bound to a RiskFactorViewModel; when run, its one effect is to pass the
 * "InsuranceEnrolledCompleted" click to onCtaClicked. invoke builds a fresh instance through
 * create, which carries over only the view model, and runs that copy; the incoming value is cast
 * to CoroutineScope and then dropped.
 */
package app.onboarding2;

import kotlinx.coroutines.CoroutineScope;

@qj.e_2(c = "com.dorlalin.logic.viewmodel.onboarding.v2.RiskFactorViewModel$handleEnrollmentResult$1", f = "RiskFactorViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiskFactorViewModel.kt */
public final class EnrollmentCompletedAction extends qj.i_2 implements vj.p_2 {
    public final RiskFactorViewModel viewModel;

    public EnrollmentCompletedAction(RiskFactorViewModel riskFactorViewModel, oj.d<? super EnrollmentCompletedAction> continuation) {
        this.viewModel = riskFactorViewModel;
        super(2, (oj.d) continuation);
    }

    @Override
    public final oj.d<kj.p_2> create(Object value, oj.d<?> continuation) {
        return (oj.d<kj.p_2>) (oj.d) new EnrollmentCompletedAction(this.viewModel, (oj.d) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((EnrollmentCompletedAction) (Object) create((CoroutineScope) value, (oj.d) continuation)).invokeSuspend(kj.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutine_suspended = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        // Only this label differs from ReviewDataLeakAction, which passes "ReviewDataLeak" and
        // tracks analytics first.
        this.viewModel.onCtaClicked("InsuranceEnrolledCompleted");
        return kj.p_2.a;
    }
}
