/*
 * Stand-in for Vuforia's com.vuforia.State (the AR camera SDK's per-frame tracking state), which is
 * shipped only with the vendor's device SDK: the type the app's renderer callback names. No AR
 * camera or renderer runs on this host.
 */
package com.vuforia;

public class State {
}
