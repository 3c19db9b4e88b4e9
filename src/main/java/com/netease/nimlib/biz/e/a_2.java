package com.netease.nimlib.biz.e;

/** An answer of the IM server: its result code, 200 on success. */
public class a_2 {
    private final int code;

    public a_2(int code) {
        this.code = code;
    }

    public boolean o() {
        return code == 200;
    }

    public int s() {
        return code;
    }
}
