/*
 * Extends equality checking with a type factory and a settings provider. DefaultHolder keeps one
 * shared instance plus DEFAULT_SETTINGS, built on the default type system context.
 */
package coroutines.util;

import refinement.RefinerSettingsProvider;

public interface TypeRefinerServices extends TypeEqualityChecker {
    DefaultHolder DEFAULT = DefaultHolder.INSTANCE;

    TypeSystemContext getTypeFactory();

    RefinerSettingsProvider getSettings();

    public static final class DefaultHolder {
        public static final DefaultHolder INSTANCE = new DefaultHolder();

        public static final TypeRefinerSettings DEFAULT_SETTINGS = new TypeRefinerSettings(TypeSystemContext.DefaultContext.INSTANCE);
    }
}
