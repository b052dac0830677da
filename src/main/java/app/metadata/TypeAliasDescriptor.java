/*
 * Annotated contract with a qualified name, state clearing, and a transform that takes a
 * Function1.
 */
package app.metadata;

import functions.Function1;

import names.FqName;

public interface TypeAliasDescriptor extends AnnotatedDescriptor, ChatDatabaseImpl {
    void clearState();

    FqName getFqName();

    void transform(Function1 function1);
}
