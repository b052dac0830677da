/*
 * Holds the delete-question screen's title, which defaults to an empty string rather than null.
 */
package app.archive5

data class ArchiveDeleteQuestionViewState(val title: String = "")
