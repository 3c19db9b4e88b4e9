/*
 * Turns an int-to-object function into one of two LiteHelper array builders, with mode fixed at
 * construction picking which one apply uses.
 */
package com.netease.lava.nertc.impl.lite;

import java.util.function.IntFunction;

public final class LiteArrayFactory implements IntFunction {

    public final int mode;

    public LiteArrayFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(int value) {
        // Mode 0 uses newArray; every other mode value falls through to newOtherArray.
        switch (this.mode) {
            case 0:
                return LiteHelper.newArray(value);
            default:
                return LiteHelper.newOtherArray(value);
        }
    }
}
