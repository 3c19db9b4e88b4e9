/*
 * An empty class with no fields or methods, usable only as a type.
 */
package com.netease.lava.nertc.impl;

public class I420Buffer {
}
