/*
 * Resumable frame for RiskSummaryViewModel.buildSummary. invokeSuspend records the value it was
 * resumed with, flags the label and calls buildSummary again with this frame, so that function
 * carries on with the same object.
 */
package app.onboarding3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.DataBreachesSummaryViewModel", f = "DataBreachesSummaryViewModel.kt", l = {65}, m = "getModel")
public final class DataBreachesSummaryModelContinuation extends ContinuationImpl {
    public RiskSummaryViewModel sourceViewModel;
    public Object result;
    public int label;
    public final RiskSummaryViewModel viewModel;

    public DataBreachesSummaryModelContinuation(RiskSummaryViewModel riskSummaryViewModel, Continuation<? super DataBreachesSummaryModelContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = riskSummaryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept on the frame before re-entry, so the re-entered function can read the value this
        // frame was resumed with.
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= 0x80000000;
        return RiskSummaryViewModel.buildSummary(this.viewModel, this);
    }
}
