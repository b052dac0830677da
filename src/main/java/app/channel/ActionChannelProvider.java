/*
 * A provider that builds a new ActionChannel on every get call; Holder keeps one shared provider
 * instance.
 */
package app.channel;

public final class ActionChannelProvider implements javax.inject.Provider {

    public static final class Holder {
        public static final ActionChannelProvider INSTANCE = new ActionChannelProvider();
    }

    @Override
    public final Object get() {
        return new ActionChannel();
    }
}
