/*
 * Keeps the paused state of a recommendation lookup on RecommendationResolver, including a
 * ServiceOperationData in L$0, so the lookup can pick up where it stopped.
 */
package app.recommendation3;

import com.dorlalin.core.entity.script.ServiceOperationData;

import oj.Continuation;

import qj.ContinuationImpl;
import qj.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.service.scripts.util.ZalneToManagerHelper", f = "ZalneToManagerHelper.kt", l = {45}, m = "getRecommendation")
public final class GetRecommendationContinuation extends ContinuationImpl {
    public ServiceOperationData L$0;
    public Object result;
    public int label;
    public final RecommendationResolver this$0;

    public GetRecommendationContinuation(RecommendationResolver recommendationResolver, Continuation<? super GetRecommendationContinuation> continuation) {
        super(continuation);
        this.this$0 = recommendationResolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as a resumption, while the low bits of label keep
        // the point to continue from.
        this.label |= Integer.MIN_VALUE;
        // Every argument is null, so anything the resumed call needs has to come from this
        // object's fields, such as L$0 and result.
        Object findMatchingRecommendation = this.this$0.findMatchingRecommendation(null, null, null, null, null, this);
        return findMatchingRecommendation;
    }
}
