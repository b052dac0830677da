/*
 * Contract for descriptors that look up annotations by qualified name, list them, and reset.
 */
package app.metadata;

import java.util.Collection;

import names.FqName;

public interface AnnotatedDescriptor extends ChatDatabaseImpl {
    ClassDescriptor findAnnotation(FqName fqName);

    Collection<ClassDescriptor> getAnnotations();

    void reset();
}
