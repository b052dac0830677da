/*
 * Suspendable block bound to a RiskFactorViewModel. When run, it records the
 * "hackTimeline:reviewHack" analytics pair with "onboarding" and then passes the "ReviewDataLeak"
 * click to the view model. create makes a fresh instance with the same view model for each run and
 * invoke runs that copy, so no state carries between runs; the scope argument is only cast.
 */
package app.onboarding2;

import kotlinx.coroutines.CoroutineScope;

@qj.e_2(c = "com.dorlalin.logic.viewmodel.onboarding.v2.RiskFactorViewModel$onReviewDataLeakClicked$1", f = "RiskFactorViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiskFactorViewModel.kt */
public final class ReviewDataLeakAction extends qj.i_2 implements vj.p_2 {
    public final RiskFactorViewModel viewModel;

    public ReviewDataLeakAction(RiskFactorViewModel riskFactorViewModel, oj.d<? super ReviewDataLeakAction> continuation) {
        this.viewModel = riskFactorViewModel;
        super(2, (oj.d) continuation);
    }

    @Override
    public final oj.d<kj.p_2> create(Object value, oj.d<?> continuation) {
        return (oj.d<kj.p_2>) (oj.d) new ReviewDataLeakAction(this.viewModel, (oj.d) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ReviewDataLeakAction) (Object) create((CoroutineScope) value, (oj.d) continuation)).invokeSuspend(kj.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutine_suspended = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        RiskFactorViewModel riskFactorViewModel = this.viewModel;
        // Tracking comes first, so the event is recorded even if onCtaClicked then throws.
        riskFactorViewModel.analyticsManager.trackNamedPair("hackTimeline:reviewHack", "onboarding");
        riskFactorViewModel.onCtaClicked("ReviewDataLeak");
        return kj.p_2.a;
    }
}
