package com.netease.yunxin.artemis.util;

/**
 * A ping's output read as code and text: text starting with ResultConstants.ERROR_PREFIX, or no
 * text at all, is a failure; anything else is the measurement, e.g. "total_send:3,total_recv:3".
 */
public final class PingResult {

  public final int code;
  public final String result;

  private PingResult(int code, String result) {
    this.code = code;
    this.result = result;
  }

  public static PingResult parse(String output) {
    if (output == null || output.isEmpty()) {
      return new PingResult(ResultConstants.FAILED, ResultConstants.ERROR_PREFIX + "no output");
    }
    if (output.startsWith(ResultConstants.ERROR_PREFIX)) {
      return new PingResult(ResultConstants.FAILED, output);
    }
    return new PingResult(ResultConstants.SUCCESS, output);
  }
}
