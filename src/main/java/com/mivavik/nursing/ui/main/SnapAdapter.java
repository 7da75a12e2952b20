/*
 * Renders the home rows. getItemViewType returns each snap's own type: type -1 gets the ad layout
 * and is not bound, and any other type gets a SnapViewHolder. Binding sets the title, sends "View
 * all" to homeInterface with the snap's title and categories, and puts a new Adapter over those
 * categories into the row's horizontal list.
 */
package com.mivavik.nursing.ui.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavik.nursing.R;
import com.mivavik.nursing.data.DataManager;
import com.mivavik.nursing.data.db.model.MainCategory;
import com.mivavik.nursing.data.db.model.Snap;

import java.util.ArrayList;
import java.util.List;

/**
 * The home list: each snap shows its title, a "View all" control and its categories in a
 * horizontal list; a Snap(-1) shows the ad slot placeholder.
 */
public class SnapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Implemented by the host screen to open the full list of one snap.
     */
    public interface HomeInterface {
        void onViewAllClick(String title, List<MainCategory> categoriesList);
    }

    private final DataManager dataManager;
    private final ArrayList<Snap> mSnaps = new ArrayList<>();
    /**
     * Must be set before any "View all" tap, since the click handler calls it directly.
     */
    private HomeInterface homeInterface;

    public SnapAdapter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setHomeInterface(HomeInterface homeInterface) {
        this.homeInterface = homeInterface;
    }

    /**
     * Appends without any notify call, so rows already on screen change only after the caller
     * notifies the adapter.
     */
    public void addSnaps(List<Snap> snaps) {
        mSnaps.addAll(snaps);
    }

    @Override
    public int getItemViewType(int position) {
        return mSnaps.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The anonymous subclass exists only because RecyclerView.ViewHolder is abstract.
        if (viewType == -1) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.adapter_ad, parent, false)) {
            };
        }
        return new SnapViewHolder(inflater.inflate(R.layout.adapter_snap, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Snap snap = mSnaps.get(position);
        // Ad rows are not SnapViewHolders, so nothing is bound for them.
        if (holder instanceof SnapViewHolder) {
            SnapViewHolder snapHolder = (SnapViewHolder) holder;
            snapHolder.title.setText(snap.getTitle());
            snapHolder.viewAll.setOnClickListener(view -> homeInterface.onViewAllClick(snap.getTitle(), snap.getCategories()));
            // A new inner adapter on every bind.
            snapHolder.recyclerView.setAdapter(new Adapter(dataManager, true, false, snap.getCategories()));
        }
    }

    @Override
    public int getItemCount() {
        return mSnaps.size();
    }

    static class SnapViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView viewAll;
        final RecyclerView recyclerView;

        SnapViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.snapTextView);
            viewAll = itemView.findViewById(R.id.viewAll);
            recyclerView = itemView.findViewById(R.id.snapRecyclerView);
            // Set once per holder, so recycled rows keep their horizontal layout manager.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
