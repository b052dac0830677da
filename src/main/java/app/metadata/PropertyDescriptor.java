/*
 * Member contract that adds a type, a const flag and a forceResolve hook.
 */
package app.metadata;

public interface PropertyDescriptor extends MemberDescriptor {
    void forceResolve();

    boolean isConst();

    TypeDescriptor getType();
}
