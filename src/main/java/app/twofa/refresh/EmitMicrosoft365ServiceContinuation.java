/*
 * Keeps the suspended state of RefreshAuthCodesUseCase.refreshMicrosoft365 between resumptions. It
 * holds the use case, the value collector, the label, and the last resume value in lastResult.
 */
package app.twofa.refresh;

import channels.ValueCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.dorlalin.logic.usecase.vault.GetMyWork2FAScreenUseCase",
   f = "GetMyWork2FAScreenUseCase.kt",
   l = {300, 312},
   m = "emitMicrosoft365Service"
)
public final class EmitMicrosoft365ServiceContinuation extends ContinuationImpl {
   public RefreshAuthCodesUseCase useCase;
   public ValueCollector collector;
   public int label;
   public final RefreshAuthCodesUseCase owner;
   public Object lastResult;

   public EmitMicrosoft365ServiceContinuation(RefreshAuthCodesUseCase owner, Continuation<? super EmitMicrosoft365ServiceContinuation> completion) {
      super((Continuation)completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      // Sets the sign bit of label to mark the call as resumed. It then re-enters
      // refreshMicrosoft365 with null for the other two arguments and this object as the
      // continuation.
      label |= Integer.MIN_VALUE;
      return RefreshAuthCodesUseCase.refreshMicrosoft365(this.owner, null, null, this);
   }
}
