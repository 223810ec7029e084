/*
 * When run, passes the value of v.access$7000(target, f.a) to the target's a method.
 */
package com.crashlytics.android;

final class ReportRunnable implements Runnable
{
    private v target;
    
    ReportRunnable(final v target) {
        this.target = target;
    }
    
    @Override
    public final void run() {
        final v target = this.target;
        target.a(v.access$7000(target, f.a));
    }
}
