/*
 * Wraps InfoIconLambda as a composable lambda value for content slots.
 */
package app.breach.ui2

import androidx.compose.runtime.Composable

val infoIconContent: @Composable () -> Unit = { InfoIconLambda() }
