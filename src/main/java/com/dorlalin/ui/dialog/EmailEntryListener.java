/*
 * Forwards the entered email to the submit callback unchanged, and on cancel only dismisses the
 * dialog.
 */
package com.dorlalin.ui.dialog;

import app.navigation2.ConnectServiceExtendedGoal;

public final class EmailEntryListener implements EnterEmailDialogFragment.EmailCallback {

    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onSubmit;

    public EmailEntryListener(
        final ConnectServiceExtendedGoal onSubmit
    ) {
        this.onSubmit = onSubmit;
    }

    @Override
    public void onEmailEntered(final String email) {
        // No null check, so the callback must be set; this handler does not dismiss.
        onSubmit.invoke(email);
    }

    @Override
    public void onDialogCancelled(final EnterEmailDialogFragment dialog) {
        dialog.dismiss();
    }
}
