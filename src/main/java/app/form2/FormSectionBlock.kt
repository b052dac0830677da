/*
 * Renders the confirm-info form by handing the model and the view model to FormContent.
 */
package app.form2

import androidx.compose.runtime.Composable
import app.identity.IDInsuranceConfirmInfoModel
import app.identity2.IdInsuranceConfirmInfoViewModel

@Composable
fun FormSectionBlock(
    formState: IDInsuranceConfirmInfoModel,
    viewModel: IdInsuranceConfirmInfoViewModel,
    intValue: Int
) {
    FormContent(formState, viewModel)
}
