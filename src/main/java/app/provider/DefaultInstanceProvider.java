package app.provider;

import hj.a_2;

public final class DefaultInstanceProvider implements a_2 {
  /**
   * Every call returns a new SdCardExporter and never a cached one.
   */
  @Override
  public final Object get() {
    return new SdCardExporter();
  }

  public static final class Holder {
    public static final DefaultInstanceProvider INSTANCE = new DefaultInstanceProvider();
  }
}
