/*
 * Maps SecurePolicy ordinals to fixed case numbers 1, 2 and 3, so lookups don't depend on the
 * enum's declaration order.
 */
package app.window.overlay;

public final class SecurePolicySwitchMap {
    public static final int[] $SwitchMap$app$window$overlay$SecurePolicy;

    static {
        int[] values = new int[SecurePolicy.values().length];
        // A missing constant throws NoSuchFieldError, which is caught so that its slot stays 0.
        try {
            values[SecurePolicy.SecureOff.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[SecurePolicy.SecureOn.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            values[SecurePolicy.Inherit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$window$overlay$SecurePolicy = values;
    }
}
