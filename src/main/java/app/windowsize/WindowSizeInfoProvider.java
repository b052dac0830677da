/*
 * Returns a new WindowSizeInfo, with both size classes unset, on every get(). The holder shares
 * the provider, not any WindowSizeInfo.
 */
package app.windowsize;

import javax.inject.Provider;
public final class WindowSizeInfoProvider implements Provider
{
    @Override
    public final Object get() {
        return new WindowSizeInfo();
    }

    public static final class WindowSizeInfoProviderHolder {
        public static final WindowSizeInfoProvider INSTANCE = new WindowSizeInfoProvider();
    }
}
