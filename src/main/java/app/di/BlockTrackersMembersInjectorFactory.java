/*
 * Builds the members injector for JumboBlockTrackersService, checking only that the given object
 * is of that type before returning an injector tied to the component.
 */
package app.di;

import com.dorlalin.trackerblockerservice.JumboBlockTrackersService;
import dagger.android.AndroidInjector;

public final class BlockTrackersMembersInjectorFactory implements AndroidInjector.Factory {
    public final AppComponentImpl appComponent;

    public BlockTrackersMembersInjectorFactory(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * The cast runs first, so a null instance fails in getClass() with NullPointerException and
     * any other type fails with ClassCastException; the returned injector is built from the
     * component alone and does not keep the instance.
     */
    @Override
    public AndroidInjector<?> create(Object instance) {
        ((JumboBlockTrackersService) instance).getClass();
        return new JumboBlockTrackersServiceMembersInjector(this.appComponent);
    }
}
