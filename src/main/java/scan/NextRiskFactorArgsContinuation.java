/*
 * Resume frame for getNextRiskFactorArgs, which has two suspension points. The frame keeps a
 * risk-factor key string and a view-model reference alive across them. invokeSuspend stores the
 * resume value, flags the label and re-enters ScanViewModel.buildRiskFactorArgs with this frame.
 */
package scan;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.scan.ScanViewModel", f = "ScanViewModel.kt", l = {2298, 2300}, m = "getNextRiskFactorArgs")
public final class NextRiskFactorArgsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    // Saved before a suspension so the key is still at hand when the call resumes.
    public String riskFactorKey;
    public ScanViewModel scanViewModelRef;
    public final ScanViewModel viewModel;

    public NextRiskFactorArgsContinuation(ScanViewModel this$0, Continuation<? super NextRiskFactorArgsContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ScanViewModel.buildRiskFactorArgs(this.viewModel, this);
    }
}
