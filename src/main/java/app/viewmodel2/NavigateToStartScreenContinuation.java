/*
 * Holds the suspended state of MainViewModel.navigateToStartScreen, two flags and a view model,
 * plus the resume value and label. invokeSuspend saves the value, sets label's sign bit and calls
 * the method again with false and this object.
 */
package app.viewmodel2;

@qj.e_2(c = "com.dorlalin.logic.viewmodel.main.MainViewModel", f = "MainViewModel.kt", l = {125, 127, 129, 130, 131, 132}, m = "navigateToStartScreen")
public final class NavigateToStartScreenContinuation extends qj.c_2 {
    public boolean flagOne;
    public boolean flagTwo;
    public Object result;
    public int label;
    public final MainViewModel this$0;
    public MainViewModel viewModel;

    public NavigateToStartScreenContinuation(MainViewModel mainViewModel, oj.d<? super NavigateToStartScreenContinuation> continuation) {
        super((oj.d) continuation);
        this.this$0 = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = MainViewModel.$stable;
        return this.this$0.navigateToStartScreen(false, this);
    }
}
