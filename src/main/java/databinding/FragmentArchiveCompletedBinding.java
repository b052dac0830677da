package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlalin.R;
import com.dorlalin.ui.widget.CtaButtonSection;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * View binding for fragment_archive_completed.xml.
 */
public final class FragmentArchiveCompletedBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CtaButtonSection ctaButtonSection;
    public final KonfettiView konfetti;

    private FragmentArchiveCompletedBinding(ConstraintLayout rootView, CtaButtonSection ctaButtonSection, KonfettiView konfetti) {
        this.rootView = rootView;
        this.ctaButtonSection = ctaButtonSection;
        this.konfetti = konfetti;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentArchiveCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_archive_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentArchiveCompletedBinding bind(View rootView) {
        int id = R.id.cta_button_section;
        CtaButtonSection ctaButtonSection = ViewBindings.findChildViewById(rootView, id);
        if (ctaButtonSection != null) {
            id = R.id.konfetti;
            KonfettiView konfetti = ViewBindings.findChildViewById(rootView, id);
            if (konfetti != null) {
                return new FragmentArchiveCompletedBinding((ConstraintLayout) rootView, ctaButtonSection, konfetti);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
