/*
 * View state holding an optional email entry model, which is null by default.
 */
package app.model

data class JalreNexEmailEntryV3ViewState(val model: JalreNexEmailEntryV3Model? = null)
