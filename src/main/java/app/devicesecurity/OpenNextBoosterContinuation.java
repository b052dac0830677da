/*
 * Holds the suspended state of DeviceSecurityViewModel.openNextBooster between suspension points:
 * the booster id and text being worked on, the value the call was resumed with, and the resume
 * label. On resumption, invokeSuspend re-enters openNextBooster with this frame so that work
 * continues from the saved label.
 */
package app.devicesecurity;

import com.dorlalin.core.entity.boosters.BoosterId;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    f = "DeviceSecurityViewModel.kt",
    l = {166, 167, 168, 173, 176, 179, 182, 185, 188, 191},
    m = "openNextBooster",
    c = "com.dorlalin.logic.viewmodel.devicesecurity.DeviceSecurityViewModel")
@SuppressWarnings("all")
public final class OpenNextBoosterContinuation extends ContinuationImpl {
  /** A reference to the outer object. */
  public DeviceSecurityViewModel cachedViewModel;

  public BoosterId boosterId;

  public String text;

  public Object result;

  public int resumeLabel;

  public final DeviceSecurityViewModel viewModel;

  public OpenNextBoosterContinuation(
      final DeviceSecurityViewModel viewModel, final Continuation<? super OpenNextBoosterContinuation> completion) {
    super((Continuation) completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Setting the top bit follows Kotlin's suspend-function convention for marking a frame as
    // resumed, which lets the method reuse this object instead of allocating a new one.
    this.resumeLabel |= (int) 0x80000000L;
    return DeviceSecurityViewModel.openNextBooster(viewModel, this);
  }
}
