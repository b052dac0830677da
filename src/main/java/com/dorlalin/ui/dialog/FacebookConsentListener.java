/*
 * On the positive button, pauses the Facebook service, records the delete-check operation as true,
 * posts a RandomIdEvent, dismisses and then runs the optional done callback. The negative button
 * dismisses and runs the optional cancel callback.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dorlalin.core.entity.javascript.service.FacebookOperation;
import com.dorlalin.core.service.ServiceType;

import app.event.EventsObservable;
import app.event.RandomIdEvent;

import app.scan.navigation.FacebookDialogCancelAction;
import app.scan.navigation.FacebookDialogConfirmAction;

public final class FacebookConsentListener implements JumboDialogFragment.Listener {

    /**
     * Supplies the userDataManager through which the positive button changes service state.
     */
    public final DialogHelper dialogHelper;
    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancel;
    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onDone;

    /**
     * Arguments arrive cancel first, helper second and done third, which differs from the field
     * order.
     */
    public FacebookConsentListener(
        final @Nullable FacebookDialogCancelAction onCancel,
        final DialogHelper dialogHelper,
        final @Nullable FacebookDialogConfirmAction onDone
    ) {
        this.onCancel = onCancel;
        this.dialogHelper = dialogHelper;
        this.onDone = onDone;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // The pause and the record both happen before the event is posted and before dismissal, so
        // neither depends on onDone being set.
        dialogHelper.userDataManager.pauseService(ServiceType.FACEBOOK);
        dialogHelper.userDataManager.recordOperation(
            FacebookOperation.READ_HAS_POST_TO_DELETE,
            true
        );
        // The event is posted only after both updates, and a new instance is created per click.
        EventsObservable.post(new RandomIdEvent());
        dialog.dismiss();

        // onDone runs last, after dismissal has been requested.
        if (onDone != null) {
            onDone.invoke();
        }
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
        // Cancelling changes no stored state; it only dismisses and notifies.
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
