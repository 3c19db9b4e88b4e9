/*
 * Mutable query settings for collections. Each field has a getter and a setter that stores the
 * value without checks, so a call like setLimit(-1) is kept as it is.
 */
package com.netease.nimlib.sdk.v2.message.option;

/**
 * Query of collections: a time range, a page size, a type (0: any).
 */
public class V2NIMCollectionOption {
    private long beginTime;
    private long endTime;
    /**
     * Starts at 100, while the other fields start at Java defaults. A fresh option therefore
     * carries beginTime 0, endTime 0, limit 100, collectionType 0 and reverse false.
     */
    private int limit = 100;
    private int collectionType;
    private boolean reverse;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }


}
