/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package net.soldevo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "net.soldevo.permission.C2D_MESSAGE";
  }
}
