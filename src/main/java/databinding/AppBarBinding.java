package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlalin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for app_bar.xml.
 */
public final class AppBarBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;

    private AppBarBinding(AppBarLayout appBarLayout, MaterialToolbar toolbar) {
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    @Override
    public AppBarLayout getRoot() {
        return appBarLayout;
    }

    public static AppBarBinding bind(View rootView) {
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            return new AppBarBinding((AppBarLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
