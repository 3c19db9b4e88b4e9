/*
 * An empty class with no fields, used as the caption result type.
 */
package com.netease.lava.nertc.sdk;

public class NERtcAsrCaptionResult {
}
