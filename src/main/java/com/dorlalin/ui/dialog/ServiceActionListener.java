/*
 * The positive button passes the stored ServiceType to the LoadTwoFaRecommendation callback, and
 * the negative button runs the done callback; each then dismisses.
 */
package com.dorlalin.ui.dialog;

import android.widget.EditText;

import com.dorlalin.core.service.ServiceType;

import app.navigation2.LoadTwoFaRecommendation;

public final class ServiceActionListener implements JumboDialogFragment.Listener {

    public final kotlin.jvm.functions.Function1<ServiceType, kotlin.Unit> serviceCallback;
    public final ServiceType serviceType;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDone;

    public ServiceActionListener(
        final LoadTwoFaRecommendation serviceCallback,
        final ServiceType serviceType,
        final kotlin.jvm.functions.Function0<kotlin.Unit> onDone
    ) {
        // LoadTwoFaRecommendation is stored as a Function1 taking a ServiceType, as the assignment
        // shows.
        this.serviceCallback = serviceCallback;
        this.serviceType = serviceType;
        this.onDone = onDone;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // No null checks anywhere: all three constructor arguments must be non-null, and a
        // throwing callback prevents the dismissal that follows.
        serviceCallback.invoke(serviceType);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
        // The negative button does not pass the service type; it runs the done callback alone.
        onDone.invoke();
        dialog.dismiss();
    }

    @Override
    public void onShow(final JumboDialogFragment dialog, final EditText editText) {
        JumboDialogFragment.Listener.super.onShow(dialog, editText);
    }
}
