package app.ui.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import app.cards2.toAnnotatedString

/** A 2FA code (or a part of one) as the text the code rows show, with the spans the string holds. */
fun String.toCodeAnnotatedString(density: Density): AnnotatedString = toAnnotatedString(this, density)
