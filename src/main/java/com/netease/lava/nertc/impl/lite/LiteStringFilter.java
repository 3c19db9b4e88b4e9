/*
 * Wraps two LiteHelper string checks as a Predicate, with mode fixed at construction choosing
 * which one test applies.
 */
package com.netease.lava.nertc.impl.lite;

import java.util.function.Predicate;

public final class LiteStringFilter implements Predicate {

    public final int mode;

    public LiteStringFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object obj) {
        // The argument is cast to String, so a non-String object throws ClassCastException; mode 0
        // uses matchesString, others matchesOtherString.
        switch (this.mode) {
            case 0:
                return LiteHelper.matchesString((String) obj);
            default:
                return LiteHelper.matchesOtherString((String) obj);
        }
    }
}
