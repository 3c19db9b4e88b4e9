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
    override fun toString(): String {
        return "ResultInfo(value=$value, success=$success, msg=$msg)"
    }
}
