package com.netease.yunxin.kit.corekit.model

/**
 * Holds an error code, a message that defaults to empty, and an optional cause.
 */
class ErrorMsg @JvmOverloads constructor(
    /**
     * 错误码
     */
    val code: Int,

    /**
     * 异常信息
     */
    val message: String? = "",

    /**
     * 异常对象
     */
    val exception: Throwable? = null
) {
    override fun toString(): String {
        return "ErrorMsg(code=$code, message='$message', exception=$exception)"
    }
}
