/*
 * Provider whose get builds a new GetContactLeakSearchResultUseCase on every call; InstanceHolder
 * keeps one shared provider.
 */
package app.tornerel;

public final class JalreNexUseCaseProvider implements javax.inject.Provider {

    public static final class InstanceHolder {

        public static final JalreNexUseCaseProvider INSTANCE = new JalreNexUseCaseProvider();
    }

    @Override
    public final Object get() {
        return new GetContactLeakSearchResultUseCase();
    }
}
