package com.dorlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalin.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of res/layout/fragment_identity_signup.xml, in the form the view-binding generator
 * writes: the first-name (toolbar_holder), last-name (footer_container) and email (action_button)
 * fields of the identity theft signup, its back and signup buttons.
 */
public final class FragmentIdentitySignupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextInputLayout toolbarHolder;
    @NonNull
    public final TextInputLayout footerContainer;
    @NonNull
    public final TextInputLayout actionButton;
    @NonNull
    public final Button signupButton;

    private FragmentIdentitySignupBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
            @NonNull TextInputLayout toolbarHolder, @NonNull TextInputLayout footerContainer,
            @NonNull TextInputLayout actionButton, @NonNull Button signupButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.toolbarHolder = toolbarHolder;
        this.footerContainer = footerContainer;
        this.actionButton = actionButton;
        this.signupButton = signupButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIdentitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_identity_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIdentitySignupBinding bind(@NonNull View rootView) {
        return new FragmentIdentitySignupBinding((LinearLayout) rootView, rootView.findViewById(R.id.back_button),
                rootView.findViewById(R.id.toolbar_holder), rootView.findViewById(R.id.footer_container),
                rootView.findViewById(R.id.action_button), rootView.findViewById(R.id.signup_button));
    }
}
