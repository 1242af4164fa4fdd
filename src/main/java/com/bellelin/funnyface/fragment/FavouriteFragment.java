/*
 * On every onResume it reloads the favourites from DatabaseHelper.getFavorites into the one list
 * the adapter holds, then switches between the grid and the empty layout and sets up the
 * activity's delete-all button. onCreateView has to run first, since onResume uses the views it
 * looks up. The screen name it writes to EditorState makes PhotoGridAdapter store a tapped index
 * in favouritePosition.
 */
package com.bellelin.funnyface.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.adapter.PhotoGridAdapter;
import com.bellelin.funnyface.database.DatabaseHelper;
import com.bellelin.funnyface.util.EditorState;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the favourite photos, newest favourite first as the viewer pages them, or the empty
 * state with delete-all dimmed when there are none.
 */
public class FavouriteFragment extends Fragment {
    private RecyclerView photoRecycler;
    private View photosLayout;
    private View noPhotosLayout;
    /**
     * Shared with the adapter, and cleared and refilled in place rather than replaced, so the
     * adapter keeps seeing the current contents.
     */
    private final ArrayList<File> favouriteFiles = new ArrayList<>();

    public static FavouriteFragment newInstance() {
        return new FavouriteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_photo, container, false);
        photoRecycler = (RecyclerView) view.findViewById(R.id.rcv_images);
        photosLayout = view.findViewById(R.id.rl_my_photos);
        noPhotosLayout = view.findViewById(R.id.ll_no_photos);
        photoRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        photoRecycler.setAdapter(new PhotoGridAdapter(getActivity(), favouriteFiles));
        EditorState.currentScreen = "FavouriteFragment";
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on resume, so returning to this page, not only creating it, marks it as the
        // current screen.
        EditorState.currentScreen = "FavouriteFragment";
        favouriteFiles.clear();
        Cursor cursor = new DatabaseHelper(getActivity()).getFavorites();
        while (cursor.moveToNext()) {
            // Inserting at index 0 reverses the cursor's order: rows A, B, C become C, B, A.
            favouriteFiles.add(0, new File(cursor.getString(cursor.getColumnIndex("image_path"))));
        }
        cursor.close();
        // The adapter already holds this list, so a notify is enough to show the new contents.
        photoRecycler.getAdapter().notifyDataSetChanged();
        boolean empty = favouriteFiles.isEmpty();
        photosLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        noPhotosLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The button is in the host activity's layout, not this fragment's; at half opacity and
        // disabled it shows that there is nothing to delete.
        ImageView deleteAllButton = (ImageView) getActivity().findViewById(R.id.iv_all_delete);
        deleteAllButton.setAlpha(empty ? 0.5f : 1.0f);
        deleteAllButton.setEnabled(!empty);
    }
}
