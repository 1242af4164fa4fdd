/*
 * Builds a two-column grid of photo albums from the device's image store. onCreateView sets up the
 * RecyclerView and adapter, then loadAlbums queries MediaStore and groups each image row into an
 * Album by its bucket display name. The albums vector goes to the adapter first and is filled in
 * place afterwards, so loading must follow setupRecycler, and the adapter is notified as rows are
 * grouped. albumNames mirrors albums in order and is used only as a membership check.
 */
package com.bellelin.funnyface.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.adapter.AlbumAdapter;
import com.bellelin.funnyface.model.Album;
import com.bellelin.funnyface.model.AlbumImage;

import java.util.Vector;

public class AlbumFragment extends Fragment {
    private static final String TAG = AlbumFragment.class.getSimpleName();
    private GridLayoutManager albumLayoutManager;
    /**
     * Kept in step with albums: both get an entry in the same branch, so the name at each index
     * belongs to the album at that index.
     */
    Vector<String> albumNames = new Vector<>();
    Vector<Album> albums = new Vector<>();
    private RecyclerView albumRecycler;
    private AlbumAdapter albumAdapter;

    public static AlbumFragment newInstance() {
        Bundle args = new Bundle();

        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecycler(View view) {
        albumRecycler = (RecyclerView) view.findViewById(R.id.rcv_album);
        albumLayoutManager = new GridLayoutManager(getActivity(), 2);

        albumRecycler.setLayoutManager(albumLayoutManager);
        // The adapter is given the albums vector that loadAlbums fills afterwards, which is why
        // loadAlbums runs after this method.
        albumAdapter = new AlbumAdapter(getActivity(), albums);
        albumRecycler.setAdapter(albumAdapter);
    }

    private void loadAlbums() {
        // A rebuilt view lists the albums afresh rather than adding every image again.
        albumNames.clear();
        albums.clear();
        try {

            String[] projection = {
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA,
                    BaseColumns._ID,
            };
            Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // No selection and no sort order are passed, so rows come in the provider's default
            // order, and albums are listed in the order their first image appears.
            Cursor cursor = getActivity().getContentResolver().query(allImagesuri, projection, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                Log.i("DeviceImageManager", " query count=" + cursor.getCount());
                if (cursor.moveToFirst()) {
                    // Column indexes are looked up once, before the loop, because the projection
                    // fixes them for every row.
                    int bucketColumn = cursor
                            .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int dataColumn = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    int idColumn = cursor
                            .getColumnIndex(BaseColumns._ID);
                    String album, uri, id;

                    do {
                        album = cursor.getString(bucketColumn);
                        uri = cursor.getString(dataColumn);
                        id = cursor.getString(idColumn);

                        AlbumImage image = new AlbumImage();
                        image.setAlbumName(album);
                        image.setPath(uri);
                        // The id column is read as text and parsed. A value that isn't a number
                        // throws, which ends the scan in the catch below and keeps the albums
                        // built so far.
                        image.setId(Integer.valueOf(id));

                        // Linear scan by name. Names are unique, so the first match is the only
                        // one; a folder with no name is an album of its own.
                        if (albumNames.contains(album)) {
                            for (Album album1 : albums) {
                                if (TextUtils.equals(album1.getName(), album)) {
                                    album1.getImages().add(image);
                                    Log.i("DeviceImageManager", "A photo was added to album => " + album);
                                    break;
                                }
                            }
                        } else {
                            Album album1 = new Album();
                            Log.i("DeviceImageManager", "A new album was created => " + album);
                            // A new album takes its id and cover from the first image found for
                            // it. For example, rows (Camera, id 7) and then (Camera, id 9) give
                            // one album with id 7 and image 7's path as its cover.
                            album1.setId(image.getId());
                            album1.setName(album);
                            album1.setCoverPath(image.getPath());
                            album1.getImages().add(image);
                            Log.i("DeviceImageManager", "A photo was added to album => " + album);
                            albums.add(album1);
                            albumNames.add(album);
                        }
                        // Runs once per row, not once per album, so the grid is told of each
                        // grouped image as it arrives.
                        albumAdapter.notifyDataSetChanged();
                    } while (cursor.moveToNext());

                }
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure, including a refused read of external images, is only printed. The
            // fragment then shows whatever albums were gathered.
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain rcv_album, which setupRecycler looks up.
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        setupRecycler(view);
        loadAlbums();

        return view;
    }
}
