/*
 * Describes one reference item attached to AI output: a name, an icon, a title, a description, a
 * time value and a URL. The public constructor stores its arguments as given, and the getters
 * return them unchanged. toString has a debug form with raw values and a non-debug form that
 * routes the text fields and the URL through helper methods.
 */
package com.netease.nimlib.sdk.v2.ai.model;

import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.util.UrlSanitizer;
import com.netease.yunxin.kit.chatkit.ui.factory.FactoryStringUtils;

import java.io.Serializable;

public class V2NIMAIRAGInfo implements Serializable {
    private String name;
    private String icon;

    private String title;

    private String description;

    private long time;

    private String url;

    /**
     * Sets every string field to empty rather than null and time to zero, so the getters on such
     * an instance return non-null strings.
     */
    private V2NIMAIRAGInfo() {
        name = "";
        icon = "";
        title = "";
        description = "";
        time = 0;
        url = "";
    }

    @Override
    public String toString() {
        if (NimLogger.isDebugEnabled()) {
            return "V2NIMAIRAGInfo{" +
                    "name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", time=" + time +
                    ", url='" + url + '\'' +
                    '}';
        } else {
            // Each text field is passed to FactoryStringUtils.appendText with the separator that
            // should follow it, so these separators must stay in field order.
            final StringBuilder toStringBuffer = new StringBuilder("V2NIMAIRAGInfo{")
                    .append("name='");
            FactoryStringUtils.appendText(name, toStringBuffer, "', icon='");
            FactoryStringUtils.appendText(icon, toStringBuffer, "', title='");
            FactoryStringUtils.appendText(title, toStringBuffer, "', description='");
            FactoryStringUtils.appendText(description, toStringBuffer, "', time=");
            // Only the URL goes through UrlSanitizer.sanitize, and only in this branch; the debug
            // branch prints it raw.
            toStringBuffer.append(time)
                    .append(", url='").append(UrlSanitizer.sanitize(url)).append('\'')
                    .append('}');
            return toStringBuffer.toString();
        }
    }

    /**
     * There are no null checks, so null arguments are stored and come back from the getters.
     */
    public V2NIMAIRAGInfo(String name, String icon, String title, String description, long time, String url) {
        this.name = name;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.time = time;
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
