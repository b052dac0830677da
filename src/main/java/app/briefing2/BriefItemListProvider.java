/*
 * Supplies a new, empty BriefItemList on every get(); Holder keeps a single shared provider
 * instance.
 */
package app.briefing2;

public final class BriefItemListProvider implements javax.inject.Provider {

    public static final class Holder {
        public static final BriefItemListProvider instance = new BriefItemListProvider();
    }

    @Override
    public final Object get() {
        return new BriefItemList();
    }

}
