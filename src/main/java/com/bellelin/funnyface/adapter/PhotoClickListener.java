package com.bellelin.funnyface.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bellelin.funnyface.CropActivity;
import com.bellelin.funnyface.PhotoPickupActivity;
import com.bellelin.funnyface.util.EditorState;

class PhotoClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final int position;

    PhotoClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PhotoPickupActivity.getInstance().finish();
        Intent intent = new Intent(adapter.activity, CropActivity.class);

        Log.e("TAG", "al_album.get(position) :" + adapter.paths.get(position));
        // The intent carries no extras; the chosen photo is left in this static field, which is
        // set before the next activity starts.
        EditorState.outputUri = Uri.parse("file:///" + adapter.paths.get(position));
        adapter.activity.startActivity(intent);
        adapter.activity.finish();
    }
}
