/*
 * Holds only an empty nested permission class with no declared members.
 */
package com.tencent.nbagametime;

public final class Manifest {
  public static final class permission {
  }
}
