/*
 * Holds the log directory, set through Builder. The path is null when Builder.path was never
 * called.
 */
package com.netease.yunxin.kit.corekit;

/** Where the module log keeps its files. */
public final class XKitLogOptions {

  public final String path;

  private XKitLogOptions(String path) {
    this.path = path;
  }

  public static final class Builder {
    private String path;

    public Builder path(String path) {
      this.path = path;
      return this;
    }

    public XKitLogOptions build() {
      return new XKitLogOptions(path);
    }
  }
}
