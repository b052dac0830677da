/*
 * Member that owns type parameters and also lists them as a typed List.
 */
package app.metadata;

import java.util.List;

public interface TypeParameterOwner extends MemberDescriptor, TypeParametersOwner {
    List<TypeParameterDescriptor> getTypeParameterList();
}
