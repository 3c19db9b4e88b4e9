/*
 * An annotation type with no members, so it carries no values.
 */
package com.netease.compiler;

public @interface CheckCallback {
}
