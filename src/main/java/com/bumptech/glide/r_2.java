package com.bumptech.glide;

import monitor.StateListener;
import monitor.TaskTracker;

public final class r_2 implements StateListener {
    public final s_2 b;
    public final TaskTracker a;

    public r_2(s_2 owner, TaskTracker tracker) {
        this.b = owner;
        this.a = tracker;
    }

    @Override
    public final void a(boolean z) {
        if (z) {
            synchronized (this.b) {
                this.a.restart();
            }
        }
    }
}
