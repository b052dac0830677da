package app.riskfactor

import com.dorlalin.core.entity.breach.BreachesTimelineSegment
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.form.SelectableCardItem
import com.dorlalin.core.entity.item.IconTextItem
import com.dorlalin.core.entity.onboarding.v2.BreachesTimelineScreenItem
import com.dorlalin.core.entity.onboarding.v2.CheckBoxScreenItem
import com.dorlalin.core.entity.onboarding.v2.DataLeakEmailEntryScreenItem
import com.dorlalin.core.entity.onboarding.v2.GoalCompletedScreenItem
import com.dorlalin.core.entity.onboarding.v2.GoalName
import com.dorlalin.core.entity.onboarding.v2.GoalScreenItem
import com.dorlalin.core.entity.onboarding.v2.InsuranceFormScreenItem
import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenItem
import com.dorlalin.core.entity.onboarding.v2.RiskFactorScreenModel
import com.dorlalin.core.entity.onboarding.v2.ScanningScreenItem
import com.dorlalin.core.entity.onboarding.v2.TitleScreenItem
import com.dorlalin.core.entity.onboarding.v2.ValleBexTimelineScreenItem
import com.dorlalin.core.entity.onboarding.v2.WithJumboCardScreenItem
import com.dorlalin.core.entity.vallebex.ValleBexTimelineItem

/*
 * The screen builder (RiskFactorScreenBuilder, RiskFactorScreenModelLambda) names the fields of
 * the risk-factor screens and items its own way. These builders take its names and make the
 * entities that the view model and the screen read.
 */

/** A screen: its id, items and buttons. A skip label makes the screen skippable unless told. */
internal fun RiskFactorScreenModel(
    type: String? = null,
    id: String? = null,
    items: List<RiskFactorScreenItem>? = null,
    screenItems: List<RiskFactorScreenItem>? = null,
    primaryCtaLabel: String? = null,
    buttonText: String? = null,
    secondaryCtaLabel: String? = null,
    closeText: String? = null,
    skipCtaLabel: String? = null,
    skipText: String? = null,
    showSkip: Boolean? = null,
    isSkipVisible: Boolean? = null,
    isNotificationFlow: Boolean = false,
    privacyStatementVisible: Boolean = false,
    goalName: GoalName? = null,
): RiskFactorScreenModel {
    val skipLabel = skipCtaLabel ?: skipText
    return RiskFactorScreenModel(
        id = id ?: type.orEmpty(),
        screenItems = screenItems ?: items.orEmpty(),
        primaryButtonLabel = primaryCtaLabel ?: buttonText,
        secondaryButtonLabel = secondaryCtaLabel ?: closeText,
        skippable = showSkip ?: isSkipVisible ?: (skipLabel != null),
        skipLabel = skipLabel,
        goalName = goalName,
    )
}

internal fun TitleScreenItem(
    title: CharSequence? = null,
    icon: Int? = null,
    imageRes: Int? = null,
    subtitle: String? = null,
    subText: String? = null,
    isEnabled: Boolean = true,
) = TitleScreenItem(imageRes = imageRes ?: icon, titleLabel = title, subtitleLabel = subtitle ?: subText)

internal fun CheckboxItem(
    id: String,
    style: CheckboxItem.Style = CheckboxItem.Style.DEFAULT,
    icon: Int? = null,
    imageRes: Int? = null,
    value: String? = null,
    mainText: String? = null,
    isSelected: Boolean? = null,
    isChecked: Boolean? = null,
    isEnabled: Boolean? = null,
    controlsEnabled: Boolean? = null,
    mustChecked: Boolean = false,
) = CheckboxItem(
    id = id,
    image = icon ?: imageRes,
    label = value ?: mainText,
    checked = isSelected ?: isChecked ?: false,
    style = style,
    enabled = isEnabled ?: controlsEnabled ?: true,
)

internal fun CheckBoxScreenItem(
    checkBoxItems: List<CheckboxItem>? = null,
    options: List<CheckboxItem>? = null,
) = CheckBoxScreenItem(items = checkBoxItems ?: options.orEmpty())

internal fun GoalScreenItem(options: List<SelectableCardItem>) = GoalScreenItem(items = options)

