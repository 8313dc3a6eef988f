/*
 * Stand-in for the Facebook ad service (stubs/, see README).
 */
package com.facebook.ads;

public interface Ad {
}
