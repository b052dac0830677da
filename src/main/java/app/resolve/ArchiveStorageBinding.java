package app.resolve;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dorlalin.ui.widget.CtaButtonSection;

/**
 * View binding of res/layout/fragment_archive_storage.xml: the views the storage screen binds,
 * looked up by ArchiveSelectStorageFragment.
 */
public final class ArchiveStorageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CtaButtonSection ctaButtonSection;

    @NonNull
    public final SwitchMaterial jumboVaultSwitch;

    @NonNull
    public final TextView jumboVaultTextView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final MaterialToolbar toolbar;

    public ArchiveStorageBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
                                 @NonNull CtaButtonSection ctaButtonSection, @NonNull SwitchMaterial jumboVaultSwitch,
                                 @NonNull TextView jumboVaultTextView, @NonNull NestedScrollView scrollView,
                                 @NonNull TextView titleTextView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.ctaButtonSection = ctaButtonSection;
        this.jumboVaultSwitch = jumboVaultSwitch;
        this.jumboVaultTextView = jumboVaultTextView;
        this.scrollView = scrollView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
