/*
 * Holds the binding-variable id table; its only entry is _all, id 0.
 */
package com.lanbefen.safemoneyrechargeapp;

public class BR {
  public static final int _all = 0;
}
