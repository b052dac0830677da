/*
 * Binds the settings screen layout: inflate() inflates it, looks up its required children by id in
 * a fixed order and fails with the id of the first one absent. Two constructors fill the same six
 * fields with different widget types, and after inflate() several fields hold views other than
 * their names suggest, so trace the argument order before reading any field.
 */
package app.resolve;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.dorlalin.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsFragmentBinding {

    @NonNull
    public final View loadingSpinner;

    @NonNull
    public final View loadingSpinnerHolder;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ViewGroup scrollView;

    @NonNull
    public final ViewGroup toolbar;

    @NonNull
    public final View titleText;

    /** The names the settings screens read: the root, the list and the spinner holder. */
    @NonNull
    public ConstraintLayout getRoot() { return rootLayout; }

    /**
     * Returns the same object as getRoot().
     */
    @NonNull
    public ConstraintLayout getFragmentRoot() { return rootLayout; }

    /**
     * Returns the field named toolbar; after inflate() it holds the RecyclerView found at
     * recycler_view, but under the first constructor it is a MaterialToolbar.
     */
    @NonNull
    public View getRecyclerView() { return toolbar; }

    /**
     * After inflate() this is the FrameLayout at loading_spinner_holder; the first constructor
     * stores a TextInputEditText there instead.
     */
    @NonNull
    public View getSearchInput() { return loadingSpinnerHolder; }

    public SettingsFragmentBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ScrollView scrollView,
                                   @NonNull ProgressBar loadingSpinner,
                                   @NonNull TextInputEditText loadingSpinnerHolder,
                                   @NonNull TextView titleText,
                                   @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.loadingSpinner = loadingSpinner;
        this.loadingSpinnerHolder = loadingSpinnerHolder;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent) {
        // Inflates without attaching, so root is the layout's own root view and the caller adds it
        // to parent.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // id of the first required child that could not be found
        int missingId = R.id.app_bar_layout;
        // Each lookup is preceded by moving missingId to the id about to be searched, so the
        // exception names the first absent child; for example, a found app bar with no
        // loading_spinner reports loading_spinner. The app bar is only checked for presence.
        AppBarLayout appBarLayout = ((AppBarLayout) ViewBindings.findChildViewById(root, R.id.app_bar_layout));
        if (appBarLayout != null) {
            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            missingId = R.id.loading_spinner;
            ProgressBar spinner = ((ProgressBar) ViewBindings.findChildViewById(root, R.id.loading_spinner));
            if (spinner != null) {
                missingId = R.id.loading_spinner_holder;
                FrameLayout holder = ((FrameLayout) ViewBindings.findChildViewById(root, R.id.loading_spinner_holder));
                if (holder != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView recycler = ((RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view));
                    if (recycler != null) {
                        missingId = R.id.toolbar;
                        MaterialToolbar toolbar = ((MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar));
                        if (toolbar != null) {
                            // Goes through the second constructor: rootLayout fills both
                            // rootLayout and scrollView, the RecyclerView lands in toolbar and the
                            // MaterialToolbar in titleText.
                            return new SettingsFragmentBinding(rootLayout, rootLayout, spinner, holder, recycler, toolbar, 2);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns missingId into its full
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        root.getResources().getResourceName(missingId)));
    }

    public SettingsFragmentBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ConstraintLayout scrollView,
                                   @NonNull View loadingSpinner,
                                   @NonNull View loadingSpinnerHolder,
                                   @NonNull ViewGroup toolbar,
                                   @NonNull View titleText,
                                   int variant) {
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.loadingSpinner = loadingSpinner;
        this.loadingSpinnerHolder = loadingSpinnerHolder;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
