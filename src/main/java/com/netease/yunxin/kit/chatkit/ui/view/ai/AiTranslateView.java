package com.netease.yunxin.kit.chatkit.ui.view.ai;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;

/**
 * The bar above the input that shows an AI translation of the typed text; a failed translation
 * shows the error tip instead.
 */
public class AiTranslateView extends LinearLayout {
  final TextView resultView;

  public AiTranslateView(Context context) {
    this(context, null);
  }

  public AiTranslateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    resultView = new TextView(context);
    addView(resultView);
    setVisibility(GONE);
  }

  public CharSequence getResultText() {
    return resultView.getText();
  }

  /** A translation arrived: its text, the error tip on failure; loading keeps the old text. */
  public static void onTranslateResult(AiTranslateView view, FetchResult<String> result) {
    if (result.getLoadStatus() == LoadStatus.Success) {
      view.resultView.setText(result.getData());
      view.setVisibility(VISIBLE);
    } else if (result.getLoadStatus() == LoadStatus.Error) {
      view.resultView.setText(R.string.chat_ai_search_error);
      view.setVisibility(VISIBLE);
    }
  }
}
