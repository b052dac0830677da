/*
 * The no-breaches model starts as null until content is supplied.
 */
package app.model

data class NoDataBreachesViewState(
    val model: NoDataBreachesModel? = null,
)
