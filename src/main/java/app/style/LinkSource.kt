package app.style

import androidx.compose.ui.text.AnnotatedString

/**
 * A text that may carry links: Compose's annotated string.
 */
typealias LinkSource = AnnotatedString
