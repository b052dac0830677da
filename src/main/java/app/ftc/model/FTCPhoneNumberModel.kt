/*
 * Holds an icon resource with no default, a title, a button label and one InputItem form field.
 */
package app.ftc.model

import androidx.annotation.DrawableRes
import com.dorlalin.core.entity.form.InputItem

data class FtcPhoneNumberModel(
    @DrawableRes val icon: Int,
    val title: String,
    val buttonText: String,
    val inputItem: InputItem
)
