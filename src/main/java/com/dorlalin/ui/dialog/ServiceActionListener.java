package com.dorlalin.ui.dialog;

import android.widget.EditText;

import com.dorlalin.core.service.ServiceType;

import app.navigation2.LoadTwoFaRecommendation;

/**
 * None of the fields is null-checked. A null callback, type or onDone throws when its button is
 * clicked, before the dismiss.
 */
public final class ServiceActionListener implements JumboDialogFragment.Listener {

    public final vj.l_2<ServiceType, kj.p_2> serviceCallback;
    public final ServiceType serviceType;
    public final vj.a_2<kj.p_2> onDone;

    public ServiceActionListener(
        final LoadTwoFaRecommendation serviceCallback,
        final ServiceType serviceType,
        final vj.a_2 onDone
    ) {
        this.serviceCallback = serviceCallback;
        this.serviceType = serviceType;
        this.onDone = onDone;
    }

    @Override
    public void onPositiveClick(final JumboDialogFragment dialog) {
        // Passes the serviceType captured at construction to the callback.
        serviceCallback.invoke(serviceType);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(final JumboDialogFragment dialog) {
        // onDone runs before the dismiss, so an exception here leaves the dialog open.
        onDone.invoke();
        dialog.dismiss();
    }

    @Override
    public void onInputViewCreated(final JumboDialogFragment dialog, final EditText editText) {
        JumboDialogFragment.Listener.DefaultImpls.onInputViewCreated(dialog, editText);
    }
}
