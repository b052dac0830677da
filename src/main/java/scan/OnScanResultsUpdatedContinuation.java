/*
 * Resume frame for onScanResultsUpdated, which has two suspension points. Two lists and a
 * view-model reference are held across those points. invokeSuspend stores the resume value, flags
 * the label and re-enters ScanViewModel.onScanResultsUpdated with the view model and this frame.
 */
package scan;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.scan.ScanViewModel", f = "ScanViewModel.kt", l = {1154, 1157}, m = "onScanResultsUpdated")
public final class OnScanResultsUpdatedContinuation extends ContinuationImpl {
    // Kept in the frame so items gathered before a suspension are still there after it.
    public ArrayList changedItems;
    public ScanViewModel scanViewModelRef;
    public ArrayList results;
    public int label;
    public Object result;
    public final ScanViewModel viewModel;

    public OnScanResultsUpdatedContinuation(ScanViewModel this$0, Continuation<? super OnScanResultsUpdatedContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ScanViewModel.onScanResultsUpdated(this.viewModel, this);
    }
}
