/*
 * Builds the members injector for JumboFirebaseMessagingService after confirming the given object
 * has that type, returning an injector that holds only the component.
 */
package app.di;

import com.dorlalin.service.JumboFirebaseMessagingService;
import dagger.android.AndroidInjector;

public final class FirebaseMessagingMembersInjectorFactory implements AndroidInjector.Factory {
    public final AppComponentImpl appComponent;

    public FirebaseMessagingMembersInjectorFactory(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * The cast runs first, so null fails in getClass() with NullPointerException and a wrong type
     * with ClassCastException; the instance itself is not stored in the returned injector.
     */
    @Override
    public AndroidInjector<?> create(Object instance) {
        ((JumboFirebaseMessagingService) instance).getClass();
        return new FirebaseMessagingMembersInjector(this.appComponent);
    }
}
