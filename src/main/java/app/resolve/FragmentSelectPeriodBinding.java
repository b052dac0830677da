package app.resolve;

import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorlalin.ui.widget.CtaButtonSection;

/**
 * View binding of res/layout/fragment_messenger_select_period.xml: the views the Messenger period
 * screen binds, looked up by MessengerSelectPeriodFragment.
 */
public final class FragmentSelectPeriodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CtaButtonSection ctaButtonSection;

    @NonNull
    public final NumberPicker dayPicker;

    @NonNull
    public final NumberPicker periodPicker;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialToolbar toolbar;

    public FragmentSelectPeriodBinding(@NonNull ConstraintLayout rootView, @NonNull CtaButtonSection ctaButtonSection,
                                       @NonNull NumberPicker dayPicker, @NonNull NumberPicker periodPicker,
                                       @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.ctaButtonSection = ctaButtonSection;
        this.dayPicker = dayPicker;
        this.periodPicker = periodPicker;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
