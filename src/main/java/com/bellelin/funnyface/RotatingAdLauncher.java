package com.bellelin.funnyface;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.bellelin.funnyface.state.AppData;
import com.bellelin.funnyface.util.PreferenceUtils;

public class RotatingAdLauncher {


    private static String[] links = new String[]{

    };

    // Opens the promo link at the stored index, then stores the next index, wrapping back to the first link.
    public static void launchNextLink(Context context) {

        // With no promos nothing opens, and an index that a longer list left behind starts again
        // at the first promo.
        int lastIndex = PreferenceUtils.getInt(context, PreferenceUtils.linkIndexKey);
        Log.e("TAG", "flag1 => " + lastIndex);
        if (AppData.promos.isEmpty()) {
            return;
        }
        if (lastIndex >= AppData.promos.size()) {
            lastIndex = 0;
        }
        if (lastIndex == 0) {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(AppData.promos.get(lastIndex).url));
            context.startActivity(i);
            // Advance and wrap, e.g. with 3 promos the index goes 0, 1, 2, then back to 0.
            lastIndex = lastIndex + 1;
            if (lastIndex == AppData.promos.size()) {

                lastIndex = 0;
            }
            // Saved only after startActivity returns, so a failed launch keeps the same index for
            // the next call.
            PreferenceUtils.putInt(context, PreferenceUtils.linkIndexKey, lastIndex);

        } else {


            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(AppData.promos.get(lastIndex).url));
            context.startActivity(i);
            lastIndex = lastIndex + 1;
            if (lastIndex == AppData.promos.size()) {

                lastIndex = 0;
            }

            PreferenceUtils.putInt(context, PreferenceUtils.linkIndexKey, lastIndex);
        }


    }


}
