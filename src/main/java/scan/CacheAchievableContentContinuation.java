/*
 * Keeps the state of ScanViewModel's suspended cacheAchievableContent call between its suspension
 * points: the resume value, the label and a view-model reference. On resume, invokeSuspend records
 * the value, flags the label and re-enters ScanViewModel.fetchArchivedPosts with a null first
 * argument and this frame.
 */
package scan;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.scan.ScanViewModel", f = "ScanViewModel.kt", l = {1043, 1063}, m = "cacheAchievableContent")
public final class CacheAchievableContentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public ScanViewModel scanViewModelRef;
    public final ScanViewModel viewModel;

    public CacheAchievableContentContinuation(ScanViewModel this$0, Continuation<? super CacheAchievableContentContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit marks the frame as being resumed; the lower bits still identify the
        // suspension point.
        this.label |= Integer.MIN_VALUE;
        return ScanViewModel.fetchArchivedPosts(null, this.viewModel, this);
    }
}
