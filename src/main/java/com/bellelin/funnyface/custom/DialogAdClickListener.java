/*
 * Opens an ad's app link with an ACTION_VIEW intent started from the adapter's context, so the
 * system picks the app that handles that link.
 */
package com.bellelin.funnyface.custom;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialogAdClickListener implements View.OnClickListener {
    final DialogAdAdapter adapter;
    final int position;

    DialogAdClickListener(DialogAdAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(adapter.ads.get(position).getAppLink())));
    }
}
