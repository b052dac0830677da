package com.dorlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalin.R;
import com.dorlalin.core.widget.NetworkConnectionView;

/**
 * View binding of res/layout/activity_app.xml, in the form the view-binding generator writes.
 */
public final class ActivityAppBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout appContent;

    @NonNull
    public final ImageView blurContentImageview;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final CoordinatorLayout homeSnackbarCoordinatorLayout;

    @NonNull
    public final NetworkConnectionView networkConnectionView;

    private ActivityAppBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout appContent,
                               @NonNull ImageView blurContentImageview,
                               @NonNull FragmentContainerView fragmentContainer,
                               @NonNull CoordinatorLayout homeSnackbarCoordinatorLayout,
                               @NonNull NetworkConnectionView networkConnectionView) {
        this.rootView = rootView;
        this.appContent = appContent;
        this.blurContentImageview = blurContentImageview;
        this.fragmentContainer = fragmentContainer;
        this.homeSnackbarCoordinatorLayout = homeSnackbarCoordinatorLayout;
        this.networkConnectionView = networkConnectionView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppBinding bind(@NonNull View rootView) {
        int id = R.id.blur_content_imageview;
        missing:
        {
            ImageView blurContentImageview = rootView.findViewById(id);
            if (blurContentImageview == null) {
                break missing;
            }
            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missing;
            }
            id = R.id.home_snackbar_coordinator_layout;
            CoordinatorLayout homeSnackbarCoordinatorLayout = rootView.findViewById(id);
            if (homeSnackbarCoordinatorLayout == null) {
                break missing;
            }
            id = R.id.network_connection_view;
            NetworkConnectionView networkConnectionView = rootView.findViewById(id);
            if (networkConnectionView == null) {
                break missing;
            }
            FrameLayout appContent = (FrameLayout) rootView;
            return new ActivityAppBinding((FrameLayout) rootView, appContent, blurContentImageview,
                    fragmentContainer, homeSnackbarCoordinatorLayout, networkConnectionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
