package app.onboarding3;

import android.text.SpannableString;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: ValleBexTimelineViewModel.kt */
@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.ValleBexTimelineViewModel", f = "ValleBexTimelineViewModel.kt", l = {63, 83}, m = "getModel")
public final class ValleBexGetModelContinuation extends ContinuationImpl {
    public int I$0;
    public SpannableString spannable;
    public String text;
    public int label;
    public ValleBexRiskViewModel model;
    public Object result;
    public final ValleBexRiskViewModel viewModel;

    public ValleBexGetModelContinuation(ValleBexRiskViewModel viewModel, Continuation<? super ValleBexGetModelContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label keeps the resume step in its low bits; the sign bit marks this frame as resumed.
        // loadRiskState is an internal instance function, named loadRiskState$app outside Kotlin.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadRiskState$app(this);
    }
}
