package com.netease.yunxin.kit.common.ui.viewmodel;

import androidx.lifecycle.ViewModel;

/** The kits' view models. */
public class BaseViewModel extends ViewModel {}
