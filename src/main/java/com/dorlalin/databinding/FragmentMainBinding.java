package com.dorlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalin.R;

/**
 * View binding of res/layout/fragment_main.xml, in the form the view-binding generator writes.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout containerView;

    @NonNull
    public final ProgressBar progressbar;

    private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerView,
                                @NonNull ProgressBar progressbar) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.progressbar = progressbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id = R.id.progressbar;
        ProgressBar progressbar = rootView.findViewById(id);
        if (progressbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        FrameLayout containerView = (FrameLayout) rootView;
        return new FragmentMainBinding((FrameLayout) rootView, containerView, progressbar);
    }
}
