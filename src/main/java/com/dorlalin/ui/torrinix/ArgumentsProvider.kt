/*
 * Returns the fragment's arguments Bundle on each call, and throws IllegalStateException when the
 * fragment has none.
 */
package com.dorlalin.ui.torrinix

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
