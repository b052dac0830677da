/*
 * Returns a new SdCardExporter on every get() call; Holder keeps one shared instance of this
 * provider.
 */
package app.provider;

import javax.inject.Provider;
public final class DefaultInstanceProvider implements Provider {
  @Override
  public final Object get() {
    return new SdCardExporter();
  }

  public static final class Holder {
    public static final DefaultInstanceProvider INSTANCE = new DefaultInstanceProvider();
  }
}
