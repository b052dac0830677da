/*
 * Declares four constants with no fields or methods. Their ordinals run 0 to 3 in the listed
 * order.
 */
package fetchpolicy;

public enum FetchPolicy {
    CACHE_ELSE_NETWORK,CACHE,NETWORK,NETWORK_ELSE_CACHE

}
