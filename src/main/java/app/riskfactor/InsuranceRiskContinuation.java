/*
 * Stores the suspended state of RiskFactorScreenModelFactory.getInsuranceRiskModel: the factory,
 * the value the call was resumed with, and the resume label. invokeSuspend records that value,
 * sets the label's top bit to flag a resumption, and re-enters the method with this frame.
 */
package app.riskfactor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    f = "RiskFactorScreenModelFactory.kt",
    l = {986},
    m = "getInsuranceRiskModel",
    c = "com.dorlalin.logic.riskfactor.RiskFactorScreenModelFactory")
public final class InsuranceRiskContinuation extends ContinuationImpl {
  /** A reference to the outer object. */
  public RiskFactorScreenModelFactory cachedFactory;

  public Object result;

  public int resumeLabel;

  public final RiskFactorScreenModelFactory factory;

  public InsuranceRiskContinuation(final RiskFactorScreenModelFactory factory, final Continuation<? super InsuranceRiskContinuation> completion) {
    super((Continuation) completion);
    this.factory = factory;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.resumeLabel |= (int) 0x80000000L;
    return RiskFactorScreenModelFactory.getInsuranceRiskModel(factory, null, false, this);
  }
}
