/*
 * Compose entry point that does the same as SollaLioReviewComposable: it passes the given review
 * state to the fragment's renderContent.
 */
package app.ui.navigation

import androidx.compose.runtime.Composable
import com.dorlalin.ui.sollalio.SollaLioReviewFragment
import sollalio.review.SollaLioReviewViewState

internal class SollaLioReviewContent(
  private val fragment: SollaLioReviewFragment,
  private val state: SollaLioReviewViewState) {

  @Composable
  internal operator fun invoke() {
    fragment.renderContent(state)
  }
}
