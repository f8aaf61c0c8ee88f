/*
 * Hands out shared singleton helpers for device facts: build values, SIM operator name, total
 * external storage, and byte counts written as size text. Each getter returns the same instance on
 * every call, and none of them keeps state.
 */
package com.garrino.huigeshou.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.garrino.huigeshou.component.MyApplication;

/**
 * Device facts for the phone check.
 */
public class Tools {
    /**
     * Created once when the class loads and shared by all callers.
     */
    private static final Device DEVICE = new Device();
    private static final Network NETWORK = new Network();
    private static final Convert CONVERT = new Convert();
    private static final ExternalStorage EXTERNAL_STORAGE = new ExternalStorage();

    public static Device device() {
        return DEVICE;
    }

    public static Network network() {
        return NETWORK;
    }

    public static Convert convert() {
        return CONVERT;
    }

    public static ExternalStorage externalStorage() {
        return EXTERNAL_STORAGE;
    }

    public static class Device {
        public String getBrand() {
            // Values fixed in the system build, the same on every call.
            return Build.BRAND;
        }

        public String getPhoneModel() {
            return Build.MODEL;
        }

        public String getSysVersion() {
            return Build.VERSION.RELEASE;
        }
    }

    public static class Network {
        /** The SIM operator's name, "" when there is none. */
        public String getSimOperator() {
            // Needs MyApplication.app to be set already.
            TelephonyManager tm = (TelephonyManager) MyApplication.app.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing service or a null name both give "".
            String name = tm == null ? null : tm.getSimOperatorName();
            return name == null ? "" : name;
        }
    }

    public static class Convert {
        /** "<n>B", "<n>KB", "<n>MB" or "<n>GB", a whole number of the largest unit that fits. */
        public String byte2FitMemorySize(long bytes) {
            // Integer division rounds down: 1536 gives "1KB", 1048576 gives "1MB". Negative input
            // gives "<n>B".
            if (bytes < 1024L) {
                return bytes + "B";
            } else if (bytes < 1024L * 1024) {
                return bytes / 1024L + "KB";
            } else if (bytes < 1024L * 1024 * 1024) {
                return bytes / (1024L * 1024) + "MB";
            }
            return bytes / (1024L * 1024 * 1024) + "GB";
        }
    }

    public static class ExternalStorage {
        /** Total bytes of the external storage. */
        public long getAllSDCardSize() {
            // File.getTotalSpace returns 0 when the path names no partition.
            return Environment.getExternalStorageDirectory().getTotalSpace();
        }
    }
}
