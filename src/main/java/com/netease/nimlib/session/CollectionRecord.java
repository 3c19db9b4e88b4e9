/*
 * Immutable value object for a stored collection entry: all seven fields are final, set once by
 * the constructor and exposed only through getters, so a changed entry needs a new record.
 */
package com.netease.nimlib.session;

/** A collection entry as the store keeps it. */
public class CollectionRecord {
    private final long id;
    private final int type;
    private final String data;
    private final String ext;
    private final long createTime;
    private final long updateTime;
    private final String uniqueId;

    /**
     * Arguments follow field order; createTime and updateTime sit side by side as longs, so
     * swapping them compiles without error.
     */
    public CollectionRecord(long id, int type, String data, String ext, long createTime, long updateTime, String uniqueId) {
        this.id = id;
        this.type = type;
        this.data = data;
        this.ext = ext;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uniqueId = uniqueId;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getExt() {
        return ext;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
