/*
 * Holds five views of a screen that pairs a content view with a secondary container, a footer and
 * an overlay; two constructors fill the same fields, one with concrete widget types and one with
 * general View types.
 */
package app.resolve;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PrimaryLayoutBinding {

    @NonNull
    public final View container;

    @NonNull
    public final View contentView;

    @NonNull
    public final ViewGroup footerView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ViewGroup secondaryContainer;

    /**
     * Concrete layout: contentView is a ComposeView, footerView a WebView and overlayView a
     * FloatingActionButton; contentView comes before secondaryContainer here.
     */
    public PrimaryLayoutBinding(@NonNull FrameLayout rootView,
                                @NonNull ComposeView contentView,
                                @NonNull FrameLayout secondaryContainer,
                                @NonNull WebView footerView,
                                @NonNull FloatingActionButton overlayView,
                                @NonNull FrameLayout container) {
        this.container = container;
        this.contentView = contentView;
        this.secondaryContainer = secondaryContainer;
        this.footerView = footerView;
        this.overlayView = overlayView;
    }

    /**
     * The second and third parameters swap places relative to the other constructor, so callers
     * moving between them must reorder contentView and secondaryContainer.
     */
    public PrimaryLayoutBinding(@NonNull ViewGroup rootView,
                                @NonNull ViewGroup secondaryContainer,
                                @NonNull View contentView,
                                @NonNull ViewGroup footerView,
                                @NonNull View overlayView,
                                @NonNull View container,
                                int variant) {
        this.container = container;
        this.contentView = contentView;
        this.secondaryContainer = secondaryContainer;
        this.footerView = footerView;
        this.overlayView = overlayView;
    }
}
