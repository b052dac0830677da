/*
 * Keeps the state of GetMyDeviceScreenUseCase.run across four suspension points, which the
 * annotation lists. Its fields hold the use case and a collector between suspensions. On resume,
 * invokeSuspend stores the result, sets the sign bit of flags and calls run again.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.i_2;

@DebugMetadata(c = "com.dorlalin.logic.usecase.GetMyDeviceScreenUseCase", f = "GetMyDeviceScreenUseCase.kt", l = {37, 38, 39, 40}, m = "run")
public final class DeviceScreenRunContinuation extends ContinuationImpl {

    public Object input;
    public int flags;
    public GetMyDeviceScreenUseCase serviceType;
    public i_2 collector;
    public final GetMyDeviceScreenUseCase this$0;

    public DeviceScreenRunContinuation(GetMyDeviceScreenUseCase getMyDeviceScreenUseCase, Continuation<? super DeviceScreenRunContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = getMyDeviceScreenUseCase;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspendResult) {
        this.input = invokeSuspendResult;
        this.flags |= Integer.MIN_VALUE;
        // run gets null in place of its input, so only this object carries state back in.
        return this.this$0.run(null, this);
    }
}
