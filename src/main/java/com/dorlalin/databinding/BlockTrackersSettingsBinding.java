package com.dorlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlalin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of res/layout/fragment_block_trackers_settings.xml, in the form the view-binding
 * generator writes.
 */
public final class BlockTrackersSettingsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout blockedTrackersAppBarLayout;

    @NonNull
    public final MaterialToolbar blockedTrackersToolbar;

    @NonNull
    public final TabLayout advancedTrackerSettingsTabLayout;

    @NonNull
    public final ViewPager2 advancedTrackerSettingsViewpager;

    private BlockTrackersSettingsBinding(@NonNull CoordinatorLayout rootView,
                                         @NonNull AppBarLayout blockedTrackersAppBarLayout,
                                         @NonNull MaterialToolbar blockedTrackersToolbar,
                                         @NonNull TabLayout advancedTrackerSettingsTabLayout,
                                         @NonNull ViewPager2 advancedTrackerSettingsViewpager) {
        this.rootView = rootView;
        this.blockedTrackersAppBarLayout = blockedTrackersAppBarLayout;
        this.blockedTrackersToolbar = blockedTrackersToolbar;
        this.advancedTrackerSettingsTabLayout = advancedTrackerSettingsTabLayout;
        this.advancedTrackerSettingsViewpager = advancedTrackerSettingsViewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockTrackersSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_block_trackers_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockTrackersSettingsBinding bind(@NonNull View rootView) {
        int id = R.id.blocked_trackers_app_bar_layout;
        missing:
        {
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missing;
            }
            id = R.id.blocked_trackers_toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.advanced_tracker_settings_tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missing;
            }
            id = R.id.advanced_tracker_settings_viewpager;
            ViewPager2 viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missing;
            }
            return new BlockTrackersSettingsBinding((CoordinatorLayout) rootView, appBarLayout, toolbar,
                    tabLayout, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
