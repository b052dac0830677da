package app.period

import androidx.annotation.StringRes
import com.dorlalin.R

/**
 * Where archived content goes: a copy kept in the Jumbo vault on the phone, or deleted with no copy.
 * Stored by name (valueOf), so renaming a constant loses saved settings.
 */
enum class ArchiveStorage(@StringRes val labelResId: Int) {
    PHONE(R.string.archive_storage_phone),
    DELETE_PERMANENTLY(R.string.archive_storage_delete_permanently),
}
