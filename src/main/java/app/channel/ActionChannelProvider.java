package app.channel;

public final class ActionChannelProvider implements hj.a_2 {

    public static final class Holder {
        public static final ActionChannelProvider INSTANCE = new ActionChannelProvider();
    }

    @Override
    public final Object get() {
        // Holder keeps one provider, yet each get() builds a new ActionChannel.
        return new ActionChannel();
    }
}
