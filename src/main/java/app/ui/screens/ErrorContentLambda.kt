/*
 * Renders the risk ID theft content for the given model and adds nothing else.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.model.RiskIDTheftModel

@Composable
fun ErrorContentLambda(model: RiskIDTheftModel) {
    RiskIdTheftContent(model)
}
