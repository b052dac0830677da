/*
 * Type descriptor that also reports a type name reference.
 */
package app.metadata;

import model.TypeReference;

public interface TypedNameDescriptor extends TypeDescriptor {
    TypeReference getTypeName();
}
