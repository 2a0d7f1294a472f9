package com.norteren.template_common;

public final class R {

  public static final class raw {

    public static final int app = 2130968576;
  }

  public static final class drawable {
    public static final int icon = 2130837525;
  }
}
