package com.netease.nimlib.sdk;

/**
 * Upload scenes and how long their files are kept ({@link SDKOptions#mNosTokenSceneConfig}).
 */
public class NosTokenSceneConfig {
}
