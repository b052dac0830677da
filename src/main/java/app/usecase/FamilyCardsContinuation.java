/*
 * Keeps the state of GetMyFamilyScreenUseCase.getCards across its two suspension points. The use
 * case and a collector are kept in its fields between suspensions. invokeSuspend stores the
 * resumed value, sets the sign bit of flags and enters getCards again.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.i_2;

@DebugMetadata(c = "com.dorlalin.logic.usecase.GetMyFamilyScreenUseCase", f = "GetMyFamilyScreenUseCase.kt", l = {48, 49}, m = "getCards")
public final class FamilyCardsContinuation extends ContinuationImpl {

    public Object input;
    public int flags;
    public GetMyFamilyScreenUseCase serviceType;
    public i_2 collector;
    public final GetMyFamilyScreenUseCase this$0;

    public FamilyCardsContinuation(GetMyFamilyScreenUseCase getMyFamilyScreenUseCase, Continuation<? super FamilyCardsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = getMyFamilyScreenUseCase;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspendResult) {
        this.input = invokeSuspendResult;
        this.flags |= Integer.MIN_VALUE;
        // This continuation goes in the second position of getCards, between two null arguments.
        return this.this$0.getCards(null, this, null);
    }
}
