/*
 * Untyped Comparator that casts both arguments to IMMessageInfo and orders them by ascending pin
 * time.
 */
package com.netease.yunxin.kit.chatkit.ui.page.fragment;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;

import java.util.Comparator;

public final class PinTimeComparator implements Comparator {
    @Override
    public final int compare(Object o, Object other) {
        return ChatBaseFragment$2.comparePinTime((IMMessageInfo) o, (IMMessageInfo) other);
    }
}
