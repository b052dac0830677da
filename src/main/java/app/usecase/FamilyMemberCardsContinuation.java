/*
 * Keeps the state of GetMyFamilyScreenUseCase.getFamilyMemberCards across its two suspension
 * points. Its fields give the method a place to keep the use case, an object, a collector, a
 * serializable value, a date format, and an iterator with its index. This lets a loop over members
 * pick up where it left off. invokeSuspend stores the result, sets the resumed bit and enters the
 * method again.
 */
package app.usecase;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.i_2;

@DebugMetadata(c = "com.dorlalin.logic.usecase.GetMyFamilyScreenUseCase", f = "GetMyFamilyScreenUseCase.kt", l = {75, 103}, m = "getFamilyMemberCards")
public final class FamilyMemberCardsContinuation extends ContinuationImpl {

    public Object input;
    public int flags;
    public GetMyFamilyScreenUseCase useCase;
    public Object serviceType;
    public i_2 collector;
    public Serializable serializedData;
    public SimpleDateFormat dateFormat;
    public Iterator iterator;
    public int index;
    public final GetMyFamilyScreenUseCase this$0;

    public FamilyMemberCardsContinuation(GetMyFamilyScreenUseCase getMyFamilyScreenUseCase, Continuation<? super FamilyMemberCardsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = getMyFamilyScreenUseCase;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspendResult) {
        this.input = invokeSuspendResult;
        this.flags |= Integer.MIN_VALUE;
        // Like getCards, this takes the continuation second, with null on either side.
        return this.this$0.getFamilyMemberCards(null, this, null);
    }
}
