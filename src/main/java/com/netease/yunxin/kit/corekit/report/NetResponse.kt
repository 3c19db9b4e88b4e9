/*
 * Holds a response's request id and numeric code; Gson fills both, and either may be null.
 */
package com.netease.yunxin.kit.corekit.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class NetResponse(
  @SerializedName("requestId") val requestId: String?,
  @SerializedName("code") val code: Int?,
)
