package com.netease.yunxin.artemis.Artemis;

import org.json.JSONObject;

/**
 * One diagnostic task handed down by the server: run() measures (taskRun), reports
 * (aggregateResult), cleans up (finishTask) and then tells the callback.
 */
public abstract class BaseTask {

  public final String mTaskId;
  public final String mOperation;
  public final String mProduct;
  public final int mTid;
  public final JSONObject mJsonParams;
  public final String mPath;
  public final int mLastLossRate;
  public final String mUploadType;
  public final String mExt;
  /** Where the task's report goes: the upload URL it was given. */
  protected String mReportAddr;
  /** The measurement's result code, one of ResultConstants' codes. */
  protected int mCode;
  private final YXArtemisRunTaskCallback mCallback;

  protected BaseTask(
      String taskId,
      String operation,
      String product,
      int tid,
      JSONObject jsonParams,
      String path,
      String uploadUrl,
      int lastLossRate,
      String uploadType,
      String ext,
      YXArtemisRunTaskCallback callback) {
    mTaskId = taskId;
    mOperation = operation;
    mProduct = product;
    mTid = tid;
    mJsonParams = jsonParams;
    mPath = path;
    mReportAddr = uploadUrl;
    mLastLossRate = lastLossRate;
    mUploadType = uploadType;
    mExt = ext;
    mCallback = callback;
  }

  public abstract void taskRun();

  public abstract void aggregateResult();

  public abstract void finishTask();

  public void run() {
    taskRun();
    aggregateResult();
    finishTask();
    if (mCallback != null) {
      mCallback.onTaskFinished(mTaskId, mCode);
    }
  }
}
