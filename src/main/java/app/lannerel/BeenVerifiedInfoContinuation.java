/*
 * Handles the JSResponse of a BeenVerified data-broker read for one recommendation id and reports
 * the outcome to a ServiceEventListener. invoke calls create, which builds a new instance with the
 * same listener and id and stores the response in its response field. invoke then runs
 * invokeSuspend on that new instance, so the response is set before it is read. With no error in
 * the response, the listener receives onRecommendationFailed carrying a model built from the
 * response params. Otherwise it receives onOperationFailed with the error. invokeSuspend returns
 * Boolean.TRUE on both paths.
 */
package app.lannerel;

import coroutines.util.CoroutineUtils;

import com.dorlalin.core.entity.selnovel.RecommendationModel;
import com.dorlalin.core.entity.selnovel.SettingName;
import com.dorlalin.core.entity.web.JSResponse;
import com.dorlalin.core.service.ServiceType;

import org.json.JSONException;
import org.json.JSONObject;

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener;

import vj.p_2;

public final class BeenVerifiedInfoContinuation extends qj.i_2 implements p_2 {
    public final ServiceEventListener $callback;
    public final String $recommendationId;
    public Object response;

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((BeenVerifiedInfoContinuation) (Object) create((JSResponse) obj, (oj.d) continuation)).invokeSuspend(kj.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        JSONObject jSONObject;
        pj.a_2 coroutineSingletons = pj.a_2.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        JSResponse jSResponse = (JSResponse) this.response;
        // A null error selects the model path. Any non-null error goes straight to
        // onOperationFailed unchanged.
        if (jSResponse.getError() == null) {
            String params = jSResponse.getParams();
            // Params that are missing or are not valid JSON both end up as an empty object below.
            // The provider tag is therefore always added.
            if (params != null) {
                try {
                    jSONObject = new JSONObject(params);
                } catch (Exception ignored) {
                    jSONObject = null;
                }
            } else {
                jSONObject = null;
            }
            if (jSONObject == null) {
                jSONObject = new JSONObject();
            }
            try {
                // put overwrites any provider key that the params already carried.
                jSONObject.put("provider", "beenVerified");
            } catch (JSONException e) {
                // JSONException is checked, so sneakyThrow rethrows it as is, without a throws
                // clause or a wrapper.
                throw sneakyThrow(e);
            }
            // Builds the model from the captured recommendation id and the tagged JSON, with
            // READ_BEEN_VERIFIED in both operation slots. Empty strings, nulls, zeros, false and
            // NO_OPT fill the other arguments. The model is reported under DATA_BROKERS.
            this.$callback.onRecommendationFailed(new RecommendationModel(this.$recommendationId, "", null, 0, "", null, false, SettingName.NO_OPT, DataBrokerOperation.READ_BEEN_VERIFIED, DataBrokerOperation.READ_BEEN_VERIFIED, jSONObject, null, null, null, 0, null, 47172, null), ServiceType.DATA_BROKERS, null);
        } else {
            this.$callback.onOperationFailed(ServiceType.DATA_BROKERS, DataBrokerOperation.READ_BEEN_VERIFIED, jSResponse.getError());
        }
        // Returned on both paths, so this value does not say which listener method ran.
        return Boolean.TRUE;
    }

    public BeenVerifiedInfoContinuation(ServiceEventListener serviceEventListener, String str, oj.d<? super BeenVerifiedInfoContinuation> continuation) {
        super(2, (oj.d) continuation);
        this.$callback = serviceEventListener;
        this.$recommendationId = str;
    }

    @Override
    public final oj.d<kj.p_2> create(Object obj, oj.d<?> continuation) {
        // A fresh instance per call keeps each response in its own object, so separate invocations
        // never share the response field.
        BeenVerifiedInfoContinuation beenVerifiedInfoContinuation = new BeenVerifiedInfoContinuation(this.$callback, this.$recommendationId, (oj.d) continuation);
        beenVerifiedInfoContinuation.response = obj;
        return (oj.d<kj.p_2>) (oj.d) beenVerifiedInfoContinuation;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased at run time, so the original exception propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) throwable;
    }
}
