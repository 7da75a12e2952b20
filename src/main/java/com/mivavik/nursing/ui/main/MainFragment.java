/*
 * Shows the categories passed through newInstance's arguments in a vertical list, with setUp
 * building an Adapter over them with both flags false; SnapAdapter uses the same Adapter with the
 * first flag true. The presenter is injected and attached in onCreateView and detached in
 * onDestroyView, so it is attached only while the view exists.
 */
package com.mivavik.nursing.ui.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.nursing.data.DataManager;
import com.mivavik.nursing.data.db.model.MainCategory;
import com.mivavik.nursing.ui.base.BaseFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the categories it is handed; a tap is routed by Adapter.
 */
public class MainFragment extends BaseFragment implements MainMvpView {

    /**
     * Categories are stored as a parcelable list in the arguments, so they are still there when
     * the fragment is recreated from its arguments.
     */
    private static final String ARG_CATEGORIES = "categories";

    @Inject
    DataManager dataManager;

    @Inject
    MainMvpPresenter<MainMvpView> mPresenter;

    public static MainFragment newInstance(ArrayList<MainCategory> categories) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CATEGORIES, categories);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first, or mPresenter is still null when onAttach is called.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        // The root view is the RecyclerView itself, which setUp casts back.
        return new RecyclerView(inflater.getContext());
    }

    @Override
    protected void setUp(View view) {
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList<MainCategory> categories = getArguments().getParcelableArrayList(ARG_CATEGORIES);
        recyclerView.setAdapter(new Adapter(dataManager, false, false, categories));
    }

    @Override
    public void onDestroyView() {
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
