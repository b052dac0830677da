/*
 * Member with a type and a flag that tells whether a default value exists.
 */
package app.metadata;

public interface ValueDescriptor extends MemberDescriptor {
    boolean hasDefaultValue();

    TypeDescriptor getType();
}
