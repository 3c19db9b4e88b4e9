/*
 * Stand-in for the IM server (outside host): a collected item as the server keeps and returns it.
 */
package imserver;

import com.netease.nimlib.sdk.v2.message.V2NIMCollection;

import java.io.Serializable;

public class Collection implements V2NIMCollection, Serializable {
    final long id;
    final int type;
    final String data;
    String serverExtension;
    final String uniqueId;
    final long createTime;
    long updateTime;

    Collection(long id, int type, String data, String serverExtension, String uniqueId, long now) {
        this.id = id;
        this.type = type;
        this.data = data;
        this.serverExtension = serverExtension;
        this.uniqueId = uniqueId;
        this.createTime = now;
        this.updateTime = now;
    }

    @Override public String getCollectionId() { return String.valueOf(id); }
    @Override public int getCollectionType() { return type; }
    @Override public String getCollectionData() { return data; }
    @Override public String getServerExtension() { return serverExtension; }
    @Override public String getUniqueId() { return uniqueId; }
    @Override public long getCreateTime() { return createTime; }
    @Override public long getUpdateTime() { return updateTime; }
}
