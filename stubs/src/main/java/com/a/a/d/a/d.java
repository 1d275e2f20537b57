package com.a.a.d.a;

import com.a.a.c.b;
import com.a.a.d.i;

/**
 * Stand-in for the obfuscated HTTP library's RequestCallBack (xUtils 2). Every method is called on the main thread.
 */
public abstract class d<T> {

    /** start */
    public void b() {
    }

    /** progress of a download */
    public void a(long total, long current, boolean isUploading) {
    }

    /** success */
    public abstract void a(i<T> responseInfo);

    /** failure */
    public abstract void a(b error, String msg);
}
