/*
 * Holds the views of screens built around a toolbar, an app bar and a content holder, filled by
 * one of two constructors with different widget types and argument orders. inflate() builds the
 * FAQ web view page through the first constructor, and the getters expose the fields that page
 * fills. getWebView() depends on the first constructor, since only it stores a WebView as
 * contentHolder.
 */
package app.resolve;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dorlalin.R;
import com.dorlalin.ui.widget.CtaButtonSection;

public final class ToolbarScreenBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View bottomButton;

    @NonNull
    public final View headerLayout;

    @NonNull
    public final View leftPanel;

    @NonNull
    public final View primaryButton;

    @NonNull
    public final View rightPanel;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Typed as ViewGroup so it can hold a WebView from the first constructor or a NestedScrollView
     * from the second.
     */
    @NonNull
    public final ViewGroup contentHolder;

    /**
     * Web-page form: primaryButton and bottomButton are MaterialButtons, headerLayout a
     * ConstraintLayout and contentHolder a WebView.
     */
    public ToolbarScreenBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppBarLayout appBar,
                                @NonNull MaterialButton primaryButton,
                                @NonNull View leftPanel,
                                @NonNull View rightPanel,
                                @NonNull MaterialButton bottomButton,
                                @NonNull ConstraintLayout headerLayout,
                                @NonNull TextView subtitleText,
                                @NonNull MaterialToolbar toolbar,
                                @NonNull WebView contentHolder) {
        this.root = rootView;
        this.appBar = appBar;
        this.primaryButton = primaryButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomButton = bottomButton;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.contentHolder = contentHolder;
    }

    /**
     * Picker form with its own order: bottomButton comes before rightPanel, and headerLayout, a
     * TextView here, comes after contentHolder; primaryButton is a CtaButtonSection and both
     * panels are NumberPickers.
     */
    public ToolbarScreenBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppBarLayout appBar,
                                @NonNull CtaButtonSection primaryButton,
                                @NonNull NumberPicker leftPanel,
                                @NonNull ImageView bottomButton,
                                @NonNull NumberPicker rightPanel,
                                @NonNull TextView subtitleText,
                                @NonNull NestedScrollView contentHolder,
                                @NonNull TextView headerLayout,
                                @NonNull MaterialToolbar toolbar) {
        this.root = rootView;
        this.appBar = appBar;
        this.primaryButton = primaryButton;
        this.leftPanel = leftPanel;
        this.bottomButton = bottomButton;
        this.rightPanel = rightPanel;
        this.subtitleText = subtitleText;
        this.contentHolder = contentHolder;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    private final ConstraintLayout root;

    /**
     * The FAQ page (fragment_faq_webview) through the first constructor: the web view, the chat and
     * e-mail buttons under it; that page has no side panels or subtitle.
     */
    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // With attachToParent true and a non-null parent, LayoutInflater returns parent instead of
        // the inflated root, so the cast and id lookups then run against parent.
        View root = inflater.inflate(R.layout.fragment_faq_webview, parent, attachToParent);
        // Maps action_button to primaryButton, secondary_button to bottomButton and fragment_root
        // to headerLayout, with no null checks on the lookups; leftPanel, rightPanel and
        // subtitleText receive null, and each getter below reads only a field filled here.
        return new ToolbarScreenBinding((ConstraintLayout) root, root.findViewById(R.id.app_bar_layout),
                root.findViewById(R.id.action_button), null, null, root.findViewById(R.id.secondary_button),
                root.findViewById(R.id.fragment_root), null, root.findViewById(R.id.toolbar),
                (WebView) root.findViewById(R.id.web_view));
    }

    /** The names the FAQ page reads. */
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public AppBarLayout getAppBarLayout() { return appBar; }

    /**
     * Returns headerLayout, which inflate() fills from fragment_root.
     */
    @NonNull
    public View getFragmentRoot() { return headerLayout; }

    @NonNull
    public View getActionButton() { return primaryButton; }

    /**
     * Returns bottomButton, the secondary_button view after inflate().
     */
    @NonNull
    public View getSecondaryButton() { return bottomButton; }

    /**
     * Throws ClassCastException on a binding from the second constructor, whose contentHolder is a
     * NestedScrollView.
     */
    @NonNull
    public WebView getWebView() { return (WebView) contentHolder; }
}
