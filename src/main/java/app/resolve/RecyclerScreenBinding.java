/*
 * Holds the app bar, toolbar, loading bar, list container and empty view of a list screen, filled
 * by either of two constructors that take their arguments in different orders.
 */
package app.resolve;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class RecyclerScreenBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View emptyView;

    @NonNull
    public final ViewGroup listContainer;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Here emptyView receives a RecyclerView and listContainer a CoordinatorLayout; the order runs
     * appBar, emptyView, toolbar, loadingBar, listContainer.
     */
    public RecyclerScreenBinding(@NonNull CoordinatorLayout rootView,
                                 @NonNull AppBarLayout appBar,
                                 @NonNull RecyclerView emptyView,
                                 @NonNull MaterialToolbar toolbar,
                                 @NonNull ProgressBar loadingBar,
                                 @NonNull CoordinatorLayout listContainer) {
        this.appBar = appBar;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
        this.loadingBar = loadingBar;
        this.listContainer = listContainer;
    }

    /**
     * General form ordered appBar, listContainer, loadingBar, emptyView, toolbar, so arguments
     * must follow this order rather than the other constructor's.
     */
    public RecyclerScreenBinding(@NonNull ViewGroup rootView,
                                 @NonNull AppBarLayout appBar,
                                 @NonNull ViewGroup listContainer,
                                 @NonNull ProgressBar loadingBar,
                                 @NonNull View emptyView,
                                 @NonNull MaterialToolbar toolbar,
                                 int variant) {
        this.appBar = appBar;
        this.listContainer = listContainer;
        this.loadingBar = loadingBar;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
    }
}
