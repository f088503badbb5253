/*
 * Reports device memory in megabytes and as a used percentage. Available memory comes from
 * ActivityManager on each call. The total is parsed from the first line of /proc/meminfo and
 * cached in a static field by getMemoryUsedPercent. Failures are swallowed and give 0, which the
 * percentage step replaces with a default.
 */
package com.teltenor.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 内存信息共通类
 */
public class MemoryUtils {
    
    private static long totalMemoryMb = 0L;
    
    private static final String[] SU_BINARY_PATHS = {
        "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"
    };
    
    /**
     * 获取可用运行内存（Mb）
     */
    public static long getAvailableMemoryMb(Context context) {
        long memoryMb = 0L;
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            memoryMb = memoryInfo.availMem / 1024L / 1024L;
        } catch (Exception e) {
        }
        return memoryMb;
    }
    
    public static int getMemoryUsedPercent(Context context) {
        if (totalMemoryMb <= 0L) {
            totalMemoryMb = getTotalMemoryMb();
        }
        
        long availableMb = getAvailableMemoryMb(context);
        int percent = 50;
        if (totalMemoryMb > 0L) {
            percent = (int) ((totalMemoryMb - availableMb) * 100L / totalMemoryMb);
        }
        
        // Any result outside 10 to 100, including one after a failed read, becomes 50; e.g. a
        // total of 2048 and 512 available give 1536 * 100 / 2048 = 75.
        if ((percent < 10) || (percent > 100)) {
            percent = 50;
        }
        return percent;
    }
    
    /**
     * Get total amount of physical memory.
     */
    public static long getTotalMemoryMb() {
        long memoryMb;
        
        if (totalMemoryMb > 256L) {
            memoryMb = totalMemoryMb;
        } else {
            memoryMb = 0L;
            try {
                FileReader fileReader = new FileReader("/proc/meminfo");
                BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
                // The second field of the first line is taken as kilobytes; times 1024 gives
                // bytes, divided back to megabytes below, e.g. 2097152 becomes 2048.
                memoryMb = Integer.valueOf(bufferedReader.readLine().split("\\s+")[1]).intValue() * 1024L;
                bufferedReader.close();
                fileReader.close();
            } catch (Exception e) {
            }
            memoryMb = memoryMb / 1024L / 1024L;
        }
        return memoryMb;
    }
}
