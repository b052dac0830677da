/*
 * Holds the suspended state of postDeviceSecurityNotifications for one owner, namely the saved
 * view model, the resume result and the label, and re-enters that function with itself when
 * resumed.
 */
package app.home4;

import continuation.Continuation;
import coroutine.jvm.ContinuationImpl;
import coroutine.jvm.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.home.HomeScreenViewModel", f = "HomeScreenViewModel.kt", l = {337, 338}, m = "postDeviceSecurityNotifications")
public final class PostDeviceSecurityNotificationsContinuation extends ContinuationImpl {
    public HomeScreenViewModel viewModel;
    public Object result;
    public final HomeScreenViewModel owner;
    public int label;

    public PostDeviceSecurityNotificationsContinuation(HomeScreenViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the low bits, so label 1 becomes Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return HomeScreenViewModel.postDeviceSecurityNotifications(owner, this);
    }
}
