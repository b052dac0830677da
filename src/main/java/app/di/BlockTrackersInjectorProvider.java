/*
 * Hands the dependency graph a factory for the block-trackers service injector, building a new one
 * from the component's nested appComponentImpl on each get().
 */
package app.di;

public final class BlockTrackersInjectorProvider implements javax.inject.Provider<Object> {
    public final AppComponentImpl appComponent;

    public BlockTrackersInjectorProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // Passes appComponent.appComponentImpl, a field of the held component, rather than the
        // component itself, and no instance is cached, so two get() calls yield two factories.
        return new BlockTrackersMembersInjectorFactory(this.appComponent.appComponentImpl);
    }
}
