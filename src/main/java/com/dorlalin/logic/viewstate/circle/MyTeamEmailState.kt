package com.dorlalin.logic.viewstate.circle

/**
 * Declaration order fixes each ordinal, so reordering changes ordinal and compareTo.
 */
enum class MyTeamEmailState {
  /** The email the user has provided is not a "Work Email." */
  NOT_WORK_EMAIL,

  /** The email the user has provided has not been verified yet. */
  UNVERIFIED,

  /** The email that has been provided has successfully been verified. */
  VERIFIED
}
