/*
 * Resumable frame for RiskIdTheftViewModel.buildRiskContent, holding the view model, a resume
 * value and a label. On resume it stores the value and calls buildRiskContent again with itself.
 */
package app.onboarding3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.RiskIDTheftViewModel", f = "RiskIDTheftViewModel.kt", l = {60}, m = "getModel")
public final class RiskIDTheftModelContinuation extends ContinuationImpl {
    public RiskIdTheftViewModel sourceViewModel;
    public Object result;
    public int label;
    public final RiskIdTheftViewModel viewModel;

    public RiskIDTheftModelContinuation(RiskIdTheftViewModel riskIdTheftViewModel, Continuation<? super RiskIDTheftModelContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = riskIdTheftViewModel;
    }

    // Returns the result of re-entering buildRiskContent unchanged. If that call suspends again,
    // this same frame is the one resumed next time.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= 0x80000000;
        return RiskIdTheftViewModel.buildRiskContent(this.viewModel, this);
    }
}
