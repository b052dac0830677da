/*
 * Contract for a named runner with a settable callback and terminate.
 */
package scripts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ScriptRunner {
    void setCallback(Function0<Unit> callback);

    String getServiceName();

    void terminate();
}
