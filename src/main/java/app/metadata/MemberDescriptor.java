/*
 * Combines the annotation, visibility and naming contracts and adds access to a member scope.
 */
package app.metadata;

import model.MemberScope;

public interface MemberDescriptor extends AnnotatedDescriptor, VisibilityDescriptor, NamedDescriptor {
    MemberScope getMemberScope();
}
