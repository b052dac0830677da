package app.riskstate;

import com.dorlalin.core.entity.soltaVel.InsuranceEntitlementStatus;
import com.dorlalin.core.entity.soltaVel.InsuranceStatus;

/**
 * The ID insurance entitlement as last answered by the insurance service.
 */
public interface RiskState {
    boolean isEligible();
    int getScore();
    InsuranceStatus getInsuranceStatus();
    String getLabel();
    boolean isVerified();
    void setEntitlement(InsuranceEntitlementStatus entitlement);
}
