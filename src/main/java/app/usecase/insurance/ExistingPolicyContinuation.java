/*
 * Lets GetExistingPolicyUseCase.run continue after it suspends. invokeSuspend saves the value it
 * is resumed with, raises the top bit of state and calls run on the stored use case with itself.
 */
package app.usecase.insurance;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorlalin.logic.usecase.insurance.GetExistingPolicyUseCase",
        f = "GetExistingPolicyUseCase.kt",
        l = {22},
        m = "run"
)
public final class ExistingPolicyContinuation extends ContinuationImpl {

    public int state;
    public Object value;
    public final GetExistingPolicyUseCase useCase;

    public ExistingPolicyContinuation(GetExistingPolicyUseCase useCase, Continuation<? super ExistingPolicyContinuation> completion) {
        super((Continuation) completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // A compound OR on the field, so a state of 1 becomes 0x80000001.
        this.state |= 0x80000000;
        return this.useCase.run(this);
    }

}
