/*
 * Joins the annotated and named descriptor contracts and adds no members of its own.
 */
package app.metadata;

public interface CallableDescriptor extends AnnotatedDescriptor, NamedDescriptor {
}
