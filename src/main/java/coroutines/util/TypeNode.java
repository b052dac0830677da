package coroutines.util;

import types.KotlinTypeMarker;

/**
 * Linked list node holding a type and the next node.
 */
public final class TypeNode {
    public final KotlinTypeMarker type;
    /**
     * A null next ends the list; nodes never change, so lists can share tails.
     */
    public final TypeNode next;

    public TypeNode(KotlinTypeMarker type, TypeNode next) {
        this.type = type;
        this.next = next;
    }
}
