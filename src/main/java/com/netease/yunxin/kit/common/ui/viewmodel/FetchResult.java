/*
 * Carries one load result from a view model to its screen. Each constructor fixes the status:
 * Loading or Finish with no data, Success with data and a change type, or Error with a code and
 * message. The type defaults to Init and typeIndex to -1 until a setter changes them. setError
 * switches the status to Error but keeps any data and type already set.
 */
package com.netease.yunxin.kit.common.ui.viewmodel;

/** What a view model hands its screen: the load status, the data and how it changes the list. */
public class FetchResult<T> {

  /** How the data changes what the screen shows. */
  public enum FetchType {
    Init,
    Add,
    Update,
    Remove
  }

  private LoadStatus loadStatus;
  private T data;
  private FetchType type = FetchType.Init;
  /**
   * -1 means no position; only setTypeIndex changes it.
   */
  private int typeIndex = -1;
  private int errorCode;
  private String errorMsg;

  public FetchResult(LoadStatus loadStatus) {
    this.loadStatus = loadStatus;
  }

  public FetchResult(FetchType type, T data) {
    this.loadStatus = LoadStatus.Success;
    this.type = type;
    this.data = data;
  }

  public FetchResult(int errorCode, String errorMsg) {
    this.loadStatus = LoadStatus.Error;
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public LoadStatus getLoadStatus() {
    return loadStatus;
  }

  public void setLoadStatus(LoadStatus loadStatus) {
    this.loadStatus = loadStatus;
  }

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }

  public FetchType getType() {
    return type;
  }

  public void setType(FetchType type) {
    this.type = type;
  }

  public int getTypeIndex() {
    return typeIndex;
  }

  public void setTypeIndex(int typeIndex) {
    this.typeIndex = typeIndex;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  /**
   * The data and type stay as they were, so a screen reading them after an error sees the last
   * values set.
   */
  public void setError(int errorCode, String errorMsg) {
    this.loadStatus = LoadStatus.Error;
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }
}
