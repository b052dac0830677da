/*
 * A shared empty callback whose identity marks that no action was supplied.
 */
package app.breach.ui2

internal val noOpAction: () -> Unit = {}
