/*
 * Suspended state for ManageNumbersViewModel's screen refresh. It keeps three view-model
 * references and a label that records where to resume after the suspension.
 */
package ftc.viewmodel;

@qj.e_2(c = "com.examplecorp.logic.viewmodel.ftc.FTCManageNumbersViewModel", f = "FTCManageNumbersViewModel.kt", l = {67}, m = "refreshScreen")
public final class RefreshScreenContinuation extends qj.c_2 {
    public ManageNumbersViewModel currentState;
    public ManageNumbersViewModel previousState;
    public ManageNumbersViewModel screenState;
    public Object result;
    public int suspendLabel;
    public final ManageNumbersViewModel viewModel;

    public RefreshScreenContinuation(ManageNumbersViewModel manageNumbersViewModel, oj.d<? super RefreshScreenContinuation> continuation) {
        super((oj.d) continuation);
        this.viewModel = manageNumbersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendLabel |= Integer.MIN_VALUE;
        // Marks the resume with the sign bit and hands this frame to buildViewState, which
        // continues the refresh from the stored label.
        return ManageNumbersViewModel.buildViewState(this.viewModel, this);
    }
}
