package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlalin.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for fragment_other_reason.xml.
 */
public final class FragmentOtherReasonBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar loadingSpinner;
    public final TextInputEditText messageEditTextView;
    public final TextView subtitleTextView;
    public final MaterialToolbar toolbar;

    private FragmentOtherReasonBinding(ConstraintLayout rootView, ProgressBar loadingSpinner, TextInputEditText messageEditTextView, TextView subtitleTextView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.loadingSpinner = loadingSpinner;
        this.messageEditTextView = messageEditTextView;
        this.subtitleTextView = subtitleTextView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentOtherReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_other_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOtherReasonBinding bind(View rootView) {
        int id = R.id.loading_spinner;
        ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
        if (loadingSpinner != null) {
            id = R.id.message_edit_text_view;
            TextInputEditText messageEditTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageEditTextView != null) {
                id = R.id.subtitle_text_view;
                TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleTextView != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        return new FragmentOtherReasonBinding((ConstraintLayout) rootView, loadingSpinner, messageEditTextView, subtitleTextView, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
