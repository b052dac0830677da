package app.resolve;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorlalin.ui.widget.CtaButtonSection;

/**
 * The second ConstraintLayout argument becomes rootLayout. All three fields keep their concrete
 * widget types, so callers need no casts.
 */
public final class CtaContainerBinding {

    @NonNull
    public final FrameLayout frameHolder;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CtaButtonSection ctaSection;

    public CtaContainerBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout rootLayout,
                               @NonNull FrameLayout frameHolder,
                               @NonNull CtaButtonSection ctaSection) {
        this.rootLayout = rootLayout;
        this.frameHolder = frameHolder;
        this.ctaSection = ctaSection;
    }
}
