/*
 * Turns an activity-result Intent into a picked-photo result. It passes the target file along and
 * picks PhotoPicker's camera, album or crop conversion by a kind fixed at construction.
 */
package com.netease.yunxin.kit.common.ui.photo;

import android.content.Intent;

import java.io.File;

public final class ActivityResultConverter implements PhotoPicker.ConvertType {
    public final File file;

    public final int kind;

    public ActivityResultConverter(File file,
                                   int i) {
        this.kind = i;

        this.file = file;
    }

    @Override
    public final Object convert(Object obj) {
        int i = this.kind;
        File file = this.file;
        Intent intent = (Intent) obj;
        switch (i) {
            case 0:
                return PhotoPicker.convertCameraResult(file, intent);
            case 1:
                return PhotoPicker.convertAlbumResult(file, intent);
            default:
                return PhotoPicker.convertCropResult(file, intent);
        }
    }
}
