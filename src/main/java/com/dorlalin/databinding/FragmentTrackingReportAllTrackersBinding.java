package com.dorlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalin.R;

/**
 * View binding of res/layout/fragment_tracking_report_all_trackers.xml, in the form the
 * view-binding generator writes.
 */
public final class FragmentTrackingReportAllTrackersBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView allTrackersRecyclerview;

    private FragmentTrackingReportAllTrackersBinding(@NonNull FrameLayout rootView,
                                                     @NonNull RecyclerView allTrackersRecyclerview) {
        this.rootView = rootView;
        this.allTrackersRecyclerview = allTrackersRecyclerview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrackingReportAllTrackersBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tracking_report_all_trackers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrackingReportAllTrackersBinding bind(@NonNull View rootView) {
        int id = R.id.all_trackers_recyclerview;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentTrackingReportAllTrackersBinding((FrameLayout) rootView, recyclerView);
    }
}
