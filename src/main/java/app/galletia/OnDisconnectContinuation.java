/*
 * Holds the state of a suspended GalleTiaViewModel.disconnect call: fields keep the view model, a
 * service name and a step index across suspension, and invokeSuspend resumes by calling disconnect
 * again with this object.
 */
package app.galletia;

import coroutines.Continuation;

import suspension.ContinuationImpl;
import suspension.DebugMetadata;

@DebugMetadata(
        c = "com.dorlalin.logic.viewmodel.galletia.GalleTiaViewModel",
        f = "GalleTiaViewModel.kt",
        l = {241,242,248,257},
        m = "onUserClickedDisconnect"
)
public final class OnDisconnectContinuation extends ContinuationImpl {

    public final GalleTiaViewModel viewModel;
    public GalleTiaViewModel cachedViewModel;
    public String serviceName;
    public int stepIndex;

    public int label;
    public Object result;

    public OnDisconnectContinuation(
            final GalleTiaViewModel viewModel,
            final Continuation<? super OnDisconnectContinuation> completion
    ) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        result = o;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low 31 bits, e.g. label 2
        // becomes -2147483646, so the step survives while the value is marked.
        label |= Integer.MIN_VALUE;
        return GalleTiaViewModel.disconnect(this.viewModel, null, null, this);
    }
}
