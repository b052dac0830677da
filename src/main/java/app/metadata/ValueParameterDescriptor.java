/*
 * Type descriptor for a value parameter, giving its containing callable, debug and render names,
 * overridden descriptors and a vararg flag.
 */
package app.metadata;

import java.util.ArrayList;

public interface ValueParameterDescriptor extends TypeDescriptor {
    CallableDescriptor getContainingCallable();

    String getDebugName();

    String getRenderName();

    ArrayList getOverriddenDescriptors();

    boolean isVararg();
}
