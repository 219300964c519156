// Stand-in for the ads SDK's banner view: a plain view whose load always succeeds, reported later
// on the main looper to the listener set at that time. No network is used.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.a.a.c_2;
import c.b.b.a.a.f;

public class AdView extends View {
    private c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(f request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.e();
                }
            }
        });
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }
}
