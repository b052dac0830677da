/*
 * Groups the app bar, toolbar, title, scroll view and CTA button section of one screen as final
 * references set once at construction.
 */
package app.resolve;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.dorlalin.ui.widget.CtaButtonSection;

public final class CtaScreenBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CtaButtonSection ctaSection;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Performs no lookups or checks of its own, so callers must resolve every child view before
     * constructing; the binding exposes no root accessor.
     */
    public CtaScreenBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppBarLayout appBar,
                            @NonNull CtaButtonSection ctaSection,
                            @NonNull NestedScrollView scrollView,
                            @NonNull TextView titleText,
                            @NonNull MaterialToolbar toolbar,
                            int variant) {
        this.appBar = appBar;
        this.ctaSection = ctaSection;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
