/*
 * Shows a list of Scan entries through data binding: each row inflates its own item layout, and
 * the row's scan object is handed to that binding. The adapter owns its list, and
 * updateAdapterData copies the given entries into it. Later changes to the caller's list therefore
 * don't reach the rows until the next update.
 */
package com.cyvirel.antivirus.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.RecycleItemVirusInfoBinding;
import com.jingya.antivirus.Scan;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-engine entries of one virus result: each row shows the engine and what it found.
 */
public class VirusInfoAdapter extends RecyclerView.Adapter<VirusInfoAdapter.ViewHolder> {
    private Context mContext;
    private List<Scan> mScans = new ArrayList<>();

    public VirusInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clearing before addAll makes each call a full replacement rather than an append. A null
     * argument throws at addAll after the old entries are already gone.
     */
    public void updateAdapterData(List<Scan> scans) {
        mScans.clear();
        mScans.addAll(scans);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecycleItemVirusInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.recycle_item_virus_info, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 19 is the layout's variable sacn.
        holder.binding.setVariable(19, mScans.get(position));
        // Applies the new variable now rather than on the next frame, so a recycled row does not
        // briefly show the previous scan while scrolling.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mScans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecycleItemVirusInfoBinding binding;

        ViewHolder(RecycleItemVirusInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
