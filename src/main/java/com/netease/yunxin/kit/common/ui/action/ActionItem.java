package com.netease.yunxin.kit.common.ui.action;

/** An entry of an action list: its action key, icon and title. */
public class ActionItem {
  private final String action;
  private final int icon;
  private final int titleResId;

  public ActionItem(String action, int icon, int titleResId) {
    this.action = action;
    this.icon = icon;
    this.titleResId = titleResId;
  }

  public String getAction() {
    return action;
  }

  public int getIcon() {
    return icon;
  }

  public int getTitleResId() {
    return titleResId;
  }
}
