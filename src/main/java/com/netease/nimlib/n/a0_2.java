package com.netease.nimlib.n;

import com.netease.nimlib.v2.notification.d;

/** Message filters of the V2 layer, chosen by kind. Kind 26: the team read receipt was already sent. */
public class a0_2 implements f_2.a_2 {
    private final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 26:
                return ((d) obj).hasSendAck();
            default:
                return false;
        }
    }
}
