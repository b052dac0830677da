package app.windowsize;

import hj.a_2;

public final class WindowSizeInfoProvider implements a_2
{
    @Override
    public final Object get() {
        // Each call returns a fresh instance with both classes null. isExpandedOrMedium stays
        // false until widthClass is set.
        return new WindowSizeInfo();
    }

    public static final class WindowSizeInfoProviderHolder {
        public static final WindowSizeInfoProvider INSTANCE = new WindowSizeInfoProvider();
    }
}
