/*
 * Lists the six editing tools or actions a caller can select, NONE included.
 */
package app.compose;

public enum EditTool {
    UNDO,
    BRUSH,
    BLUR,
    BLUR_AUTO_PROGRESS,
    REDO,
    NONE
}
