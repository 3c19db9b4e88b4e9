package com.netease.yunxin.artemis.Artemis;

/** Told when a diagnostic task has run and reported, with its result code. */
public interface YXArtemisRunTaskCallback {

  void onTaskFinished(String taskId, int code);
}
