/*
 * Member that also owns type parameters, adding a parameter list, a return type reference and an
 * inline flag.
 */
package app.metadata;

import java.util.List;

import model.TypeReference;

public interface FunctionDescriptor extends MemberDescriptor, TypeParametersOwner {
    List<TypeParameterDescriptor> getParameters();

    TypeReference getReturnTypeDescriptor();

    boolean isInline();
}
