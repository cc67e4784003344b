/*
 * Prints timing lines to standard output, each showing milliseconds since the first markTime call
 * and since the previous call.
 */
package com.brirolor.utils.FieryDiscovery;

public class PerformanceTuning {
	public static boolean kTuneHarmony = true;
    
	static long mStartMarkTime = -1;
	static long mLastMarkTime = -1;
    public static void markTime(String txt) {
        long timeNow = System.currentTimeMillis();
        if (mStartMarkTime == -1) {
            mStartMarkTime = timeNow;
            mLastMarkTime = mStartMarkTime;
        }
        System.out.println("***timing*** " + txt + ":" + (timeNow - mStartMarkTime) + ":" + (timeNow - mLastMarkTime));
        // The time is read again after printing, so the next interval excludes time spent on
        // output.
        mLastMarkTime = System.currentTimeMillis();
    }
}
