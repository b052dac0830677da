/*
 * Returns a composable lambda that renders three full-width text rows for first name, last name
 * and email from an optional IDInsuranceConfirmInfoModel. Dividers separate the rows. Each row
 * gets a click handler unless the model reports isLocked as true. The name rows call view-model
 * methods directly, while the email row delegates to LaunchOnClick, which launches the edit-email
 * coroutine in viewModelScope.
 */
package app.form2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimens
import app.identity.IDInsuranceConfirmInfoModel
import app.identity2.IdInsuranceConfirmInfoViewModel
import app.palette.borderPalette
import app.palette.textPalette
import app.theme.AppTheme

/**
 * Shows first name, last name and email of the insured person.
 * The rows can only be clicked while the details are not locked.
 */
fun insuranceInfoContent(
    viewModel: IdInsuranceConfirmInfoViewModel,
    details: IDInsuranceConfirmInfoModel?
): @Composable () -> Unit = {
    Column(
        modifier = p0.s1_2.u(
            p0.s1_2.h(
                Modifier,
                1.0f
            )
        ),
        horizontalAlignment = Alignment.Start
    ){

        //first name
        val firstNameRow = p0.s1_2.u(
            p0.s1_2.h(
                Modifier,
                1.0f
            )
        )
        // A null model makes the elvis yield false, so the row stays clickable. Only an explicit
        // isLocked == true removes the handler: details = null gives !false, which is clickable.
        val firstNameModifier = if (!(details?.isLocked ?: false)) {
            // clickable is applied before the padding added in Text, so the touch target covers
            // the padded row, not just the glyphs.
            firstNameRow.clickable { viewModel.onFirstNameClicked() }
        } else {
            // A locked row keeps the same size and position but ignores taps.
            firstNameRow
        }

        // A null model or name renders as an empty string, so the row still takes its padded
        // height.
        Text(
            text = details?.firstName ?: "",
            modifier = firstNameModifier.padding(vertical = Dimens.rowPadding),
            color = AppTheme.colors.textPalette.primary,
            fontWeight = FontWeight.i,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )

        // Dividers sit only between rows; none follows the email row.
        Divider(color = AppTheme.colors.borderPalette.divider)

        //last name
        val lastNameRow = p0.s1_2.u(
            p0.s1_2.h(
                Modifier,
                1.0f
            )
        )
        // This applies the same lock rule as the first-name row. Each row evaluates it separately,
        // but all three read the same isLocked value.
        val lastNameModifier = if (!(details?.isLocked ?: false)) {
            // A click here calls onLastNameClicked directly on the view model.
            lastNameRow.clickable { viewModel.onLastNameClicked() }
        } else {
            // A locked row keeps its layout but drops the click handler.
            lastNameRow
        }

        // A null model or last name renders as an empty string.
        Text(
            text = details?.lastName ?: "",
            modifier = lastNameModifier.padding(vertical = Dimens.rowPadding),
            color = AppTheme.colors.textPalette.primary,
            fontWeight = FontWeight.i,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        // This is the last divider; the email row ends the column without one.
        Divider(color = AppTheme.colors.borderPalette.divider)

        //email
        val emailRow = p0.s1_2.u(
            p0.s1_2.h(
                Modifier,
                1.0f
            )
        )
        // The email row applies the same lock rule, so a null model or an unlocked model leaves
        // the email row editable.
        val emailModifier = if (!(details?.isLocked ?: false)) {
            // Instead of a lambda, a LaunchOnClick instance is passed as the Function0. Its invoke
            // launches EditEmailClickedCoroutine in the view model's scope rather than calling a
            // handler synchronously.
            emailRow.clickable(onClick = LaunchOnClick(viewModel))
        } else {
            // A locked email row is shown but ignores taps.
            emailRow
        }

        // A null model or email renders as an empty string.
        Text(
            text = details?.email ?: "",
            modifier = emailModifier.padding(vertical = Dimens.rowPadding),
            color = AppTheme.colors.textPalette.primary,
            fontWeight = FontWeight.i,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }
}
