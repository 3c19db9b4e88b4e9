package com.netease.yunxin.kit.corekit.model

/**
 * With no arguments, this reports success with a null value and no error.
 */
class ResultInfo<T> @JvmOverloads constructor(
    /**
     * 返回数据
     */
    val value: T? = null,

    /**
     * 是否执行成功
     */
    val success: Boolean = true,

    /**
     * 异常信息
     */
    val msg: ErrorMsg? = null
) {
    /**
     * The form Java callers write Kotlin's default-argument call in, e.g. (v, false, null, 6, null):
     * each set bit of mask takes that parameter's default (1 value, 2 success, 4 msg).
     */
    constructor(value: T?, success: Boolean, msg: ErrorMsg?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else value,
        if (mask and 2 != 0) true else success,
        if (mask and 4 != 0) null else msg
    )

    override fun toString(): String {
        return "ResultInfo(value=$value, success=$success, msg=$msg)"
    }
}
