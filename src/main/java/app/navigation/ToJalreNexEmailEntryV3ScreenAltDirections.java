/*
 * Navigation action with two boolean arguments, both true by default, that targets the email entry
 * screen.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlalin.R;

/**
 * Uses the same action id and keys as ToJalreNexEmailEntryV3ScreenDirections; the classes differ
 * only in type, so equals across them is false.
 */
public final class ToJalreNexEmailEntryV3ScreenAltDirections implements NavDirections {
   public final boolean autoFillEnabled;
   public final boolean showBackButton;
   public final int actionId;

   public ToJalreNexEmailEntryV3ScreenAltDirections() {
      this(true, true);
   }

   public ToJalreNexEmailEntryV3ScreenAltDirections(boolean autoFillEnabled, boolean showBackButton) {
      this.autoFillEnabled = autoFillEnabled;
      this.showBackButton = showBackButton;
      // Fixed for every instance, so equality and hashing skip it and look only at the two flags.
      this.actionId = R.id.toJalreNexEmailEntryV3Screen;
   }

   public int getActionId() {
      return this.actionId;
   }

   /**
    * These keys match what JalreNexEmailEntryV3FragmentArgs.fromBundle reads.
    */
   public Bundle getArguments() {
      Bundle result = new Bundle();
      // Since the receiving side also defaults each missing key to true, an instance built with no
      // arguments and an empty bundle lead to the same screen arguments.
      result.putBoolean("autoFillEnabled", this.autoFillEnabled);
      result.putBoolean("showBackButton", this.showBackButton);
      return result;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ToJalreNexEmailEntryV3ScreenAltDirections) {
            ToJalreNexEmailEntryV3ScreenAltDirections that = (ToJalreNexEmailEntryV3ScreenAltDirections) other;
            if (this.autoFillEnabled == that.autoFillEnabled && this.showBackButton == that.showBackButton) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Computed as 31 * autoFillEnabled + showBackButton with true as 1. For example, (true, true)
    * gives 32 and (false, false) gives 0, the same values the fragment args class yields for the
    * same flags.
    */
   public int hashCode() {
      int hash = this.autoFillEnabled ? 1 : 0;
      int last = 1;

      hash *= 31;
      if (!this.showBackButton) {
         last = 0;
      }

      return hash + last;
   }

   /**
    * The text omits Alt and matches the other directions class exactly, so log output cannot tell
    * the two apart.
    */
   public String toString() {
      return new StringBuilder("ToJalreNexEmailEntryV3Screen(autoFillEnabled=")
              .append(this.autoFillEnabled).append(", showBackButton=").append(this.showBackButton).append(')').toString();
   }
}
