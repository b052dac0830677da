package app.resolve2;

import com.dorlalin.core.entity.selnovel.RecommendationType;
import com.dorlalin.core.service.ServiceType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.json.JSONObject;

@DebugMetadata(c = "com.dorlalin.logic.resolve.Facebook2FAResolveTask", f = "Facebook2FAResolveTask.kt", l = {126, 182, 239}, m = "handle2FAOperation")
public final class Facebook2FAHandleContinuation extends ContinuationImpl {

    public Facebook2FAResolveTask type;

    public ServiceType component2FAManager;

    public String twoFABridgeInterface;

    public JSONObject serviceApi;

    public RecommendationType json;

    public final Facebook2FAResolveTask owner;

    public int label;
    public Object result;

    public Facebook2FAHandleContinuation(Facebook2FAResolveTask facebook2FAResolveTask, Continuation<? super Facebook2FAHandleContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = facebook2FAResolveTask;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this frame as a resume, so it is reused; the low bits keep the
        // suspension point.
        this.label |= Integer.MIN_VALUE;
        // The null and false arguments carry nothing; the resumed call's state lives in this
        // object.
        return Facebook2FAResolveTask.handleResolveOperation(this.owner, null, null, null, false, this);
    }
}
