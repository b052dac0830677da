/*
 * Builds a composable lambda that, when invoked, lays out a start-aligned column with an
 * insurance-active badge card followed by the benefits list. Both children read the same
 * InsuranceActiveViewState, so the badge title and the benefits always describe the same
 * formattedPriceInsuranceLevel. The state argument is used only to build the column's modifier.
 */
package app.form2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.breach.ui2.InfoCard
import app.compose2.ShowInsuranceBenefits
import app.identity.InsuranceActiveViewState
import com.dorlalin.R

/**
 * Content shown when the ID insurance is active: a badge with the active level,
 * followed by the benefits of that level.
 */
fun insuranceBadgeContent(
    state: l0.a3_2,
    insuranceInfo: InsuranceActiveViewState
): @Composable () -> Unit = {
    val fillModifier = p0.s1_2.g(Modifier)
    Column(
        modifier = androidx.constraintlayout.widget.i_2.K0(
            if (androidx.constraintlayout.widget.i_2.j0(currentComposer)) androidx.activity.t_2.M(fillModifier)
            else fillModifier,
            state
        ),
        horizontalAlignment = Alignment.Start
    ) {

        // The level string is substituted into the id_insurance_active_title string resource.
        // textColor is passed as null rather than a theme colour.
        InfoCard(
            imageResource = R.drawable.blue_checkmark_badge,
            text = stringResource(R.string.id_insurance_active_title, insuranceInfo.formattedPriceInsuranceLevel),
            textColor = null
        )

        // display benefits for insurance level
        ShowInsuranceBenefits(
            insuranceLevel = insuranceInfo.formattedPriceInsuranceLevel,
            firstName = insuranceInfo.userFullName,
            email = insuranceInfo.userEmail
        )
    }
}
