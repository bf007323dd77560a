/*
 * Binds a list of app entities to rows and writes each switch change straight to AppInfoManager as
 * that package's lock state. The list is held by reference, not copied. Callers either swap it
 * through updateApps or keep the same list and call notifyDataSetChanged, as the app lock tab and
 * the search dialog do.
 */
package com.cyvirel.antivirus.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.entity.AppInfoEntity;

import java.util.List;

/**
 * Rows of the app lock lists: icon, name and a switch that locks or unlocks the app at once.
 */
public class AppLockAdapter extends RecyclerView.Adapter<AppLockAdapter.ViewHolder> {
    private Context mContext;
    private List<AppInfoEntity> mApps;

    public AppLockAdapter(Context context, List<AppInfoEntity> apps) {
        mContext = context;
        mApps = apps;
    }

    /**
     * Replaces the whole list and redraws every row; an empty list shows no rows.
     */
    public void updateApps(List<AppInfoEntity> apps) {
        mApps = apps;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_app_lock_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the anonymous listener below captures the entity of this position.
        final AppInfoEntity app = mApps.get(position);
        holder.icon.setImageDrawable(app.getIconDrawable(mContext));
        holder.name.setText(app.getAppName());
        // The listener is removed before setChecked because a recycled row still carries the
        // previous app's listener. setChecked would otherwise fire it and write this row's state
        // onto that other package.
        holder.lock.setOnCheckedChangeListener(null);
        holder.lock.setChecked(app.getLocked());
        holder.lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The DAO session hands out the same entity, so app.getLocked() follows this.
                AppInfoManager.getInstance().enableLock(app.getPackName(), isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor or to updateApps must not be null, since size() is
        // called on it directly.
        return mApps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        Switch lock;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lock_app_icon);
            name = itemView.findViewById(R.id.lock_app_name);
            lock = itemView.findViewById(R.id.lock_switch);
        }
    }
}
