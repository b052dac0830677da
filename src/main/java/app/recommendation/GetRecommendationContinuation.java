/*
 * Holds the suspended state of RecommendationRepositoryImpl.getRecommendation, made up of the
 * operation data, the latest result and the label, and on resume feeds itself back into that
 * method.
 */
package app.recommendation;

import com.dorlalin.core.entity.script.ServiceOperationData;

import continuation.Continuation;

import continuation.impl.ContinuationImpl;
import continuation.impl.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.repository.recommendation.RecommendationRepositoryImpl", f = "RecommendationRepositoryImpl.kt", l = {194}, m = "getRecommendation")
public final class GetRecommendationContinuation extends ContinuationImpl {
    public ServiceOperationData operationData;
    public Object result;
    public int label;
    public final RecommendationRepositoryImpl repository;

    public GetRecommendationContinuation(RecommendationRepositoryImpl repository, Continuation<? super GetRecommendationContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31 and keeps the low bits, so label 1 becomes 0x80000001 (negative as an int).
        label |= 0x80000000;
        // Null goes in for all three leading arguments, so on this path only the state kept in
        // this object carries data into the call.
        return repository.getRecommendation(null, null, null, this);
    }
}
