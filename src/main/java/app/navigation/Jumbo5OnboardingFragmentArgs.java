/*
 * Carries an int index and a boolean web auth flag for an onboarding screen, restored from a
 * Bundle with defaults 0 and true. Those defaults match the no-arg constructor and
 * ToOnboardingScreenDirections, which writes the same two keys.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import util.BundleArgs;

public final class Jumbo5OnboardingFragmentArgs implements NavArgs {
   public final int index;
   public final boolean showWebAuthDialog;

   public Jumbo5OnboardingFragmentArgs() {
      this(0, true);
   }

   public Jumbo5OnboardingFragmentArgs(int index, boolean showWebAuthDialog) {
      this.index = index;
      this.showWebAuthDialog = showWebAuthDialog;
   }

   public static final Jumbo5OnboardingFragmentArgs fromBundle(Bundle bundle) {
      int index;
      // A missing index falls back to 0, as in the no-arg constructor.
      if (BundleArgs.containsArg(bundle, "bundle", Jumbo5OnboardingFragmentArgs.class, "index")) {
         index = bundle.getInt("index");
      } else {
         index = 0;
      }

      boolean showWebAuthDialog;
      // The flag is stored under the snake_case key show_web_auth_dialog, not the field name,
      // which is the key ToOnboardingScreenDirections.getArguments puts. Renaming either side
      // silently leaves the flag at its default true.
      if (bundle.containsKey("show_web_auth_dialog")) {
         showWebAuthDialog = bundle.getBoolean("show_web_auth_dialog");
      } else {
         showWebAuthDialog = true;
      }

      return new Jumbo5OnboardingFragmentArgs(index, showWebAuthDialog);
   }

   /**
    * Integer.hashCode returns the int itself, so index 2 with the flag true gives 2 * 31 + 1 = 63.
    * A very large index wraps in int arithmetic, but equals still compares exact values.
    */
   public int hashCode() {
      int hash = Integer.hashCode(this.index);
      int flag = this.showWebAuthDialog ? 1 : 0;

      return hash * 31 + flag;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Jumbo5OnboardingFragmentArgs) {
            Jumbo5OnboardingFragmentArgs that = (Jumbo5OnboardingFragmentArgs) other;
            if (this.index == that.index && this.showWebAuthDialog == that.showWebAuthDialog) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public String toString() {
      return new StringBuilder("Jumbo5OnboardingFragmentArgs(index=")
              .append(this.index).append(", showWebAuthDialog=").append(this.showWebAuthDialog).append(')').toString();
   }
}
