/*
 * In onStart, passes a listener for each of two weakly held views to i0_2 calls; onStop makes the
 * same calls with null. The first view gets the shared insetsListener through two calls, the
 * second a StatusBarInsets built around its weak reference. A view already collected is skipped.
 */
package app.window;

import android.view.View;
import android.view.Window;

import androidx.core.view.i0_2;

import app.briefing.BriefingController;

import java.lang.ref.WeakReference;

public final class ViewInsetsAttacher extends BriefingController {

    public final WeakReference<View> firstView;
    public final WeakReference<View> secondView;
    public final LandscapeConfig insetsListener;

    public ViewInsetsAttacher(final Window window, final WeakReference<View> firstView, final WeakReference<View> secondView) {
        super(window);
        this.firstView = firstView;
        this.secondView = secondView;
        insetsListener = new LandscapeConfig();
    }

    @Override public final void onStart() {
        final var first = firstView.get();
        final var second = secondView.get();

        if (first != null) {
            i0_2.p(first, insetsListener);
            i0_2.i_2.u(first, insetsListener);
        }
        if (second != null) {
            // A new StatusBarInsets is built on each start, unlike the first view's listener,
            // which is created once in the constructor and reused.
            i0_2.p(second, new StatusBarInsets(secondView));
        }
    }

    @Override public final void onStop() {
        final var first = firstView.get();
        final var second = secondView.get();

        if (first != null) {
            i0_2.p(first, null);
            i0_2.i_2.u(first, null);
        }
        if (second != null) {
            i0_2.p(second, null);
        }
    }
}