internal fun InputItem(
    id: String,
    type: Int? = null,
    placeholder: CharSequence? = null,
    hint: CharSequence? = null,
    error: CharSequence? = null,
    isInvalid: Boolean = false,
    value: String? = null,
    isEnabled: Boolean = true,
) = if (type != null) {
    InputItem(id, type, placeholder?.toString(), hint, error, isInvalid, value, enabled = isEnabled)
} else {
    InputItem(id, label = placeholder?.toString(), hintLabel = hint, errorLabel = error, showError = isInvalid, text = value, enabled = isEnabled)
}

internal fun BreachesTimelineScreenItem(breachesData: List<BreachesTimelineSegment>) =
    BreachesTimelineScreenItem(list = breachesData)

internal fun ValleBexTimelineScreenItem(valleBex: List<ValleBexTimelineItem>) =
    ValleBexTimelineScreenItem(list = valleBex)

internal fun IconTextItem(icon: Int, text: CharSequence) = IconTextItem(icon = icon, title = text)

internal fun InsuranceFormScreenItem(emailItem: InputItem, firstNameItem: InputItem, lastNameItem: InputItem) =
    InsuranceFormScreenItem(emailInputItem = emailItem, firstNameInputItem = firstNameItem, lastNameInputItem = lastNameItem)

internal fun GoalCompletedScreenItem(
    id: String,
    imageRes: Int,
    title: String,
    titleSelectedColorRes: Int,
    titleNonSelectedColorRes: Int,
) = GoalCompletedScreenItem(
    id = id,
    imageRes = imageRes,
    label = title,
    labelColor = titleSelectedColorRes,
    backgroundColor = titleNonSelectedColorRes,
)

internal fun SelectableCardItem(
    id: String,
    imageRes: Int,
    title: String,
    titleSelectedColorRes: Int,
    titleNonSelectedColorRes: Int,
    isSelected: Boolean,
    selectedBackgroundColorRes: Int,
    checkedImageRes: Int,
    checkBackgroundColorRes: Int,
    controlsEnabled: Boolean,
) = SelectableCardItem(
    id = id,
    imageRes = imageRes,
    label = title,
    labelColor = titleNonSelectedColorRes,
    backgroundColor = checkBackgroundColorRes,
    selected = isSelected,
    selectedBackgroundColor = selectedBackgroundColorRes,
    selectedImageRes = checkedImageRes,
    selectedLabelColor = titleSelectedColorRes,
    enabled = controlsEnabled,
)

internal fun ScanningScreenItem(
    header: Int?,
    body: Int?,
    email: String,
    emailColor: Int,
    scanningText: String,
    scanningColor: Int,
) = ScanningScreenItem(
    headerLottieRes = header,
    titleText = scanningText,
    titleTextColor = scanningColor,
    subtitleText = email,
    subtitleTextColor = emailColor,
    bodyLottieRes = body,
)

internal fun WithJumboCardScreenItem(
    title: String? = null,
    titleImage: Int? = null,
    imageRes: Int? = null,
    animation: Int? = null,
    rawRes: Int? = null,
    background: Int? = null,
    backgroundColorRes: Int? = null,
    titleColor: Int? = null,
    titleColorRes: Int? = null,
    subtitle: String? = null,
    details: String? = null,
    subtitleColor: Int? = null,
    detailsColorRes: Int? = null,
) = WithJumboCardScreenItem(
    imageRes = titleImage ?: imageRes,
    lottieRes = animation ?: rawRes,
    backgroundColor = background ?: backgroundColorRes,
    titleLabel = title,
    titleLabelColor = titleColor ?: titleColorRes ?: com.dorlalin.R.color.primary_text,
    subtitleLabel = subtitle ?: details,
    subtitleLabelColor = subtitleColor ?: detailsColorRes ?: com.dorlalin.R.color.secondary_text,
)

internal fun DataLeakEmailEntryScreenItem(
    title: String,
    titleLink: String,
    formItem: InputItem,
    benefits: List<IconTextItem>,
) = DataLeakEmailEntryScreenItem(titleText = title, emailInputItem = formItem, bodyText = titleLink, featureItems = benefits)
