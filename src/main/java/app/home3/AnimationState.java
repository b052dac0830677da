/*
 * Two states an animation can be in: WAITING or ANIMATING.
 */
package app.home3;

public enum AnimationState {
    WAITING,
    ANIMATING
}
