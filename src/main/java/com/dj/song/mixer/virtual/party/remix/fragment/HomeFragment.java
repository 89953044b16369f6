/*
 * Shows the same single-column MyAdapter list as the category fragment, but always under the fixed
 * key "Home". Instances come from getInstance, which stores the position in the arguments and also
 * in the static GlobalData.position. Inflation happens in onCreateView, and the list is wired in
 * onViewCreated once the view exists.
 */
package com.dj.song.mixer.virtual.party.remix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.adapter.MyAdapter;
import com.dj.song.mixer.virtual.party.remix.common.GlobalData;

public class HomeFragment extends Fragment {

    private RecyclerView ll_main;
    String title;
    private int position;

    /**
     * Each call overwrites GlobalData.position, so after getInstance(0) and then getInstance(1) it
     * holds 1 for both fragments; only the arguments keep each instance's own value.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        GlobalData.position = position;
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_one, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(view);
        getData();
        // getData and this step both use ll_main, so findView must run before either of them.
        setContentView();
    }

    private void setContentView() {
        ll_main.setVisibility(View.VISIBLE);
    }

    private void findView(View view) {
        ll_main = view.findViewById(R.id.ll_main);
    }

    public void getData() {
        ll_main.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        ll_main.setAdapter(new MyAdapter(getActivity().getApplicationContext(),"Home"));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null until setTitle is called.
     */
    public String getTitle() {
        return this.title;
    }
}
