/*
 * Keeps the suspended state of RefreshAuthCodesUseCase.refreshDropbox between resumptions. It
 * holds the use case, the value collector, the last resume value, and the label that records where
 * to continue.
 */
package app.twofa.refresh;

import channels.ValueCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.dorlalin.logic.usecase.vault.GetMyWork2FAScreenUseCase",
   f = "GetMyWork2FAScreenUseCase.kt",
   l = {225, 237},
   m = "emitDropboxService"
)
public final class EmitDropboxServiceContinuation extends ContinuationImpl {
   public RefreshAuthCodesUseCase useCase;
   public ValueCollector collector;
   public Object lastResult;
   public int label;
   public final RefreshAuthCodesUseCase owner;

   public EmitDropboxServiceContinuation(RefreshAuthCodesUseCase owner, Continuation<? super EmitDropboxServiceContinuation> completion) {
      super((Continuation)completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      // Sets the sign bit of label, the Kotlin coroutine mark for a resumed call. It then
      // re-enters refreshDropbox with null for the other two arguments and this object as the
      // continuation.
      label |= Integer.MIN_VALUE;
      return RefreshAuthCodesUseCase.refreshDropbox(this.owner, null, null, this);
   }
}
