/*
 * Shows the home promo list: a single-column RecyclerView whose PromoAdapter always gets the key
 * "Home". Unlike CategoryFragment it reads no arguments and finds its views in onViewCreated,
 * after onCreateView has returned the inflated layout.
 */
package com.bellelin.funnyface.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.funnyface.R;
import com.bellelin.funnyface.adapter.PromoAdapter;

public class HomeFragment extends Fragment {
    String title;

    private RecyclerView recyclerView;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_one, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Same fragment_one layout and ll_main list that CategoryFragment uses.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ll_main);
        setupRecycler();
        showRecycler();
    }

    private void showRecycler() {
        // Set explicitly after the adapter is attached, whatever visibility the layout gives the
        // list.
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void setupRecycler() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        // The application context goes to the adapter, and "Home" takes the place that
        // CategoryFragment fills with its category id.
        PromoAdapter mAdapter =  new PromoAdapter(getActivity().getApplicationContext(), "Home");
        recyclerView.setAdapter(mAdapter);
    }

}
