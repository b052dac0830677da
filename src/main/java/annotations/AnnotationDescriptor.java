/*
 * Describes one annotation: its value arguments mapped by Name to constant values, plus its
 * FqName, KotlinType and SourceElement.
 */
package annotations;

import names.FqName;
import names.Name;
import descriptors.SourceElement;
import constants.ConstantValue;
import types.KotlinType;

import java.util.Map;

public interface AnnotationDescriptor {
    Map<Name, ConstantValue<?>> getValueArguments();

    FqName getFqName();

    KotlinType getType();

    SourceElement getSource();
}
