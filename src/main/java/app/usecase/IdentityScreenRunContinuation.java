/*
 * Keeps the state of GetMyIdentityScreenUseCase.run across eight suspension points, the most of
 * any screen in this package. Its fields hold the use case and a collector between suspensions.
 * invokeSuspend stores the resumed value, sets the sign bit of flags and calls run again.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.i_2;

@DebugMetadata(c = "com.dorlalin.logic.usecase.GetMyIdentityScreenUseCase", f = "GetMyIdentityScreenUseCase.kt", l = {46, 48, 49, 50, 51, 52, 53, 55}, m = "run")
public final class IdentityScreenRunContinuation extends ContinuationImpl {

    public Object input;
    public int flags;
    public GetMyIdentityScreenUseCase serviceType;
    public i_2 collector;
    public final GetMyIdentityScreenUseCase this$0;

    public IdentityScreenRunContinuation(GetMyIdentityScreenUseCase getMyIdentityScreenUseCase, Continuation<? super IdentityScreenRunContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = getMyIdentityScreenUseCase;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspendResult) {
        this.input = invokeSuspendResult;
        this.flags |= Integer.MIN_VALUE;
        // run gets null as its input, so this continuation alone carries the state.
        return this.this$0.run(null, this);
    }
}
