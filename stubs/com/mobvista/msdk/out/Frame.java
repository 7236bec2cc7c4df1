/*
 * Stand-in for the Mobvista SDK's ad frame (com.mobvista.msdk); the stand-in loads none.
 */
package com.mobvista.msdk.out;

public class Frame {
}
