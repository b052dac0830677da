package app.remote.api

import com.dorlalin.core.entity.soltaVel.InsuranceEnrollmentForm
import com.dorlalin.core.entity.soltaVel.InsuranceEntitlementStatus
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service of the ID insurance entitlement endpoints on https://www.vendorapp.example/
 * (ApiServiceProvider case 7, Moshi with InsuranceEntitlementMoshiAdapter). The backend keeps the
 * enrolment; a refused enrolment (for example outside the covered region) is a 4xx answer.
 */
interface InsuranceEntitlementService {
    /** Enrols the named person; the answer is the entitlement the enrolment gives. */
    @POST("insurance/enrollment")
    suspend fun enroll(@Body form: InsuranceEnrollmentForm): Response<InsuranceEntitlementStatus>

    /** The entitlement of the enrolment whose email has this SHA-256 hex digest (404: none). */
    @GET("insurance/entitlement")
    suspend fun getEntitlement(@Query("emailHash") emailHash: String): Response<InsuranceEntitlementStatus>
}
