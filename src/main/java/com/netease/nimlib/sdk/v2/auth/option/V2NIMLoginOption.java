package com.netease.nimlib.sdk.v2.auth.option;

/**
 * Options of a login. The kit client takes one (null for the defaults); the SDK's login has none
 * to read yet.
 */
public class V2NIMLoginOption {
}
