/*
 * Carries a suspended RiskFactorCoordinator.getRiskIdAfter call across its suspension points. It
 * keeps the flow type in use, the result the call was resumed with, and the resume label.
 */
package app.riskfactor;

import com.dorlalin.core.entity.item.RiskFactorFlowType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    f = "RiskFactorCoordinator.kt",
    l = {293, 305, 318, 331, 343, 354, 364},
    m = "getRiskIdAfter",
    c = "com.dorlalin.logic.riskfactor.RiskFactorCoordinator")
@SuppressWarnings("all")
public final class GetRiskIdAfterContinuation extends ContinuationImpl {
  /** A reference to the outer object. */
  public RiskFactorCoordinator cachedCoordinator;

  public RiskFactorFlowType flowType;

  public Object result;

  public int resumeLabel;

  public final RiskFactorCoordinator coordinator;

  public GetRiskIdAfterContinuation(
      final RiskFactorCoordinator coordinator, final Continuation<? super GetRiskIdAfterContinuation> completion) {
    super((Continuation) completion);
    this.coordinator = coordinator;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // The top bit marks the frame as resumed before re-entry, so getRiskIdAfter continues from
    // resumeLabel with the saved flowType.
    this.resumeLabel |= (int) 0x80000000L;
    return RiskFactorCoordinator.getRiskIdAfter(coordinator, null, null, null, this);
  }
}
