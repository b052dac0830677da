package com.dorlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of res/layout/fragment_service_login.xml, in the form the view-binding generator
 * writes.
 */
public final class FragmentServiceLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MaterialCardView bottomPsaCard;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final WebView webView;

    private FragmentServiceLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
                                        @NonNull MaterialCardView bottomPsaCard, @NonNull MaterialToolbar toolbar,
                                        @NonNull WebView webView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bottomPsaCard = bottomPsaCard;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_service_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceLoginBinding bind(@NonNull View rootView) {
        int id = R.id.app_bar_layout;
        missing:
        {
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missing;
            }
            id = R.id.bottom_psa_card;
            MaterialCardView bottomPsaCard = rootView.findViewById(id);
            if (bottomPsaCard == null) {
                break missing;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.web_view;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missing;
            }
            return new FragmentServiceLoginBinding((ConstraintLayout) rootView, appBarLayout, bottomPsaCard, toolbar,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
