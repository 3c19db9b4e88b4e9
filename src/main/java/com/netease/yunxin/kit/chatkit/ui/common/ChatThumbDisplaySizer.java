/*
 * Computes the on-screen size of a chat thumbnail from the decoded image size. computeSize first
 * scales the image down to fit the max box, then enlarges it until its shorter side reaches
 * minSide, and shrinks it back if that overflows the box. computeFitInside only scales down. Both
 * methods treat bounds below 1 as fallbacks and return {width, height} with each value at least 1.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

/** 图片/视频缩略图在聊天内的显示尺寸计算（按比例缩放 + 最小边撑满 minSide，再受 max 约束）。 */
public final class ChatThumbDisplaySizer {

  /**
   * @param srcW 解码宽
   * @param srcH 解码高
   * @param minSide 最小边期望长度（px）
   * @param maxW 可用最大宽度（px）
   * @param maxH 可用最大高度（px）
   * @return 长度为 2 的数组 {w, h}
   */
  public static int[] computeSize(int srcW, int srcH, int minSide, int maxW, int maxH) {
    // A max bound below 1 falls back to the clamped minSide, so the later divisions never divide
    // by zero.
    int min = minSide < 1 ? 1 : minSide;
    int mxw = maxW < 1 ? min : maxW;
    int mxh = maxH < 1 ? min : maxH;
    if (srcW <= 0 || srcH <= 0) {
      return new int[] {min, min};
    }
    double w = srcW;
    double h = srcH;
    double scaleFit = Math.min(mxw / w, mxh / h);
    scaleFit = Math.min(1.0, scaleFit);
    w *= scaleFit;
    h *= scaleFit;
    double smallSide = Math.min(w, h);
    // Worked example: 4000x1000 in a 600x600 box with minSide 300. The fit step gives 600x150.
    // Enlarging by 2 gives 1200x300, which overflows, so it shrinks by 0.5 back to 600x150. The
    // max box wins over minSide.
    if (smallSide > 0 && smallSide < min) {
      double s2 = min / smallSide;
      w *= s2;
      h *= s2;
      if (w > mxw || h > mxh) {
        double shrink = Math.min(mxw / w, mxh / h);
        w *= shrink;
        h *= shrink;
      }
    }
    return new int[] {Math.max(1, (int) Math.round(w)), Math.max(1, (int) Math.round(h))};
  }

  /**
   * 仅按比例缩放（scale≤1），不放大短边到 minSide。
   */
  public static int[] computeFitInside(int srcW, int srcH, int maxW, int maxH) {
    int mxw = maxW < 1 ? 1 : maxW;
    int mxh = maxH < 1 ? 1 : maxH;
    if (srcW <= 0 || srcH <= 0) {
      // An unknown source size yields a full-width box at a 3:1 ratio.
      return new int[] {mxw, Math.max(1, mxw / 3)};
    }
    double w = srcW;
    double h = srcH;
    double scale = Math.min(Math.min(mxw / w, mxh / h), 1.0);
    return new int[] {
      Math.max(1, (int) Math.round(w * scale)), Math.max(1, (int) Math.round(h * scale))
    };
  }

  private ChatThumbDisplaySizer() {}
}
