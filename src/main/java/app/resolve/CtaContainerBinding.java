/*
 * Holds the views of a layout whose root ConstraintLayout carries a frame holder, a CTA button
 * section and a loading spinner holder; bind() builds it from an already inflated root view.
 */
package app.resolve;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorlalin.R;
import com.dorlalin.ui.widget.CtaButtonSection;

public final class CtaContainerBinding {

    @NonNull
    public final FrameLayout frameHolder;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CtaButtonSection ctaSection;

    @NonNull
    public final FrameLayout loadingSpinnerHolder;

    @NonNull
    private final ConstraintLayout rootView;

    public CtaContainerBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout rootLayout,
                               @NonNull FrameLayout frameHolder,
                               @NonNull CtaButtonSection ctaSection) {
        this.rootLayout = rootLayout;
        this.frameHolder = frameHolder;
        this.ctaSection = ctaSection;
        this.rootView = rootView;
        // Unlike the other fields, the spinner holder is looked up by id inside rootView on every
        // construction; if that id is absent, findViewById yields null.
        this.loadingSpinnerHolder = rootView.findViewById(R.id.loading_spinner_holder);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds fragment_getting_started, whose root is the root layout. */
    @NonNull
    public static CtaContainerBinding bind(@NonNull View view) {
        // Throws ClassCastException when view is not a ConstraintLayout; the same object then
        // serves as both rootView and rootLayout.
        ConstraintLayout root = (ConstraintLayout) view;
        return new CtaContainerBinding(root, root, view.findViewById(R.id.frame_holder), view.findViewById(R.id.cta_section));
    }
}
