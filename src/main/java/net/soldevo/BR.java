package net.soldevo;

/**
 * Data binding field ids.
 */
public class BR {
  /**
   * The data field that indicates that all data fields may have changed in
   * an update.
   */
  public static final int _all = 0;
}
