/*
 * Pairs each root state with the string resource of its warning message, or null for UNROOTED.
 */
package app.root;

import com.dorlalin.R;

public enum RootStatus {
  UNROOTED(null),
  ROOTED(R.string.root_dialog_root_message),
  CUSTOM_ROM(R.string.root_dialog_custom_rom_message),
  ROOTED_AND_CUSTOM_ROM(R.string.root_dialog_root_and_custom_rom_message);

  private final Integer warningMessageResource;

  /**
   * Returns null for UNROOTED, so callers must check before using it as a resource id.
   */
  public final Integer getWarningMessageResource() {
    return this.warningMessageResource;
  }

  private RootStatus(Integer warningMessageResource) {
    this.warningMessageResource = warningMessageResource;
  }
}
