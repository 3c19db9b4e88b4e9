/*
 * Immutable value for one stored collection entry, built either directly or from a
 * CollectionRecord through fromRecord, which copies each field of the record across. The numeric
 * id is stored as a long and exposed two ways: getCollectionId turns it into a string for the
 * interface, and getRawCollectionId returns the long itself. toString lists the fields for
 * logging.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.session.CollectionRecord;

public class CollectionImpl implements V2NIMCollection {
    private final long collectionId;

    private final String collectionData;

    private final int collectionType;

    private final long createTime;

    private final long updateTime;

    private final String uniqueId;

    private final String serverExtension;

    /**
     * The parameter order differs from the field order: type comes before data, and the extension
     * comes before the two timestamps. Callers passing arguments by position must follow this
     * order.
     */
    public CollectionImpl(long collectionId, int collectionType, String collectionData, String serverExtension, long createTime, long updateTime, String uniqueId) {
        this.collectionId = collectionId;
        this.collectionType = collectionType;
        this.collectionData = collectionData;
        this.serverExtension = serverExtension;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uniqueId = uniqueId;
    }

    @Override
    public String getCollectionId() {
        // A zero id is treated as having no id. For example, 0 gives "" and 12345 gives "12345".
        if (collectionId == 0L) {
            return "";
        }
        return String.valueOf(collectionId);
    }

    /**
     * Gives callers the numeric id without the string conversion, so a zero id stays 0 here.
     */
    public long getRawCollectionId() {
        return collectionId;
    }

    @Override
    public String getCollectionData() {
        return collectionData;
    }

    @Override
    public int getCollectionType() {
        return collectionType;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public String toString() {
        // Both branches list the fields in the same order and leave uniqueId out. Data and
        // extension are wrapped in single quotes.
        if (NimLogger.isVerbose()) {
            return "V2NIMCollection{" +
                    "collectionId=" + collectionId +
                    ", collectionType=" + collectionType +
                    ", collectionData='" + collectionData + '\'' +
                    ", serverExtension='" + serverExtension + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    '}';
        }
        StringBuilder sb = new StringBuilder();
        sb.append("V2NIMCollection{");
        sb.append("collectionId=");
        sb.append(collectionId);
        sb.append(", collectionType=");
        sb.append(collectionType);
        sb.append(", collectionData='");
        sb.append(collectionData);
        sb.append('\'');
        sb.append(", serverExtension='");
        sb.append(serverExtension);
        sb.append('\'');
        sb.append(", createTime=");
        sb.append(createTime);
        sb.append(", updateTime=");
        sb.append(updateTime);
        sb.append('}');
        return sb.toString();
    }

    public static CollectionImpl fromRecord(CollectionRecord record) {
        // A missing record gives a null result rather than an empty collection.
        if (record == null) {
            return null;
        }
        // The record getters are passed in the constructor's order: id, type, data, ext, create
        // time, update time, unique id.
        return new CollectionImpl(
                record.getId(),
                record.getType(),
                record.getData(),
                record.getExt(),
                record.getCreateTime(),
                record.getUpdateTime(),
                record.getUniqueId()
        );
    }
}
