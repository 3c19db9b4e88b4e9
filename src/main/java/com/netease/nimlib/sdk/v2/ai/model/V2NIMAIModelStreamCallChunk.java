/*
 * Holds one piece of streamed AI model output: its text, a position index, a chunk time and a type
 * code. The constructor sets the values once and the getters only read them. toString gives a raw
 * form when debug logging is on and a helper-built form when it is off.
 */
package com.netease.nimlib.sdk.v2.ai.model;

import com.netease.nimlib.log.NimLogger;
import com.netease.yunxin.kit.chatkit.ui.factory.FactoryStringUtils;

import java.io.Serializable;

public class V2NIMAIModelStreamCallChunk implements Serializable {

    private String content;

    private int index;

    private long chunkTime;

    private int type;

    /**
     * The parameter order is content, chunkTime, type, index, which differs from the field order,
     * so callers must pass index last.
     */
    public V2NIMAIModelStreamCallChunk(String content, long chunkTime, int type, int index) {
        this.content = content;
        this.chunkTime = chunkTime;
        this.type = type;
        this.index = index;
    }

    public long getChunkTime() {
        return chunkTime;
    }

    public String getContent() {
        return content;
    }
    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    /**
     * Leaves content null and all three numeric fields at zero.
     */
    private V2NIMAIModelStreamCallChunk() {
    }

    @Override
    public String toString() {
        if (NimLogger.isDebugEnabled()) {
            return "V2NIMAIModelStreamCallChunk{"
                    + "content='" + content + '\''
                    + ", chunkTime=" + chunkTime
                    + ", type=" + type
                    + ", index=" + index
                    + '}';
        } else {
            // Outside debug mode the content text is not concatenated directly: it goes through
            // FactoryStringUtils.appendText along with the separator that follows it.
            final StringBuilder toStringBuffer = new StringBuilder("V2NIMAIModelStreamCallChunk{")
                    .append("content='");
            FactoryStringUtils.appendText(content, toStringBuffer, "', chunkTime=");
            toStringBuffer.append(chunkTime)
                    .append(", type=").append(type)
                    .append(", index=").append(index)
                    .append('}');
            return toStringBuffer.toString();
        }
    }
}
