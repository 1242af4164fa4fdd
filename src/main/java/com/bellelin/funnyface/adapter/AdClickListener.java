/*
 * Click handler for one ad row. It opens the ad's app link with an ACTION_VIEW intent, finding the
 * ad by the position captured when the listener was built.
 */
package com.bellelin.funnyface.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdClickListener implements View.OnClickListener {

    final int position;
    final AdAdapter adapter;

    AdClickListener(AdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.ads.get(position).getAppLink())));
    }
}
