/*
 * Holds one plugin action: its action string, title or optional string-resource title, drawable
 * icon, a bean, and a listener whose onClick gets the view and bean.
 */
package com.netease.yunxin.kit.corekit.model

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class PluginAction<T> @JvmOverloads constructor(
    val action: String,
    var title: String,
    @DrawableRes
    var icon: Int,
    var actionClickListener: OnClickListener<T>? = null,
    var bean: T?,
    @StringRes
    var titleRes: Int = 0
) {

    interface OnClickListener<T> {
        fun onClick(view: View, bean: T?)
    }
}
