/*
 * Keeps the state of GetMyPrivacyScreenUseCase.run across six suspension points. The fields keep
 * the use case and a collector between suspensions. When resumed, invokeSuspend stores the result,
 * sets the sign bit of flags without touching its lower bits, and calls run again.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.i_2;

@DebugMetadata(c = "com.dorlalin.logic.usecase.GetMyPrivacyScreenUseCase", f = "GetMyPrivacyScreenUseCase.kt", l = {46, 47, 48, 49, 50, 51}, m = "run")
public final class PrivacyScreenRunContinuation extends ContinuationImpl {

    public Object input;
    public int flags;
    public GetMyPrivacyScreenUseCase serviceType;
    public i_2 collector;
    public final GetMyPrivacyScreenUseCase this$0;

    public PrivacyScreenRunContinuation(GetMyPrivacyScreenUseCase getMyPrivacyScreenUseCase, Continuation<? super PrivacyScreenRunContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = getMyPrivacyScreenUseCase;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspendResult) {
        this.input = invokeSuspendResult;
        this.flags |= Integer.MIN_VALUE;
        // The input argument is null, so this object alone brings the state back.
        return this.this$0.run(null, this);
    }
}
