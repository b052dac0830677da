/*
 * Contract for a callable that also has visibility and type parameters. It exposes value
 * parameters, context and dispatch receivers, declarations, overridden members and a scope. It
 * also reports expect, infix, operator, suspend and tailrec flags. Two no-result hooks handle
 * rendering and cache reset.
 */
package app.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import model.MemberScope;

import names.FqName;

public interface ModuleDescriptor extends CallableDescriptor, VisibilityDescriptor, TypeParametersOwner {
    Collection<ValueParameterDescriptor> getAllValueParameters();

    List getContextReceivers();

    ArrayList getDeclarations();

    List getDispatchReceivers();

    FqName getFqNameSafe();

    List getFunctionTypeParameters();

    List getOverriddenMembers();

    MemberScope getScope();

    Collection<ValueParameterDescriptor> getValueParameters();

    boolean isExpect();

    boolean isInfix();

    boolean isOperator();

    boolean isSuspend();

    boolean isTailrec();

    void renderDefault();

    void resetCache();
}
