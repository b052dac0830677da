/*
 * Contract for objects that expose their type parameters as an ArrayList.
 */
package app.metadata;

import java.util.ArrayList;

public interface TypeParametersOwner extends ChatDatabaseImpl {
    ArrayList getTypeParameters();
}
