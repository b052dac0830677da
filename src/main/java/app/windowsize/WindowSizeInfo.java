/*
 * Holds a window's height and width size classes, both null until assigned, and answers layout
 * questions from them.
 */
package app.windowsize;

public final class WindowSizeInfo
{
    public static final int ZERO;
    public WindowSizeClass heightClass;
    public WindowSizeClass widthClass;

    static {
        ZERO = 0;
    }
    
    /**
     * True only when height is not COMPACT and width is MEDIUM or EXPANDED. A still-null height
     * counts as non-compact, so width MEDIUM with height unset returns true.
     */
    public final boolean isExpandedOrMedium() {
        final WindowSizeClass heightClass = this.heightClass;
        final WindowSizeClass compact = WindowSizeClass.COMPACT;
        boolean b = false;
        if (heightClass != compact) {
            final WindowSizeClass widthClass = this.widthClass;
            if (widthClass == WindowSizeClass.EXPANDED || widthClass == WindowSizeClass.MEDIUM) {
                b = true;
            }
        }
        return b;
    }

    /**
     * True once both size classes are known, i.e. the activity has measured its window.
     */
    public final boolean isWindowAvailable() {
        return this.widthClass != null && this.heightClass != null;
    }
}
