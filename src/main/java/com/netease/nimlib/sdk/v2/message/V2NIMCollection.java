package com.netease.nimlib.sdk.v2.message;

/**
 * A collected (favourite) item: its type, its data and extension.
 */
public interface V2NIMCollection {
    String getCollectionId();

    int getCollectionType();

    String getCollectionData();

    String getServerExtension();

    String getUniqueId();

    long getCreateTime();

    long getUpdateTime();
}
