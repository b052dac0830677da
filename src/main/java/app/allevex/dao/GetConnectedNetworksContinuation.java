package app.allevex.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.allevex.AlleVexService", f = "AlleVexService.kt", l = 346, m = "getConnectedNetworks")
public final class GetConnectedNetworksContinuation extends ContinuationImpl {
    public AlleVexService service;
    public Object result;
    public int label;
    public final AlleVexService owner;

    public GetConnectedNetworksContinuation(AlleVexService service, Continuation<? super GetConnectedNetworksContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After saving the resumed value, the sign bit of label is set. getConnectedNetworks is
        // then re-entered with this same object as its continuation.
        this.label |= Integer.MIN_VALUE;
        final AlleVexService alleVexService = this.owner;
        return alleVexService.getConnectedNetworks(this);
    }
}
