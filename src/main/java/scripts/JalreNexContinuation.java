/*
 * Holds the suspended state of JalreNexEndpointExecutor.getDataBreaches, made up of the request,
 * the executor, the latest result and the label, and on resume re-enters that static method.
 */
package scripts;

import com.dorlalin.core.entity.javascript.ServiceOperationRequest;

import continuation.Continuation;

import continuation.impl.ContinuationImpl;
import continuation.impl.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.service.scripts.impl.JalreNexEndpointExecutor", f = "JalreNexEndpointExecutor.kt", l = {96, 106}, m = "getDataBreaches")
public final class JalreNexContinuation extends ContinuationImpl {
    public JalreNexEndpointExecutor repository;
    public ServiceOperationRequest request;
    public Object result;
    public int label;
    public final JalreNexEndpointExecutor executor;

    public JalreNexContinuation(JalreNexEndpointExecutor jalreNexEndpointExecutor, Continuation<? super JalreNexContinuation> continuation) {
        super((Continuation) continuation);
        this.executor = jalreNexEndpointExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is bit 31 alone, so label 2 becomes 0x80000002 while its low bits stay
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        // The request argument goes in as null, so the data the call needs here comes from this
        // object's fields.
        return JalreNexEndpointExecutor.getDataBreaches(executor, null, this);
    }
}
