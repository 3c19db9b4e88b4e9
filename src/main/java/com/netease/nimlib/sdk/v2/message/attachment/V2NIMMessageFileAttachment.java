/*
 * Plain holder of a file's local path, remote url, name, extension, md5 and size; it leaves its
 * parent's raw text unset. V2NIMMessageCreator fills path, name, size and extension, not url or
 * md5.
 */
package com.netease.nimlib.sdk.v2.message.attachment;

/**
 * File attachment: where the file is (local path, url), its name, size and digest.
 */
public class V2NIMMessageFileAttachment extends V2NIMMessageAttachment {
    private String path;
    private String url;
    private String name;
    /**
     * Extension without its dot, e.g. the creator turns a.tar.gz into gz and a name with no dot
     * into an empty string.
     */
    private String ext;
    private String md5;
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
