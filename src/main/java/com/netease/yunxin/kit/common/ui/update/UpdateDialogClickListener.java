/*
 * Routes a click on the update dialog to one of two static handlers on UpdateDialogFragment,
 * chosen by the click type fixed at construction.
 */
package com.netease.yunxin.kit.common.ui.update;

import android.view.View;

public final class UpdateDialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final UpdateDialogFragment dialogFragment;

    public UpdateDialogClickListener(UpdateDialogFragment updateDialogFragment, int clickType) {
        this.clickType = clickType;
        this.dialogFragment = updateDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.clickType;
        UpdateDialogFragment updateDialogFragment = this.dialogFragment;
        // Type 0 calls the primary handler, and any other value, negative ones included, falls to
        // the secondary handler.
        switch (type) {
            case 0:
                UpdateDialogFragment.onPrimaryClick(updateDialogFragment, view);
                return;
            default:
                UpdateDialogFragment.onSecondaryClick(updateDialogFragment, view);
                return;
        }
    }
}
