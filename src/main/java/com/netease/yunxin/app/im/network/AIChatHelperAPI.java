package com.netease.yunxin.app.im.network;

import java.util.Map;

import okhttp3.RequestBody;

import s5.h_2;

import u5.a_2;
import u5.j_2;
import u5.o_2;

/**
 * Headers and the request body are supplied by the caller on every request.
 */
public interface AIChatHelperAPI {
    @o_2("")
    h_2<IMKItNetworkResponse<AIHelperAnswer>> requestAIChatHelper(
            @j_2 Map<String,String> header, @a_2 RequestBody body);
}
