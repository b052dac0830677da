/*
 * Keeps the suspended state of RefreshAuthCodesUseCase.refreshGithub between resumptions. It holds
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
   l = {140, 152, 180, 197},
   m = "emitGithubService"
)
public final class EmitGithubServiceContinuation extends ContinuationImpl {
   public RefreshAuthCodesUseCase useCase;
   public Object savedValue;
   public Object vetoActions;
   public int label;
   public List firstResult;
   public ValueCollector lastResult;
   public final RefreshAuthCodesUseCase vault;

   public EmitGithubServiceContinuation(RefreshAuthCodesUseCase vault, Continuation<? super EmitGithubServiceContinuation> completion) {
      super((Continuation)completion);
      this.vault = vault;
   }

   @Override
   public final Object invokeSuspend(Object arguments) {
      this.vetoActions = arguments;
      // Marks the resumed call by setting the sign bit of label. It then re-enters refreshGithub
      // with null for the other two arguments and this object as the continuation.
      label |= Integer.MIN_VALUE;
      return RefreshAuthCodesUseCase.refreshGithub(this.vault, null, null, this);
   }
}
