/*
 * Holds the paused state of the static AppActivity.migrateFamilyPlanToCircles so that the function
 * can resume where it stopped. On resume, invokeSuspend stores the incoming value in result, flags
 * label and calls the function again with this same object. The function then reads label to
 * choose its next step, and savedActivity can carry the activity across the pause.
 */
package app.activity2;

import com.dorlalin.AppActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.AppActivity", f = "AppActivity.kt", l = {216, 224, 225}, m = "migrateFamilyPlanToCircles")
public final class MigrateFamilyPlanToCirclesContinuation extends ContinuationImpl {
    public final AppActivity activity;
    public int label;
    public Object result;
    public AppActivity savedActivity;

    public MigrateFamilyPlanToCirclesContinuation(AppActivity appActivity, Continuation<? super MigrateFamilyPlanToCirclesContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = appActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return AppActivity.migrateFamilyPlanToCircles(this.activity, this);
    }
}
