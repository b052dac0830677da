/*
 * Holds the state of a suspended postEvent call. The constructor keeps the owning
 * AnalyticsManager, and invokeSuspend saves the resumed value, sets the sign bit of state and
 * re-enters AnalyticsManager.postEvent with this object.
 */
package app.analytics2;

@qj.e_2(c = "com.dorlalin.analytic.AnalyticsManagerImpl", f = "AnalyticsManagerImpl.kt", l = {1911}, m = "postEvent")
public final class PostEventState extends qj.c_2 {
    public java.lang.Object result;
    public int state;
    public final AnalyticsManager owner;

    public PostEventState(AnalyticsManager analyticsManager, oj.d<? super PostEventState> continuation) {
        super((oj.d) continuation);
        this.owner = analyticsManager;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return AnalyticsManager.postEvent(this.owner, null, this);
    }
}
