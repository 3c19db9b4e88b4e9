/*
 * Gives fragments a helper that recolors the host activity's status bar, and keeps Fragment's
 * default view creation.
 */
package com.netease.yunxin.kit.common.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    /**
     * Clears translucent status and turns on system-bar background drawing first, since the window
     * paints the setStatusBarColor color only when it draws the bar background itself. The color
     * is a resource id resolved through the fragment's context. requireActivity and requireContext
     * throw if the fragment is not attached.
     */
    public void changeStatusBarColor(@ColorRes int color) {
        Window window = requireActivity().getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(requireContext(), color));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
