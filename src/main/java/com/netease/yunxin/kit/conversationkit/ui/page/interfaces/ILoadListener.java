package com.netease.yunxin.kit.conversationkit.ui.page.interfaces;

/** Listener for paged loading of a list. */
public interface ILoadListener {

  /** list has more data */
  boolean hasMore();
  /** load more data */
  void loadMore(Object ancher);
  /**
   * notify that user scrolled listener stop
   *
   * @param startPosition start position
   * @param endPosition end position
   */
  void onScrollStateIdle(int startPosition, int endPosition);
}
