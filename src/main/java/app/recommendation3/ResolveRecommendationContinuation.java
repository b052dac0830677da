/*
 * Keeps the paused state of RecommendationResolver.resolveMatching, holding a RecommendationType
 * in L$0, and re-enters that method when the stored result arrives.
 */
package app.recommendation3;

import com.dorlalin.core.entity.selnovel.RecommendationType;

import oj.Continuation;

import qj.ContinuationImpl;
import qj.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.service.scripts.util.ZalneToManagerHelper", f = "ZalneToManagerHelper.kt", l = {138}, m = "resolveRecommendation")
public final class ResolveRecommendationContinuation extends ContinuationImpl {
    public RecommendationType L$0;
    public Object result;
    public int label;
    public final RecommendationResolver this$0;

    public ResolveRecommendationContinuation(RecommendationResolver recommendationResolver, Continuation<? super ResolveRecommendationContinuation> continuation) {
        super(continuation);
        this.this$0 = recommendationResolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption; the resume point stays in the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        // With every argument null, the resumed call can only take its inputs from the fields
        // saved in this object.
        Object resolveMatching = this.this$0.resolveMatching(null, null, null, null, null, this);
        return resolveMatching;
    }
}
