package app.usecase.insurance

import app.analytics2.AnalyticsTracker
import app.chat.text.isEmail
import app.injection.ConsentStore
import app.interactor.UseCase
import app.interactor.UseCase.None
import app.remote.api.InsuranceEntitlementService
import app.riskstate.RiskState
import app.riskstate.SharedInsuranceState
import app.usecase.PreFilledInsuranceUseCase
import com.dorlalin.core.entity.soltaVel.InsuranceEntitlementStatus
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.inject.Inject

class UpdateIdInsuranceLevelUseCase @Inject constructor(private val analyticsManager: AnalyticsTracker,
                                                  private val idInsuranceEntitlementRepo: RiskState,
                                                  private val insuranceEntitlementService: InsuranceEntitlementService,
                                                  private val preFillInfoUseCase: PreFilledInsuranceUseCase,
                                                  private val flagger: ConsentStore) : UseCase<InsuranceEntitlementStatus?, String?>() {

    /**
     * The entitlement of the enrolment of the email, looked up by its SHA-256 digest; null when
     * there is no valid email, no enrolment or no answer. A null or invalid email triggers a
     * prefill lookup inside getInsuranceEmail.
     */
    override suspend fun run(email: String?): InsuranceEntitlementStatus? {

            val insuranceEmail = getInsuranceEmail(email)

            if (insuranceEmail != null) {
                // SHA-256 hex digest of the e-mail, the key of the entitlement lookup
                val hash = MessageDigest.getInstance("SHA-256").digest(insuranceEmail.toByteArray(StandardCharsets.UTF_8))
                val result = StringBuilder()
                for (byte in hash) {
                    // %02x gives two lowercase hex digits per byte, so 32 digest bytes make 64
                    // characters. For example, 0x0a becomes "0a" and byte -1 becomes "ff".
                    result.append(String.format("%02x", byte))
                }
                return try {
                    insuranceEntitlementService.getEntitlement(result.toString()).body()
                        // The entitlement is kept where the insurance state reads it
                        ?.also { (idInsuranceEntitlementRepo as? SharedInsuranceState)?.store(it) }
                } catch (e: IOException) {
                    null
                }
            }
        return null
    }

        /**
         * Prefers the given email when it is non-blank and passes isEmail. Otherwise it falls back
         * to the prefilled email, which must pass the same checks, or else the result is null.
         */
        suspend fun getInsuranceEmail(email: String?): String? {

            var insuranceEmail = email

            // isNullOrBlank runs first, so isEmail is only reached on a non-null, non-blank
            // string.
            if (insuranceEmail.isNullOrBlank() || !insuranceEmail.isEmail()) {
                val userInfo = preFillInfoUseCase(None())
                insuranceEmail = userInfo?.email
            }

            if (!insuranceEmail.isNullOrBlank() && insuranceEmail.isEmail()) {
                return insuranceEmail
            }

            return null

        }
}
