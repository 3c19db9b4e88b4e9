/*
 * Empty interface that declares no methods, so implementing it needs no code.
 */
package com.netease.nimlib.sdk.msg;

public interface MessageNotifierCustomization {
}
