/*
 * Contract for descriptors that report a Name.
 */
package app.metadata;

import names.Name;

public interface NamedDescriptor extends ChatDatabaseImpl {
    Name getName();
}
