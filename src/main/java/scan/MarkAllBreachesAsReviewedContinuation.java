/*
 * Resume frame for markAllBreachesAsReviewed, which has one suspension point. The frame holds the
 * resume value and label plus two slots kept across the suspension. On resume it re-enters
 * ScanViewModel.resolveBreachRecommendations with the view model and itself.
 */
package scan;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.scan.ScanViewModel", f = "ScanViewModel.kt", l = {2089}, m = "markAllBreachesAsReviewed")
public final class MarkAllBreachesAsReviewedContinuation extends ContinuationImpl {
    // Holds a value saved before suspending, so it is still available after the call resumes.
    public Object firstResult;
    public int label;
    public Object result;
    public ScanViewModel scanViewModelRef;
    public final ScanViewModel viewModel;

    public MarkAllBreachesAsReviewedContinuation(ScanViewModel this$0, Continuation<? super MarkAllBreachesAsReviewedContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ScanViewModel.resolveBreachRecommendations(this.viewModel, this);
    }
}
