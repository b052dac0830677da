/*
 * Composable wrapper that passes a contact data leaks model to its body renderer.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.model.ContactDataLeaksModel

@Composable
fun DataContent(data: ContactDataLeaksModel) {
    DataBreachesRepository.ContactDataLeaksBody(data)
}
