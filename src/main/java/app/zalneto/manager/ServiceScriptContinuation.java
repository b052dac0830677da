/*
 * Holds the state of a suspended ScriptManager.getServiceBundle call: the manager, plus a service
 * key, app and type kept across suspension. invokeSuspend stores the resumed value in result,
 * marks label and calls getServiceBundle again with this object.
 */
package app.zalneto.manager;

import com.dorlalin.core.service.ServiceApp;
import com.dorlalin.core.service.ServiceType;

import coroutines.Continuation;

import suspension.ContinuationImpl;
import suspension.DebugMetadata;

@DebugMetadata(
        c = "com.dorlalin.logic.service.scripts.ZalneToManager",
        f = "ZalneToManager.kt",
        l = {92},
        m = "getServiceScript"
)
public final class ServiceScriptContinuation extends ContinuationImpl {

    public ScriptManager cachedManager;
    public String serviceKey;
    public ServiceApp serviceApp;
    public ServiceType serviceType;

    public final ScriptManager manager;
    public int label;
    public Object result;

    public ServiceScriptContinuation(
            final ScriptManager manager,
            final Continuation<? super ServiceScriptContinuation> completion
    ) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // Only the sign bit is set; the low 31 bits keep the step, e.g. label 0 becomes
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return ScriptManager.getServiceBundle(manager, null, null, this);
    }
}
