/*
 * Coroutine block for a tap on the details screen's secondary call-to-action. create copies the
 * captured view model into a fresh instance, and invoke runs it. invokeSuspend only touches
 * viewModel.alleVexService and then finishes without suspending.
 */
package belriza;

@qj.e_2(c = "com.examplecorp.logic.viewmodel.allevex.AlleVexDetailsViewModel$onSecondaryCtaClicked$1", f = "AlleVexDetailsViewModel.kt", l = 131, m = "invokeSuspend")
public final class SecondaryCtaClickedContinuation extends qj.i_2 implements vj.p_2 {
    public final AlleVexDetailsViewModel viewModel;

    public SecondaryCtaClickedContinuation(AlleVexDetailsViewModel alleVexDetailsViewModel, oj.d<? super SecondaryCtaClickedContinuation> continuation) {
        super(2, (oj.d) continuation);
        this.viewModel = alleVexDetailsViewModel;
    }

    @Override
    public final oj.d create(Object obj, oj.d continuation) {
        return new SecondaryCtaClickedContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a new instance through create, so the captured view model is
        // carried over and the block starts from its beginning.
        return ((SecondaryCtaClickedContinuation) create((kotlinx.coroutines.d0_2) obj, (oj.d) obj2)).invokeSuspend(kj.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1(obj);
        this.viewModel.alleVexService.getClass();
        return kj.p_2.a;
    }
}
