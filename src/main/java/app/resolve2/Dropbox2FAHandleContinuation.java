package app.resolve2;

import com.dorlalin.core.entity.selnovel.RecommendationType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.json.JSONObject;

@DebugMetadata(c = "com.dorlalin.logic.resolve.Dropbox2FAResolveTask", f = "Dropbox2FAResolveTask.kt", l = {123, 176}, m = "handle2FAOperation")
public final class Dropbox2FAHandleContinuation extends ContinuationImpl {

    public Dropbox2FAResolveTask component2FAManager;

    public String operation;

    public JSONObject json;

    public RecommendationType recommendation;

    public final Dropbox2FAResolveTask owner;

    public int label;
    public Object result;

    public Dropbox2FAHandleContinuation(Dropbox2FAResolveTask dropbox2FAResolveTask, Continuation<? super Dropbox2FAHandleContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = dropbox2FAResolveTask;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this frame as a resume, so it is reused rather than restarted; the
        // low bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        // The null and false arguments carry nothing; the resumed call's state lives in this
        // object.
        return Dropbox2FAResolveTask.resolveWithTwoFA(this.owner, null, null, false, this);
    }
}
