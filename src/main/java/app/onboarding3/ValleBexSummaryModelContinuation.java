/*
 * Resumable frame for ValleBexSummaryViewModel.buildUiState. On resume it stores the value, sets
 * the top bit of label and calls buildUiState as an instance method on the held view model,
 * passing only this frame.
 */
package app.onboarding3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.ValleBexSummaryViewModel", f = "ValleBexSummaryViewModel.kt", l = {64}, m = "getModel")
public final class ValleBexSummaryModelContinuation extends ContinuationImpl {
    public ValleBexSummaryViewModel sourceViewModel;
    public Object result;
    public int label;
    public final ValleBexSummaryViewModel viewModel;

    public ValleBexSummaryModelContinuation(ValleBexSummaryViewModel valleBexSummaryViewModel, Continuation<? super ValleBexSummaryModelContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = valleBexSummaryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first, since the call below is handed this same object and the stored value
        // travels with it.
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= 0x80000000;
        return this.viewModel.buildUiState(this);
    }
}
