/*
 * Holds the suspended state of AlleVexDetailsViewModel.buildViewState between its suspension
 * points.
 */
package belriza;

@qj.e_2(c = "com.examplecorp.logic.viewmodel.allevex.AlleVexDetailsViewModel", f = "AlleVexDetailsViewModel.kt", l = {41, 42}, m = "updateViewState")
public final class UpdateViewStateContinuation extends qj.c_2 {
    public AlleVexDetailsViewModel viewModel;
    public int savedValue;
    public final AlleVexDetailsViewModel viewModel2;
    public Object result;
    public int flags;

    public UpdateViewStateContinuation(AlleVexDetailsViewModel alleVexDetailsViewModel, oj.d<? super UpdateViewStateContinuation> continuation) {
        super((oj.d) continuation);
        this.viewModel2 = alleVexDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of flags is the Kotlin resume marker, so buildViewState continues
        // from its saved position rather than starting over.
        this.flags |= Integer.MIN_VALUE;
        return AlleVexDetailsViewModel.buildViewState(viewModel2, this);
    }
}
