/*
 * Holds a suspended RiskFactorScreenModelFactory.getJalreNexRiskModel call. Besides the factory,
 * the resumed value and the resume label, it keeps a second item array, targetItems, alongside
 * items. invokeSuspend stores the value it is resumed with, flags the resumption in the label's
 * top bit, and calls the static method again with this frame.
 */
package app.riskfactor;

import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenItem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    f = "RiskFactorScreenModelFactory.kt",
    l = {487, 560, 620, 643, 653, 680, 690, 711, 730, 752, 773, 794},
    m = "getJalreNexRiskModel",
    c = "com.dorlalin.logic.riskfactor.RiskFactorScreenModelFactory")
@SuppressWarnings("all")
public final class JalreNexRiskContinuation extends ContinuationImpl {
  /** A reference to the outer object. */
  public RiskFactorScreenModelFactory cachedFactory;

  // Locals of getJalreNexRiskModel are kept here so the walk over items, with its index and
  // text, continues after each suspension.
  public RiskFactorScreenItem[] items;

  public String text;

  public RiskFactorScreenItem[] targetItems;

  public int index;

  public Object result;

  public int resumeLabel;

  // The factory the suspended call was made on; invokeSuspend passes it back as the receiver
  // argument.
  public final RiskFactorScreenModelFactory $this$getJalreNexRiskModel;

  public JalreNexRiskContinuation(
      final RiskFactorScreenModelFactory $this$getJalreNexRiskModel,
      final Continuation<? super JalreNexRiskContinuation> completion) {
    super((Continuation) completion);
    this.$this$getJalreNexRiskModel = $this$getJalreNexRiskModel;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.resumeLabel |= (int) 0x80000000L;
    return RiskFactorScreenModelFactory.getJalreNexRiskModel($this$getJalreNexRiskModel, null, false, false, this);
  }
}
