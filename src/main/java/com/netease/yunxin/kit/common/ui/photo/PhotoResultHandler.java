/*
 * Receives a ResultInfo when a picker step finishes. It hands that result, together with the
 * picker, the target file and the caller's callback, to PhotoPicker's camera, album or crop
 * handler, chosen by kind. It uses the same 0, 1 and other coding as ActivityResultConverter.
 */
package com.netease.yunxin.kit.common.ui.photo;

import com.netease.yunxin.kit.common.ui.utils.CommonCallback;
import com.netease.yunxin.kit.corekit.model.ResultInfo;

import java.io.File;

import functions.UnaryFunction;

public final class PhotoResultHandler implements UnaryFunction {
    public final CommonCallback callback;
    public final File file;

    public final int kind;

    public final PhotoPicker picker;

    public PhotoResultHandler(PhotoPicker photoPicker, File file,
                              CommonCallback commonCallback, int i) {
        this.kind = i;

        this.picker = photoPicker;

        this.file = file;
        this.callback = commonCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        File file = this.file;
        PhotoPicker photoPicker = this.picker;
        CommonCallback commonCallback = this.callback;
        ResultInfo resultInfo = (ResultInfo) obj;
        switch (i) {
            case 0:
                return PhotoPicker.handleCameraResult(photoPicker, file, commonCallback, resultInfo);
            case 1:
                return PhotoPicker.handleAlbumResult(photoPicker, file, commonCallback, resultInfo);
            default:
                return PhotoPicker.handleCropResult(photoPicker, file, commonCallback, resultInfo);
        }
    }
}
