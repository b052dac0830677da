/*
 * Maps each account type to its string code and back, rejecting any unknown code with
 * IllegalArgumentException.
 */
package com.dorlalin.core.entity.service

import com.dorlalin.core.entity.Type

enum class AccountType(override val type: String) : Type {
  PERSONAL(""),
  WORK("work_section");

  companion object {
    /**
     * Looks up by the type code, not the constant name.
     */
    fun valueOf(type: String): AccountType {
      return when (type) {
        PERSONAL.type -> PERSONAL
        WORK.type -> WORK
        else -> throw IllegalArgumentException("type unknown $type")
      }
    }
  }
}
