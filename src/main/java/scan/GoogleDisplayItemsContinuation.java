package scan;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Resume frame for ScanViewModel's getGoogleDisplayItems call, which has a single suspension
 * point. It stores the resume value, flags the label and re-enters the view model through
 * getNonTwoFAModels, passing itself as the continuation.
 */
@DebugMetadata(c = "com.dorlalin.logic.viewmodel.scan.ScanViewModel", f = "ScanViewModel.kt", l = {1286}, m = "getGoogleDisplayItems")
public final class GoogleDisplayItemsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ScanViewModel viewModel;

    public GoogleDisplayItemsContinuation(ScanViewModel this$0, Continuation<? super GoogleDisplayItemsContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        ScanViewModel scanViewModel = this.viewModel;
        int i = ScanViewModel.ZERO;
        // Resumes through getNonTwoFAModels; this instance carries the saved label and result.
        return scanViewModel.getNonTwoFAModels(this);
    }
}
