/*
 * Holds the resumption state for GetUnreadChatConversationsUseCase.run. label tells run which step
 * to continue from, and result holds the value handed back when the coroutine resumes.
 * invokeSuspend stores that value, sets the sign bit of label and calls run again with this same
 * object, so run must read its progress from these fields rather than from fresh locals.
 */
package app.chat.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.usecase.chat.GetUnreadChatConversationsUseCase", f = "GetUnreadChatConversationsUseCase.kt", l = {15, 18}, m = "run")
public final class GetUnreadChatConversationsRunContinuation extends ContinuationImpl {
    public GetUnreadChatConversationsUseCase savedUseCase;
    public int label;
    public Object result;
    public final GetUnreadChatConversationsUseCase useCase;

    public GetUnreadChatConversationsRunContinuation(GetUnreadChatConversationsUseCase getUnreadChatConversationsUseCase, Continuation<? super GetUnreadChatConversationsRunContinuation> continuation) {
        super((Continuation) continuation);
        this.useCase = getUnreadChatConversationsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.run(this);
    }
}
