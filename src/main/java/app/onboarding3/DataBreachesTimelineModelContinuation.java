/*
 * Resumable frame for BreachesTimelineViewModel.buildState. Besides the view model, it carries a
 * SpannableString headline, a subtitle string and an int, which this class only holds and never
 * reads. invokeSuspend stores the resume value, flags the label and re-enters buildState with this
 * frame.
 */
package app.onboarding3;

import android.text.SpannableString;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.DataBreachesTimelineViewModel", f = "DataBreachesTimelineViewModel.kt", l = {68, 91}, m = "getModel")
public final class DataBreachesTimelineModelContinuation extends ContinuationImpl {
    public BreachesTimelineViewModel sourceViewModel;
    public SpannableString headline;
    public String subtitle;
    public int spilledInt;
    public Object result;
    public int label;
    public final BreachesTimelineViewModel viewModel;

    public DataBreachesTimelineModelContinuation(BreachesTimelineViewModel breachesTimelineViewModel, Continuation<? super DataBreachesTimelineModelContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = breachesTimelineViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // OR-ing in the top bit keeps the low bits. For example, a label of 2 becomes 0x80000002,
        // which is negative as an int but still reads 2 once that bit is masked off.
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= 0x80000000;
        return BreachesTimelineViewModel.buildState(this.viewModel, this);
    }
}
