/*
 * Keeps the state of GetProtectCardsUseCase.run across its single suspension point. It holds only
 * the resume value and flags, with no extra fields. invokeSuspend stores the result, sets the sign
 * bit of flags and calls run with just this continuation.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.usecase.GetProtectCardsUseCase", f = "GetProtectCardsUseCase.kt", l = 27, m = "run")
public final class ProtectCardsRunContinuation extends ContinuationImpl {

    public Object input;
    public int flags;
    public final GetProtectCardsUseCase this$0;

    public ProtectCardsRunContinuation(GetProtectCardsUseCase getProtectCardsUseCase, Continuation<? super ProtectCardsRunContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = getProtectCardsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspendResult) {
        this.input = invokeSuspendResult;
        this.flags |= Integer.MIN_VALUE;
        // run takes only the continuation, unlike the screen use cases, which also get a null
        // input.
        return this.this$0.run(this);
    }
}
