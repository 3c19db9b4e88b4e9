/*
 * Holds a collection's type, data, server extension and unique id, all fixed at construction.
 * Since no setters exist, the no-arg constructor yields type 0 and three null strings that never
 * change.
 */
package com.netease.nimlib.sdk.v2.message.params;

/**
 * A new collection: its type, data, extension, and an optional unique id that deduplicates it.
 */
public class V2NIMAddCollectionParams {
    private int collectionType;
    private String collectionData;
    private String serverExtension;
    private String uniqueId;

    public V2NIMAddCollectionParams() {
    }

    /**
     * Stores the four arguments as given, without checks, so a null uniqueId or collectionData
     * stays null.
     */
    public V2NIMAddCollectionParams(int collectionType, String collectionData, String serverExtension, String uniqueId) {
        this.collectionType = collectionType;
        this.collectionData = collectionData;
        this.serverExtension = serverExtension;
        this.uniqueId = uniqueId;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public String getCollectionData() {
        return collectionData;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public String getUniqueId() {
        return uniqueId;
    }


}
