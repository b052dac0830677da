package coroutines.util;

import descriptors.Annotations;
import types.TypeConstructorMarker;

/**
 * A type constructor marker that also exposes its annotations.
 */
public interface TypeWithAnnotations extends TypeConstructorMarker {
    Annotations getAnnotations();
}
