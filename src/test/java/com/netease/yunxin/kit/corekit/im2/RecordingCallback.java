/*
 * Records each callback it receives as a string in heard, so a test can compare the whole sequence
 * with one equals.
 */
package com.netease.yunxin.kit.corekit.im2;

import com.netease.yunxin.kit.corekit.im2.extend.ProgressFetchCallback;
import java.util.ArrayList;
import java.util.List;

/** Records what a kit callback hears, in order: "success:v", "error:code:msg", "progress:p". */
public final class RecordingCallback<T> implements ProgressFetchCallback<T> {

  public final List<String> heard = new ArrayList<>();
  /**
   * Only onSuccess writes this field, so it holds the last success value and stays null after
   * errors or progress alone.
   */
  public T value;

  @Override
  public void onSuccess(T data) {
    value = data;
    // String concatenation turns a null result into "success:null" and a list into its toString,
    // such as "success:[]".
    heard.add("success:" + data);
  }

  @Override
  public void onError(int errorCode, String errorMsg) {
    heard.add("error:" + errorCode + ":" + errorMsg);
  }

  @Override
  public void onProgress(int progress) {
    heard.add("progress:" + progress);
  }
}
