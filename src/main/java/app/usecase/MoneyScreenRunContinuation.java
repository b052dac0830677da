/*
 * Keeps the state of GetMyMoneyScreenUseCase.run across three suspension points. Its fields hold
 * the use case, a collector and an InsuranceAvailability value between suspensions. invokeSuspend
 * stores the resumed result, sets the sign bit of flags and calls run again.
 */
package app.usecase;

import com.dorlalin.core.entity.soltaVel.InsuranceAvailability;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.i_2;

@DebugMetadata(c = "com.dorlalin.logic.usecase.GetMyMoneyScreenUseCase", f = "GetMyMoneyScreenUseCase.kt", l = {30, 31, 32}, m = "run")
public final class MoneyScreenRunContinuation extends ContinuationImpl {

    public Object input;
    public int flags;
    public GetMyMoneyScreenUseCase serviceType;
    public i_2 collector;
    // Besides the use case and collector, this screen also keeps an insurance availability value
    // between suspensions.
    public InsuranceAvailability availability;
    public final GetMyMoneyScreenUseCase this$0;

    public MoneyScreenRunContinuation(GetMyMoneyScreenUseCase getMyMoneyScreenUseCase, Continuation<? super MoneyScreenRunContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = getMyMoneyScreenUseCase;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspendResult) {
        this.input = invokeSuspendResult;
        this.flags |= Integer.MIN_VALUE;
        // The null input means run has to rely on this continuation for its state.
        return this.this$0.run(null, this);
    }
}
