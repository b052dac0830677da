/*
 * Contract for objects that report a return type reference.
 */
package app.metadata;

import model.TypeReference;

public interface ReturnTypeDescriptor extends LandscapeConfig {
    TypeReference getReturnType();
}
