/*
 * Carries a suspended MainViewModel.prepareAppServices call's view model, resume value and label.
 * invokeSuspend stores the value in result, sets label's sign bit and calls the static
 * prepareAppServices with the same view model and this object.
 */
package app.viewmodel2;

@qj.e_2(c = "com.dorlalin.logic.viewmodel.main.MainViewModel", f = "MainViewModel.kt", l = {95, 98, 101, 104, 108, 110}, m = "prepareAppServices")
public final class PrepareAppServicesContinuation extends qj.c_2 {
    public Object result;
    public int label;
    public final MainViewModel this$0;
    public MainViewModel viewModel;

    public PrepareAppServicesContinuation(MainViewModel mainViewModel, oj.d<? super PrepareAppServicesContinuation> continuation) {
        super((oj.d) continuation);
        this.this$0 = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MainViewModel.prepareAppServices(this.this$0, this);
    }
}
