package app.resolve2;

import com.dorlalin.core.entity.selnovel.RecommendationType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.json.JSONObject;

@DebugMetadata(c = "com.dorlalin.logic.resolve.Amazon2FAResolveTask", f = "Amazon2FAResolveTask.kt", l = {124, 171}, m = "handle2FAOperation")
public final class Amazon2FAHandleContinuation extends ContinuationImpl {

    public Amazon2FAResolveTask component2FAManager;

    public String operation;

    public JSONObject json;

    public RecommendationType recommendation;

    public final Amazon2FAResolveTask owner;

    public int label;
    public Object result;

    public Amazon2FAHandleContinuation(Amazon2FAResolveTask amazon2FAResolveTask, Continuation<? super Amazon2FAHandleContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = amazon2FAResolveTask;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // In Kotlin's coroutine scheme the sign bit marks this frame as a resume, so it is reused;
        // the low bits still hold the suspension point.
        this.label |= Integer.MIN_VALUE;
        // The null and false arguments carry nothing; the resumed call's state lives in this
        // object.
        return Amazon2FAResolveTask.processResolve(this.owner, null, null, false, this);
    }
}
