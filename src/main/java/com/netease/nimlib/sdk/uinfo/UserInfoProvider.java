/*
 * Declares an empty interface, so implementing it requires no methods at all.
 */
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
