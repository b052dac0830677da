/*
 * Supplies a fragment's argument bundle on demand and throws IllegalStateException when the
 * fragment has no arguments.
 */
package com.dorlalin.ui.devicesecurity

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment): Function0<Bundle> {
  override
  fun invoke(): Bundle {
    return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
