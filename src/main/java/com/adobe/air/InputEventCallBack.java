/*
 * Top-level alias for AndroidActivityWrapper.InputEventCallback, adding no members.
 */
package com.adobe.air;

public interface InputEventCallBack extends AndroidActivityWrapper.InputEventCallback{
}
