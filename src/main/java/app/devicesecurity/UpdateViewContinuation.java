/*
 * Keeps the state of a suspended DeviceSecurityViewModel.updateView call: the outer view model,
 * the value it was resumed with, and the resume label. invokeSuspend records that value and
 * re-enters updateView with this frame.
 */
package app.devicesecurity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    f = "DeviceSecurityViewModel.kt",
    l = {65},
    m = "updateView",
    c = "com.dorlalin.logic.viewmodel.devicesecurity.DeviceSecurityViewModel")
@SuppressWarnings("all")
public final class UpdateViewContinuation extends ContinuationImpl {
  /** A reference to the outer object. */
  public DeviceSecurityViewModel cachedViewModel;

  public Object result;

  public int resumeLabel;

  public final DeviceSecurityViewModel viewModel;

  public UpdateViewContinuation(
      final DeviceSecurityViewModel viewModel, final Continuation<? super UpdateViewContinuation> completion) {
    super((Continuation) completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // The top bit flags a resumption, so updateView carries on with this frame rather than
    // starting over.
    this.resumeLabel |= (int) 0x80000000L;
    return DeviceSecurityViewModel.updateView(viewModel, this);
  }
}
