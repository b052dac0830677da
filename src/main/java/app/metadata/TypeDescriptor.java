/*
 * Marker for annotated descriptors that stand for types; it adds no members.
 */
package app.metadata;

public interface TypeDescriptor extends AnnotatedDescriptor {
}
