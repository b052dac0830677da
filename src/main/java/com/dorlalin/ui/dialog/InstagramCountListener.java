/*
 * On the positive button, pauses the Instagram service, records the post-count operation as true,
 * posts a RandomIdEvent, dismisses and then runs the optional done callback. The negative button
 * dismisses and runs the optional cancel callback.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dorlalin.core.service.ServiceType;

import app.event.EventsObservable;
import app.event.RandomIdEvent;

import instagram.InstagramOperation;

import app.scan.navigation.InstagramDialogCancelAction;
import app.scan.navigation.InstagramDialogConfirmAction;

public final class InstagramCountListener implements JumboDialogFragment.Listener {

    /**
     * Supplies the userDataManager through which the positive button changes service state.
     */
    public final DialogHelper dialogHelper;
    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancel;
    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onDone;

    /**
     * Arguments arrive cancel first, helper second and done third.
     */
    public InstagramCountListener(
        final @Nullable InstagramDialogCancelAction onCancel,
        final DialogHelper dialogHelper,
        final @Nullable InstagramDialogConfirmAction onDone
    ) {
        this.onCancel = onCancel;
        this.dialogHelper = dialogHelper;
        this.onDone = onDone;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // The pause and the record come before the event and before dismissal, so they happen
        // whether or not onDone is set.
        dialogHelper.userDataManager.pauseService(ServiceType.INSTAGRAM);
        dialogHelper.userDataManager.recordOperation(
            InstagramOperation.COUNT_POSTS,
            true
        );
        // Posted only after both updates; each click creates a new event instance.
        EventsObservable.post(new RandomIdEvent());
        dialog.dismiss();

        // onDone runs last, after dismissal has been requested.
        if (onDone != null) {
            onDone.invoke();
        }
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
        // Cancelling leaves service state untouched and only dismisses and notifies.
        dialog.dismiss();
        if (onCancel != null) {
            onCancel.invoke();
        }
    }

    @Override
    public void onShow(final JumboDialogFragment dialog, final EditText editText) {
        JumboDialogFragment.Listener.super.onShow(dialog, editText);
    }
}
