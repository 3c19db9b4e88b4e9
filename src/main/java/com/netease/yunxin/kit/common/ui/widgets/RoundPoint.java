/*
 * Draws a filled, anti-aliased circle centred in the view, its diameter the view's shorter side.
 */
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A filled dot, such as an unread or online mark. */
public class RoundPoint extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public RoundPoint(Context context) {
    this(context, null);
  }

  public RoundPoint(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(0xFFE6605C);
  }

  public void setColor(int color) {
    paint.setColor(color);
    // Redraws so the new colour shows at once.
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // For example, a 20x12 view gives a radius of 6 and a centre at (10, 6).
    float r = Math.min(getWidth(), getHeight()) / 2f;
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
  }
}
