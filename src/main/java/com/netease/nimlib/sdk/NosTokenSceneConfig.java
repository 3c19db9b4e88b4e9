package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Upload scenes and the days their files are kept (0: forever).
 */
public class NosTokenSceneConfig {
    private final Map<String, Integer> nosTokenScene = new HashMap<>();

    public void appendCustomScene(String scene, int expireTimeByDay) {
        nosTokenScene.put(scene, expireTimeByDay);
    }

    public Map<String, Integer> getNosTokenScene() {
        return nosTokenScene;
    }
}
