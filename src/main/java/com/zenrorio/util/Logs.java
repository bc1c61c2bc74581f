/*
 * Wraps android.util.Log so that calls at each level (d, i, e, w, v) reach the system log only
 * when debugflag is true. The flag defaults to true and can be set at construction or changed
 * later through setDebugflag.
 */
package com.zenrorio.util;

import android.util.Log;

public class Logs {
    private Boolean debugflag = true;
    public final Integer VER = 1;

    public Logs() {
    }

    /**
     * Same as the no-argument constructor followed by setDebugflag(flag).
     */
    public Logs(Boolean flag) {
        setDebugflag(flag);
    }

    public void d(String TAG, String messages) {
        if (this.debugflag) {
            Log.d(TAG, messages);
        }
    }

    public void i(String TAG, String messages) {
        if (this.debugflag) {
            Log.i(TAG, messages);
        }
    }

    public void e(String TAG, String messages) {
        if (this.debugflag) {
            Log.e(TAG, messages);
        }
    }

    public void w(String TAG, String messages) {
        if (this.debugflag) {
            Log.w(TAG, messages);
        }
    }

    public void v(String TAG, String messages) {
        if (this.debugflag) {
            Log.v(TAG, messages);
        }
    }

    public void setDebugflag(Boolean flag) {
        this.debugflag = flag;
    }
}
