/*
 * Handles a picker or text choice by item id. A country or currency position becomes an optional
 * value sent as an action, and trial-duration text is parsed and stored.
 */
package app.settings.actions

import app.settings.actions.SettingsViewModel.SettingsAction
import com.dorlalin.core.entity.settings.SettingItem
import app.chat.text.CountryUtils
import java.util.Currency

class OnSettingItemSelected(
  private val item: SettingItem,
  private val position: Int,
  private val viewModel: SettingsViewModel,
  private val value: String
) {
  suspend operator fun invoke() {
    when (item.id) {
      "devSelectCountry" -> {
        // Position 0 means no choice and sends null, and position n picks entry n-1. With 3
        // countries, positions 0 to 3 are valid, and any other position sends nothing.
        if (position > -1 && position <= CountryUtils.countries.size) {
          viewModel.actionChannel.send(
            SettingsAction.SelectCountry(
              countryInfo = if (position == 0) {
                null
              } else {
                CountryUtils.countries[position - 1]
              }
            )
          )
        }
      }
      "devSelectCurrency" -> {
        // Sorting gives a stable order, so position 1 always maps to the alphabetically first
        // currency code.
        val currencies = Currency.getAvailableCurrencies().map {
          it.currencyCode
        }.sorted()
        if (position > -1 && position <= currencies.size) {
          viewModel.actionChannel.send(
            SettingsAction.SelectCurrencyCode(
              currencyCode = if (position == 0) {
                null
              } else {
                currencies[position - 1]
              }
            )
          )
        }
      }
      "devSelectTrialDurationMin" -> {
        try {
          viewModel.userDataManager.setRetryCount(value.toInt())
        } catch (e: NumberFormatException) {
          // a value that is not a whole number of minutes is ignored
        }
      }
    }
  }
}
