/*
 * Contract for objects that expose both a ClassId and a short Name.
 */
package app.metadata;

import names.ClassId;
import names.Name;

public interface PackageFragmentDescriptor extends LandscapeConfig {
    ClassId getFqName();

    Name getName();
}
