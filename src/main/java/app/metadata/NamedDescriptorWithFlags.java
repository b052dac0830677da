/*
 * Type descriptor that adds an external flag and a source element reference.
 */
package app.metadata;

import model.TypeReference;

public interface NamedDescriptorWithFlags extends TypeDescriptor {
    boolean isExternal();

    TypeReference getSourceElement();
}
