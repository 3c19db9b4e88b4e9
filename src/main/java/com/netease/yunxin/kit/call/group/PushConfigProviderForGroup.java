package com.netease.yunxin.kit.call.group;

/**
 * Injected through {@link NEGroupCall#setPushConfigProviderForGroup}, to tailor each member's
 * offline push of a group call; no offline push runs here, so it is only kept.
 */
public interface PushConfigProviderForGroup {
}
