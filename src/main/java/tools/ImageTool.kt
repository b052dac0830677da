package tools

/**
 * The blur editor's tools: the value sliders (brush width, blur strength, the share of the image
 * blurred by hand after which all of it is blurred) and the steps back and forth through the
 * strokes drawn.
 */
enum class ImageTool { BRUSH, BLUR, BLUR_AUTO_PROGRESS, UNDO, REDO }
