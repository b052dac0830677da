/*
 * Holds the resumption state for a suspended GetChatMessagesUseCase.run call. It keeps the use
 * case, the value handed back on resume and the label that run reads to continue from the right
 * point. invokeSuspend records the value, flags the label and re-enters run with this same object.
 */
package app.chat.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.usecase.chat.GetChatMessagesUseCase", f = "GetChatMessagesUseCase.kt", l = 19, m = "run")
public final class GetChatMessagesRunContinuation extends ContinuationImpl {
    public GetChatMessagesUseCase savedUseCase;
    public int label;
    public Object result;
    public final GetChatMessagesUseCase useCase;

    public GetChatMessagesRunContinuation(GetChatMessagesUseCase getChatMessagesUseCase, Continuation<? super GetChatMessagesRunContinuation> continuation) {
        super((Continuation) continuation);
        this.useCase = getChatMessagesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.run(this);
    }
}
