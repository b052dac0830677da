/*
 * Holds fourteen views for either of two screen layouts, one built around web views, tabs and a
 * list, the other around text inputs. Fields are typed as View or ViewGroup so both constructors
 * can fill the same names with different widgets; names follow the first layout, so callers must
 * know which constructor built the binding before casting any field.
 */
package app.resolve;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorlalin.ui.widget.CtaButtonSection;

public final class MainScreenBinding {

    /**
     * Field types stay general: actionButton is a Button under the first constructor and a
     * TextInputLayout under the second, so cast only with that knowledge.
     */
    @NonNull
    public final View actionButton;

    @NonNull
    public final ViewGroup bodyContainer;

    /**
     * Holds a WebView from the first constructor but a TextInputEditText from the second; listView
     * and rightWebView likewise hold text inputs there.
     */
    @NonNull
    public final View centerWebView;

    @NonNull
    public final ViewGroup footerContainer;

    @NonNull
    public final View fab;

    @NonNull
    public final ViewGroup headerContainer;

    @NonNull
    public final View leftWebView;

    @NonNull
    public final View listView;

    @NonNull
    public final ViewGroup overlayContainer;

    @NonNull
    public final View rightWebView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ViewGroup toolbarHolder;

    @NonNull
    public final CtaButtonSection ctaSection;

    @NonNull
    public final View tabStrip;

    /**
     * Web-view layout: bodyContainer, leftWebView, centerWebView, rightWebView and
     * overlayContainer are all WebViews, tabStrip is a TabLayout, listView a RecyclerView, and
     * toolbarHolder a second MaterialToolbar beside toolbar.
     */
    public MainScreenBinding(@NonNull FrameLayout headerContainer,
                             @NonNull WebView bodyContainer,
                             @NonNull TabLayout tabStrip,
                             @NonNull MaterialToolbar toolbar,
                             @NonNull CtaButtonSection ctaSection,
                             @NonNull WebView leftWebView,
                             @NonNull WebView centerWebView,
                             @NonNull RecyclerView listView,
                             @NonNull WebView rightWebView,
                             @NonNull Button actionButton,
                             @NonNull MaterialToolbar toolbarHolder,
                             @NonNull FrameLayout footerContainer,
                             @NonNull WebView overlayContainer,
                             @NonNull FloatingActionButton fab) {
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.tabStrip = tabStrip;
        this.toolbar = toolbar;
        this.ctaSection = ctaSection;
        this.leftWebView = leftWebView;
        this.centerWebView = centerWebView;
        this.listView = listView;
        this.rightWebView = rightWebView;
        this.actionButton = actionButton;
        this.toolbarHolder = toolbarHolder;
        this.footerContainer = footerContainer;
        this.overlayContainer = overlayContainer;
        this.fab = fab;
    }

    /**
     * Form layout with a different parameter order: tabStrip and leftWebView are TextViews,
     * overlayContainer a NestedScrollView, fab a LinearLayout, footerContainer and toolbarHolder
     * TextInputLayouts, and headerContainer and bodyContainer ConstraintLayouts.
     */
    public MainScreenBinding(@NonNull ConstraintLayout headerContainer,
                             @NonNull TextView tabStrip,
                             @NonNull CtaButtonSection ctaSection,
                             @NonNull TextInputEditText centerWebView,
                             @NonNull TextInputLayout actionButton,
                             @NonNull NestedScrollView overlayContainer,
                             @NonNull TextInputEditText listView,
                             @NonNull TextInputLayout toolbarHolder,
                             @NonNull LinearLayout fab,
                             @NonNull TextInputEditText rightWebView,
                             @NonNull TextInputLayout footerContainer,
                             @NonNull ConstraintLayout bodyContainer,
                             @NonNull TextView leftWebView,
                             @NonNull MaterialToolbar toolbar) {
        this.headerContainer = headerContainer;
        this.tabStrip = tabStrip;
        this.ctaSection = ctaSection;
        this.centerWebView = centerWebView;
        this.actionButton = actionButton;
        this.overlayContainer = overlayContainer;
        this.listView = listView;
        this.toolbarHolder = toolbarHolder;
        this.fab = fab;
        this.rightWebView = rightWebView;
        this.footerContainer = footerContainer;
        this.bodyContainer = bodyContainer;
        this.leftWebView = leftWebView;
        this.toolbar = toolbar;
    }
}
