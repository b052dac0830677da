package app.injection;

import app.feature.Feature;

/**
 * setAllowed takes a boxed Boolean, so null can be passed.
 */
public interface ConsentStore {
  boolean isAllowed(Feature feature);

  /** The name most callers use for isAllowed. */
  default boolean isEnabled(Feature feature) {
    return isAllowed(feature);
  }

  void setAllowed(Feature feature, Boolean allowed);
}
