/*
 * Lets a declaration expose its annotations as one InsetsType value.
 */
package annotations;

public interface Annotated {
    InsetsType getAnnotations();
}
