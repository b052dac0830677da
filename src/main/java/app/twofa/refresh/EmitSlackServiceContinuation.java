/*
 * Keeps the suspended state of RefreshAuthCodesUseCase.refreshSlack between resumptions. It holds
 * the use case, a saved value, a list, a value collector, the label and, in vetoActions, the
 * latest resume value.
 */
package app.twofa.refresh;

import channels.ValueCollector;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.dorlalin.logic.usecase.vault.GetMyWork2FAScreenUseCase",
   f = "GetMyWork2FAScreenUseCase.kt",
   l = {375, 387, 415, 432},
   m = "emitSlackService"
)
public final class EmitSlackServiceContinuation extends ContinuationImpl {
   public RefreshAuthCodesUseCase useCase;
   public Object savedValue;
   public int label;
   public List lastResult;
   public ValueCollector firstResult;
   public Object vetoActions;
   public final RefreshAuthCodesUseCase father;

   public EmitSlackServiceContinuation(RefreshAuthCodesUseCase father, Continuation<? super EmitSlackServiceContinuation> completion) {
      super((Continuation)completion);
      this.father = father;
   }

   @Override
   public final Object invokeSuspend(Object arguments) {
      this.vetoActions = arguments;
      // Sets the sign bit of label, the Kotlin coroutine mark for a resumed call. It then
      // re-enters refreshSlack through the father field, with null for the other two arguments and
      // this object as the continuation.
      this.label |= Integer.MIN_VALUE;
      return RefreshAuthCodesUseCase.refreshSlack(this.father, null, null, this);
   }
}
