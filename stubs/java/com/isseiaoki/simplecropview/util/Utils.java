package com.isseiaoki.simplecropview.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for SimpleCropView's Utils: keeps read access to a picked document across restarts
 * where the picker granted it, and returns its Uri.
 */
public class Utils {
    public static Uri ensureUriPermission(Context context, Intent intent) {
        Uri uri = intent.getData();
        int flags = intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
        if ((intent.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0) {
            try {
                context.getContentResolver().takePersistableUriPermission(uri, flags);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }
}
