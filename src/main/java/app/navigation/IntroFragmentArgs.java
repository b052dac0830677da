/*
 * Holds one int navigation argument, index, and rebuilds it from a Bundle, using 0 when the key is
 * absent. Equality, hashing and toString depend only on index, so instances with the same index
 * are interchangeable.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import util.BundleArgs;

public final class IntroFragmentArgs implements NavArgs {
   public final int index;

   public IntroFragmentArgs() {
      this(0);
   }

   public IntroFragmentArgs(int index) {
      this.index = index;
   }

   public static final IntroFragmentArgs fromBundle(Bundle bundle) {
      int index;
      // When containsArg reports the key missing, the fallback is 0, the same value the no-arg
      // constructor uses. ToIntroScreenDirections writes this key.
      if (BundleArgs.containsArg(bundle, "bundle", IntroFragmentArgs.class, "index")) {
         index = bundle.getInt("index");
      } else {
         index = 0;
      }

      return new IntroFragmentArgs(index);
   }

   public int hashCode() {
      return Integer.hashCode(this.index);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof IntroFragmentArgs) {
            IntroFragmentArgs that = (IntroFragmentArgs) other;
            if (this.index == that.index) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public String toString() {
      return new StringBuilder("IntroFragmentArgs(index=").append(this.index).append(')').toString();
   }
}
