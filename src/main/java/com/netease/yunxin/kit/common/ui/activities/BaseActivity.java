package com.netease.yunxin.kit.common.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The kits' activities. */
public class BaseActivity extends AppCompatActivity {}
