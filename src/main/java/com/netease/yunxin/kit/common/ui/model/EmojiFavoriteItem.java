/*
 * Models a favorited emoji whose identity is one server-side chartlet string. equals and hashCode
 * compare that string after trimming and lower-casing, so items filled through different fields
 * can still match. Three fallback getters each return the first non-blank of several fields, for
 * display, for the image id and for server use, and return "" when all are blank.
 */
package com.netease.yunxin.kit.common.ui.model;

import androidx.annotation.Nullable;

public class EmojiFavoriteItem {

    public String id;

    public String catalog;

    public String chartlet;

    public String imgid;

    public String imgpath;

    public String url;

    public long createdAt;

    public EmojiFavoriteItem() {
    }

    /**
     * Builds a "like" item whose chartlet is the id itself, stamped with the current time.
     */
    public EmojiFavoriteItem(String id) {
        this.id = id;
        this.catalog = "like";
        this.chartlet = id;
        this.createdAt = System.currentTimeMillis();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String normalize(String value) {
        return value == null ? "" : value.trim().toLowerCase();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiFavoriteItem)) {
            return false;
        }
        EmojiFavoriteItem other = (EmojiFavoriteItem) obj;
        // An item with imgpath " A.png " equals an item with no imgpath and chartlet "a.png",
        // because both normalize to "a.png". Items with all fields blank are equal to one another.
        return normalize(toServerChartlet()).equals(normalize(other.toServerChartlet()));
    }

    @Override
    public int hashCode() {
        return normalize(toServerChartlet()).hashCode();
    }


    public String toDisplayChartlet() {
        if (!isEmpty(chartlet)) {
            return chartlet;
        }
        if (!isEmpty(imgpath)) {
            return imgpath;
        }
        if (!isEmpty(url)) {
            return url;
        }
        return "";
    }

    public String toImgId() {
        if (!isEmpty(imgid)) {
            return imgid;
        }
        if (!isEmpty(id)) {
            return id;
        }
        return "";
    }

    /**
     * Prefers imgpath over chartlet, the reverse of toDisplayChartlet's order, so equality follows
     * the path when both are set.
     */
    public String toServerChartlet() {
        if (!isEmpty(imgpath)) {
            return imgpath;
        }
        if (!isEmpty(chartlet)) {
            return chartlet;
        }
        if (!isEmpty(url)) {
            return url;
        }
        return "";
    }
}
