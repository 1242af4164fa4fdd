/*
 * Shows a single-column list of promo items for one category, whose id is read from the fragment
 * arguments under the key "id". onCreateView inflates the layout, reads that id, finds the
 * RecyclerView and only then builds the adapter, so setupRecycler depends on both fields being set
 * first.
 */
package com.bellelin.funnyface.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.adapter.PromoAdapter;
import com.bellelin.funnyface.state.AppData;

public class CategoryFragment extends Fragment {
    private String title;

    public String itemId;
    private RecyclerView recyclerView;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("id","id"+ AppData.currentTab);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_one, container, false);
        // Arguments must have been set with an "id" string before the view is created; with no
        // arguments Bundle, getArguments() returns null and this line throws a
        // NullPointerException.
        itemId = getArguments().getString("id");
        initViews(rootView);
        initEmptyState();
        setupRecycler();
        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ll_main);
    }

    private void initEmptyState() {

    }

    public void setupRecycler() {
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the application context rather than the activity, together with the
        // category id read from the arguments.
        PromoAdapter mAdapter =  new PromoAdapter(getActivity().getApplicationContext(), itemId);
        recyclerView.setAdapter(mAdapter);
    }

}
