/*
 * Mutable serializable bean with five model settings for an AI call. Each setting has a plain
 * getter and setter, no setter checks or converts its value, and a new instance holds null in
 * every field.
 */
package com.netease.nimlib.sdk.v2.ai.params;

/**
 * Model settings of an AI call.
 */
public class V2NIMAIModelConfigParams implements java.io.Serializable {
    private String model;
    private String prompt;
    /**
     * These fields use Integer and Double rather than primitives, so each can be left null. A
     * setter given null stores null, and a getter can therefore return null, which would throw if
     * auto-unboxed into a primitive.
     */
    private Integer maxTokens;
    private Double topP;
    private Double temperature;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public Integer getMaxTokens() {
        return maxTokens;
    }

    public void setMaxTokens(Integer maxTokens) {
        this.maxTokens = maxTokens;
    }

    public Double getTopP() {
        return topP;
    }

    public void setTopP(Double topP) {
        this.topP = topP;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }


}
