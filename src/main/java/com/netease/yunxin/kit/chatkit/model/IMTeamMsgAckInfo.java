package com.netease.yunxin.kit.chatkit.model;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;

import java.io.Serializable;
import java.util.List;

/** Who of a team has read one message and who has not, as the read-receipt screens show it. */
public class IMTeamMsgAckInfo implements Serializable {
  private final V2NIMTeamMessageReadReceiptDetail detail;

  public IMTeamMsgAckInfo(@NonNull V2NIMTeamMessageReadReceiptDetail detail) {
    this.detail = detail;
  }

  public List<String> getAckAccountList() {
    return detail.getReadAccountList();
  }

  public List<String> getUnAckAccountList() {
    return detail.getUnreadAccountList();
  }
}
