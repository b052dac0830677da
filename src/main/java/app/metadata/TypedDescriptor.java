/*
 * Type descriptor that also reports a TypeKind through getType.
 */
package app.metadata;

import types.TypeKind;

public interface TypedDescriptor extends TypeDescriptor {
    TypeKind getType();
}
