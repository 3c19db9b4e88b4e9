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
    /**
     * The form Java callers write Kotlin's default-argument call in, e.g. (code, desc, null, 4,
     * null): each set bit of mask takes that parameter's default (2 message, 4 exception).
     */
    constructor(code: Int, message: String?, exception: Throwable?, mask: Int, marker: Any?) : this(
        code,
        if (mask and 2 != 0) "" else message,
        if (mask and 4 != 0) null else exception
    )

    override fun toString(): String {
        return "ErrorMsg(code=$code, message='$message', exception=$exception)"
    }
}
