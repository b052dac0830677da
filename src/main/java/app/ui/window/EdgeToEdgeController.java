/*
 * Sets the window to resize for the soft keyboard and, between onStart and onStop, routes
 * decor-view window insets through an InsetsApplier built on an InsetsVisibilityCheck. onStop
 * clears that listener. The constructor also keeps the CTA section id and a lazily built
 * RootViewLookup value.
 */
package app.ui.window;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import app.ui.base.WindowComponent;

import com.dorlalin.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class EdgeToEdgeController extends WindowComponent {

    public final Window window;

    public final ActionListener listener;

    public final int ctaSectionId;

    public final Lazy lazyState;

    public EdgeToEdgeController(
            Window window,
            ActionListener listener
    ) {
        super(window);

        this.window = window;
        this.listener = listener;
        this.ctaSectionId = R.id.cta_button_section;

        // Set once at construction, so the resize mode holds for the controller's whole life, not
        // only while started.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // LazyThreadSafetyMode.NONE uses no locking, so this value must only be read from a single
        // thread.
        this.lazyState = LazyKt.lazy(LazyThreadSafetyMode.NONE, new RootViewLookup(this));
    }

    @Override
    public final void onStart() {
        View decorView = this.window.getDecorView();
        InsetsApplier insetsApplier = new InsetsApplier(new InsetsVisibilityCheck(this));
        ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsApplier);
    }

    @Override
    public final void onStop() {
        View decorView = this.window.getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
    }
}
