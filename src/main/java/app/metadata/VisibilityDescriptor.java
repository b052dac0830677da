/*
 * Contract for declarations that report their visibility and abstract, final and local flags.
 */
package app.metadata;

import visibility.Visibility;

public interface VisibilityDescriptor extends ChatDatabaseImpl {
    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isLocal();
}
