/*
 * Keeps the state of GetGoogleDriveStatusUseCase.run across its single suspension point. On
 * resume, invokeSuspend stores the result, sets the sign bit of flags and calls run again with
 * only this continuation.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.usecase.GetGoogleDriveStatusUseCase", f = "GetGoogleDriveStatusUseCase.kt", l = 24, m = "run")
public final class GoogleDriveStatusRunContinuation extends ContinuationImpl {

    public Object input;
    public int flags;
    /**
     * This is the only extra state kept here: one String held across the suspension.
     */
    public String accountEmail;
    public final GetGoogleDriveStatusUseCase this$0;

    public GoogleDriveStatusRunContinuation(GetGoogleDriveStatusUseCase getGoogleDriveStatusUseCase, Continuation<? super GoogleDriveStatusRunContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = getGoogleDriveStatusUseCase;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspendResult) {
        this.input = invokeSuspendResult;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
