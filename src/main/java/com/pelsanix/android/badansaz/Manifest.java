/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.pelsanix.android.badansaz;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "com.pelsanix.android.Badansaz.permission.C2D_MESSAGE";
  }
}
