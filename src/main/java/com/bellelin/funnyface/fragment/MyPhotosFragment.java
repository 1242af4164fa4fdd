/*
 * Shows the images saved in a public external folder as a two-column grid, or a no-photos panel
 * when there are none. onCreateView binds the views and builds the adapter over photoFiles.
 * onResume then calls loadPhotos, so the list is rebuilt each time the fragment comes back to the
 * front. The delete-all button belongs to the hosting activity: loadPhotos enables it when images
 * exist, and otherwise disables it and dims it to half opacity. Both lifecycle methods record this
 * screen in EditorState.currentScreen.
 */
package com.bellelin.funnyface.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.adapter.PhotoGridAdapter;
import com.bellelin.funnyface.util.EditorState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyPhotosFragment extends Fragment {

    private RecyclerView photoRecycler;
    private GridLayoutManager gridLayoutManager;
    private PhotoGridAdapter adapter;
    private RelativeLayout photosLayout;
    private LinearLayout noPhotosLayout;
    private File[] files;
    private ArrayList<File> photoFiles = new ArrayList<>();
    /**
     * Looked up in the activity, not in the fragment's view, so the activity's layout must already
     * hold iv_all_delete when onCreateView runs.
     */
    ImageView deleteAllButton;

    public static MyPhotosFragment newInstance() {
        Bundle args = new Bundle();

        MyPhotosFragment fragment = new MyPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadPhotos() {
        // The empty child name makes this File name the folder itself.
        File photoFolder = new File(Environment.getExternalStoragePublicDirectory("Funny Face Photo Editor/Images"), "");

        // Cleared first so that a reload after photos were deleted drops their old entries.
        photoFiles.clear();
        files = null;

        if (photoFolder.exists()) {
            Log.e("if1", "if1");

            files = photoFolder.listFiles(new ImageFileFilter(this));
            // A folder that can't be listed shows as empty.
            if (files == null) {
                files = new File[0];
            }
            Log.e("array_size", "" + files.length);
            if (files.length > 0) {
                Log.e("if2", "if2");

                photosLayout.setVisibility(View.VISIBLE);
                noPhotosLayout.setVisibility(View.GONE);
                deleteAllButton.setAlpha(1.0f);
                deleteAllButton.setEnabled(true);
                for (int i = 0; i < files.length; i++) {
                    photoFiles.add(files[i]);
                }

                // Files compare by their path strings, so the reversed order lists later names
                // first. For example, IMG_2.jpg comes before IMG_1.jpg.
                Collections.sort(photoFiles, Collections.reverseOrder());

                // Setting the adapter again makes the grid rebind to the refilled list.
                photoRecycler.setAdapter(adapter);
            } else {
                Log.e("else2", "else2");
                photoFiles.clear();
                deleteAllButton.setAlpha(0.5f);
                deleteAllButton.setEnabled(false);
                photosLayout.setVisibility(View.GONE);
                noPhotosLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // A missing folder is handled the same way as an empty one.
            Log.e("else1", "else1");
            photoFiles.clear();
            deleteAllButton.setAlpha(0.5f);
            deleteAllButton.setEnabled(false);
            photosLayout.setVisibility(View.GONE);
            noPhotosLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_photo, container, false);
        photoRecycler = (RecyclerView) view.findViewById(R.id.rcv_images);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        photosLayout = (RelativeLayout) view.findViewById(R.id.rl_my_photos);
        noPhotosLayout = (LinearLayout) view.findViewById(R.id.ll_no_photos);

        photoRecycler.setLayoutManager(gridLayoutManager);
        adapter = new PhotoGridAdapter(getActivity(), photoFiles);
        deleteAllButton = (ImageView) getActivity().findViewById(R.id.iv_all_delete);


        EditorState.currentScreen = "MyPhotosFragment";
        Log.e("fragment", "oncreate");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EditorState.currentScreen = "MyPhotosFragment";
        // Reloading here, not in onCreateView, picks up files saved or deleted while another
        // screen was shown. The views that loadPhotos touches already exist, because onCreateView
        // runs before onResume.
        loadPhotos();
        Log.e("fragment", "onresume");
    }

}
