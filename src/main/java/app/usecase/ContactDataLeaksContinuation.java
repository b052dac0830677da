/*
 * Keeps the state of GetMySecurityScreenUseCase.getContactDataLeaksCard across its three
 * suspension points, which the annotation lists. The fields keep the use case and a collector
 * between suspensions. When resumed, invokeSuspend records the result, sets the sign bit of flags
 * and enters getContactDataLeaksCard again.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.i_2;

@DebugMetadata(c = "com.dorlalin.logic.usecase.GetMySecurityScreenUseCase", f = "GetMySecurityScreenUseCase.kt", l = {278, 292, 324}, m = "getContactDataLeaksCard")
public final class ContactDataLeaksContinuation extends ContinuationImpl {

    public Object input;
    public int flags;
    public GetMySecurityScreenUseCase serviceType;
    public i_2 collector;
    public final GetMySecurityScreenUseCase this$0;

    public ContactDataLeaksContinuation(GetMySecurityScreenUseCase getMySecurityScreenUseCase, Continuation<? super ContactDataLeaksContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = getMySecurityScreenUseCase;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspendResult) {
        this.input = invokeSuspendResult;
        this.flags |= Integer.MIN_VALUE;
        // The first argument is null, so only this continuation carries state back in.
        return this.this$0.getContactDataLeaksCard(null, this);
    }
}
