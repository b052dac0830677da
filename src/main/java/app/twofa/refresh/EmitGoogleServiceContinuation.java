/*
 * Keeps the suspended state of RefreshAuthCodesUseCase.refreshGoogle between resumptions. Here the
 * int field vetoActions plays the label role, and sessionState holds the latest resume value.
 */
package app.twofa.refresh;

import channels.ValueCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.dorlalin.logic.usecase.vault.GetMyWork2FAScreenUseCase",
   f = "GetMyWork2FAScreenUseCase.kt",
   l = {65, 77},
   m = "emitGoogleService"
)
public final class EmitGoogleServiceContinuation extends ContinuationImpl {
   public RefreshAuthCodesUseCase useCase;
   public ValueCollector collector;
   public int vetoActions;
   public Object sessionState;
   public final RefreshAuthCodesUseCase vault;

   public EmitGoogleServiceContinuation(RefreshAuthCodesUseCase vault, Continuation<? super EmitGoogleServiceContinuation> completion) {
      super((Continuation)completion);
      this.vault = vault;
   }

   @Override
   public final Object invokeSuspend(Object arguments) {
      this.sessionState = arguments;
      // Sets the sign bit of vetoActions, the Kotlin coroutine mark for a resumed call. It then
      // re-enters refreshGoogle with null for the other two arguments and this object as the
      // continuation.
      this.vetoActions |= Integer.MIN_VALUE;
      return RefreshAuthCodesUseCase.refreshGoogle(this.vault, null, null, this);
   }
}
