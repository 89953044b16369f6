/*
 * Shows a single-column RecyclerView whose MyAdapter is built from the "id" string passed in the
 * fragment's arguments. onCreateView inflates the layout, reads that id, finds the list view and
 * then attaches the layout manager and adapter, so the id must be in the arguments before the view
 * is created.
 */
package com.dj.song.mixer.virtual.party.remix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.adapter.MyAdapter;

public class CommonFragment extends Fragment {

    private RecyclerView ll_main;
    private String title;
    public String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // getArguments() is null when no Bundle was set, and the call would then throw here; a
        // Bundle without "id" gives a null id instead.
        id = getArguments().getString("id");
        findView(view);
        initAction();
        getData();
        return view;
    }

    private void findView(View view) {
        ll_main = view.findViewById(R.id.ll_main);
    }

    public void getData() {
        ll_main.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        ll_main.setAdapter(new MyAdapter(getActivity().getApplicationContext(),id));
    }

    private void initAction() {

    }

    public void setTitle(String title) {
        this.title = title;
    }
}
