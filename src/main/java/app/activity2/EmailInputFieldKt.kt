package app.activity2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.LoginInputField
import app.ui.theme.Dimens
import com.dorlalin.core.entity.form.InputItem

/**
 * Input field for email address.
 *
 * The state is managed by the callers.
 *
 * @param onValueChanged Called when the input value changes.
 * @param onEmailSubmitted Called when editing the email is submitted.
 */
@Composable
internal fun EmailInputField(
  inputItem: InputItem,
  onValueChanged: (String) -> Unit,
  onEmailSubmitted: (String) -> Unit,
) {
  // fillMaxSize followed by wrapContentHeight fills the available space but keeps the content at
  // its own height, centred vertically.
  Column(
    modifier = Modifier.fillMaxSize().wrapContentHeight(),
  ) {
    // A null text is shown as an empty string, and errorLabel is passed through toString.
    // onEmailSubmitted doubles as the IME action callback.
    LoginInputField(
      modifier = Modifier
          .padding(horizontal = Dimens.horizontalPadding)
          .fillMaxWidth()
          .wrapContentHeight(),
      value = inputItem.text.orEmpty(),
      label = inputItem.label,
      enabled = inputItem.enabled,
      showError = inputItem.showError,
      supportingText = inputItem.errorLabel?.toString(),
      hint = inputItem.hintLabel,
      onValueChange = onValueChanged,
      onImeActionPerformed = onEmailSubmitted,
    )
  }
}
