/*
 * Keeps the state of GetArchivedEnabledServicesUseCase.run while that method is suspended. Its
 * fields give run somewhere to keep a service type, a count, two collections, an iterator and loop
 * counters between suspensions. On resume, invokeSuspend stores the incoming result, marks the
 * frame as resumed and calls run again with this object.
 */
package app.usecase;

import com.dorlalin.core.service.ServiceType;
import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.usecase.GetArchivedEnabledServicesUseCase", f = "GetArchivedEnabledServicesUseCase.kt", l = 29, m = "run")
public final class ArchivedServicesRunContinuation extends ContinuationImpl {

    public Object input;
    public int flags;
    public ServiceType serviceType;
    public Integer count;
    public Collection collection;
    public Collection targetCollection;
    public Iterator iterator;
    public int index;
    public int total;
    public GetArchivedEnabledServicesUseCase owner;
    public final GetArchivedEnabledServicesUseCase this$0;

    public ArchivedServicesRunContinuation(GetArchivedEnabledServicesUseCase getArchivedEnabledServicesUseCase, Continuation<? super ArchivedServicesRunContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = getArchivedEnabledServicesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspendResult) {
        this.input = invokeSuspendResult;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of flags that run
        // left behind stay as they were.
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
