package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for jumbo_bottom_sheet_dialog_fragment.xml: the FrameLayout root and the
 * ConstraintLayout that JumboBottomSheetFragment fills with its title and buttons.
 */
public final class DisconnectSheetBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ConstraintLayout bottomSheetConstraintLayout;

    public DisconnectSheetBinding(FrameLayout rootView, ConstraintLayout bottomSheetConstraintLayout) {
        this.rootView = rootView;
        this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
