package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlalin.R;
import com.dorlalin.ui.widget.NestedScrollWebView;

/**
 * View binding for fragment_webview.xml.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppBarBinding appBarLayout;
    public final ConstraintLayout fragmentRoot;
    public final ProgressBar loadingSpinner;
    public final NestedScrollWebView webView;

    private FragmentWebviewBinding(ConstraintLayout rootView, AppBarBinding appBarLayout, ProgressBar loadingSpinner, NestedScrollWebView webView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.fragmentRoot = rootView;
        this.loadingSpinner = loadingSpinner;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWebviewBinding bind(View rootView) {
        int id = R.id.app_bar_layout;
        View appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.loading_spinner;
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner != null) {
                id = R.id.web_view;
                NestedScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    return new FragmentWebviewBinding((ConstraintLayout) rootView, AppBarBinding.bind(appBarLayout), loadingSpinner, webView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
