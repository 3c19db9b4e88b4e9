package com.netease.yunxin.lite.util.catcher.sdk;

/** A part of the SDK that wants to hear of the exceptions the catcher catches. */
public interface YXCatcherComponent {
    void onException(Throwable throwable);
}
