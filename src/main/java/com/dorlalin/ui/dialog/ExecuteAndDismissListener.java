/*
 * On the positive button, records that the Google Voice activities delete dialog was seen,
 * dismisses, and runs the optional done callback; the negative button only dismisses.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import androidx.annotation.Nullable;

import app.scan.navigation.SummaryNavigationAction;

public final class ExecuteAndDismissListener implements JumboDialogFragment.Listener {

    public final DialogHelper dialogHelper;

    /**
     * Final and initialised to null, so the null check in onNegativeClick always skips the call.
     */
    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onCancel = null;
    public final @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onDone;

    public ExecuteAndDismissListener(
        final DialogHelper dialogHelper,
        final @Nullable SummaryNavigationAction onDone
    ) {
        this.dialogHelper = dialogHelper;
        this.onDone = onDone;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // Recorded before dismissal, so the flag is set even when onDone is null or throws.
        dialogHelper.userDataManager.markGoogleVoiceActivitiesDeleteDialogSeen();
        dialog.dismiss();

        if (onDone != null) {
            onDone.invoke();
        }
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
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
