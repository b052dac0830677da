/*
 * Contract for objects that expose their elements as an ArrayList.
 */
package app.metadata;

import java.util.ArrayList;

public interface ElementsDescriptor extends LandscapeConfig {
    ArrayList getElements();
}
