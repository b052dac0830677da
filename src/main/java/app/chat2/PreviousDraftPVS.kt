/*
 * Partial view state carrying previously saved draft text, null by default.
 */
package app.chat2

import app.pvs.PartialViewState

data class PreviousDraftPVS(val value:CharSequence? = null) : PartialViewState()
