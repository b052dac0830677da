/*
 * Read-only view of a risk status: eligibility, score, insurance status, label and verification
 * flag.
 */
package app.riskstate;

import com.dorlalin.core.entity.soltaVel.InsuranceStatus;

public interface RiskState {
    boolean isEligible();
    int getScore();
    InsuranceStatus getInsuranceStatus();
    String getLabel();
    boolean isVerified();
}
