/*
 * Annotated type parameter with a name, a type and a reified flag.
 */
package app.metadata;

import names.Name;

public interface TypeParameterDescriptor extends AnnotatedDescriptor {
    Name getName();

    TypeDescriptor getType();

    boolean isReified();
}
