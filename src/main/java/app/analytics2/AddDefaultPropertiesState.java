/*
 * Holds the state of a suspended addDefaultProperties call. The constructor records the owning
 * AnalyticsManager and passes the continuation to the superclass. invokeSuspend saves the resumed
 * value, marks state, and calls AnalyticsManager.addDefaultProperties again with this object.
 */
package app.analytics2;

import java.util.List;
import java.util.Map;

@qj.e_2(c = "com.dorlalin.analytic.AnalyticsManagerImpl", f = "AnalyticsManagerImpl.kt", l = {1963, 1964}, m = "addDefaultProperties")
public final class AddDefaultPropertiesState extends qj.c_2 {
    public AnalyticsManager manager;
    public java.lang.String name;
    public java.lang.Object result;
    public final AnalyticsManager owner;
    public Map entries;
    public List keys;
    public Map properties;
    public int state;

    public AddDefaultPropertiesState(AnalyticsManager analyticsManager, oj.d<? super AddDefaultPropertiesState> continuation) {
        super((oj.d) continuation);
        this.owner = analyticsManager;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // The OR leaves the low bits of state as they are and sets only the sign bit.
        this.state |= Integer.MIN_VALUE;
        return AnalyticsManager.addDefaultProperties(this.owner, false, null, this);
    }
}
