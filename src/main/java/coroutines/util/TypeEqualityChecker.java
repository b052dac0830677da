/*
 * Declares a type-equality check and a constructor comparator, and exposes default refiner
 * settings. defaultSettings first touches TypeRefinerServices.DEFAULT and then returns the
 * settings kept in its DefaultHolder.
 */
package coroutines.util;

import types.KotlinTypeMarker;
import types.TypeConstructorMarker;

public
interface TypeEqualityChecker {
    public static final TypeRefinerSettings  instance    = defaultSettings();

    public static TypeRefinerSettings defaultSettings() {
    	TypeRefinerServices.DEFAULT.getClass();
        return TypeRefinerServices.DefaultHolder.DEFAULT_SETTINGS;
    }
    
    boolean areEqualTypes(KotlinTypeMarker a, KotlinTypeMarker b);

    interface EqualityComparator {
        boolean areEqual(TypeConstructorMarker a, TypeConstructorMarker b);
    }
}
