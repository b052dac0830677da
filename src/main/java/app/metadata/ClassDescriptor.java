/*
 * Contract for a class descriptor that exposes its constructors, a class id and an unsubstituted
 * member scope, plus cache-clearing and initialization hooks.
 */
package app.metadata;

import java.util.ArrayList;

import model.MemberScope;

import names.ClassId;

public interface ClassDescriptor extends ChatDatabaseImpl {
    void clearCache();

    ArrayList getConstructors();

    ClassId getFqName();

    MemberScope getUnsubstitutedMemberScope();

    void initialize();
}
