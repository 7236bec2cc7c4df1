/*
 * Stand-in for the Tapjoy SDK's action request (com.tapjoy); the stand-in makes none.
 */
package com.tapjoy;

public interface TJActionRequest {
}
