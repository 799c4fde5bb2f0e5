package com.google.android.play.core.client;

/**
 * Android resource identifiers for Play Core components.
 */
public final class R {
  private R() {}

  /**
   * Resource identifiers under the "style" type.
   */
  public static final class style {
    private style() {}

    /** The transparent Play Core theme style resource. */
    public static final int Theme_PlayCore_Transparent = 0x7f110220;
  }
}
