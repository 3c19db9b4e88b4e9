/*
 * Routes a click in a photo choice dialog to take-photo, choose-photo or cancel handling. Each
 * listener is bound to one dialog and one action code at construction.
 */
package com.netease.yunxin.kit.common.ui.photo;

import android.view.View;

public final class PhotoChoiceClickListener implements View.OnClickListener {
    public final int action;

    public final BasePhotoChoiceDialog dialog;

    public PhotoChoiceClickListener(BasePhotoChoiceDialog dialog,
                                    int i) {
        this.action = i;

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BasePhotoChoiceDialog basePhotoChoiceDialog = this.dialog;
        switch (i) {
            case 0:
                BasePhotoChoiceDialog.onTakePhotoClick(basePhotoChoiceDialog, view);
                return;
            case 1:
                BasePhotoChoiceDialog.onChoosePhotoClick(basePhotoChoiceDialog, view);
                return;
            default:
                BasePhotoChoiceDialog.onCancelClick(basePhotoChoiceDialog, view);
                return;
        }
    }
}
