/*
 * Lists the installed packages once, sizes the progress bar to their count, and starts ScanTask,
 * which passes each package file to AntivirusEngine.scanFile in the background. The task publishes
 * one name per package, so the bar moves by one for each package. When the task ends, onScanned
 * either hands over to the result page or fills mVirusApps, which VirusAdapter reads for the list.
 * onDestroy cancels the task, and the loop checks for that before each package.
 */
package com.cyvirel.antivirus.view.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.bean.VirusApp;
import com.cyvirel.antivirus.databinding.ActivityAntivirusBinding;
import com.cyvirel.antivirus.databinding.RecycleItemVirusBinding;
import com.cyvirel.base_module.ActivityManager;
import com.cyvirel.base_module.base_class.BaseActivity;
import com.jingya.antivirus.AntivirusEngine;
import com.jingya.antivirus.VirusResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Virus scan of the installed apps: each app's package file goes through the antivirus engine
 * while the bar shows the progress; the infected apps are listed, and a tap opens VirusInfoActivity
 * with the engines' results. With nothing found the result page (type 3, no virus) takes over.
 */
public class AntivirusActivity extends BaseActivity<ActivityAntivirusBinding> {
    private final List<VirusApp> mVirusApps = new ArrayList<>();
    private ScanTask mScanTask;

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected boolean enableEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_antivirus;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        mViewBinding.setVariable(1, this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.av_antivirus);
        }
        mViewBinding.virusList.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.virusList.setAdapter(new VirusAdapter());
        // The same list sets the bar's maximum and feeds the task. With one progress step per
        // package, the bar is full exactly when the loop ends.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        mViewBinding.scanProgress.setMax(packages.size());
        mScanTask = new ScanTask(packages);
        mScanTask.execute();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled; only the up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            ActivityManager.removeActivity(this);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancellation AsyncTask calls onCancelled instead of onPostExecute, so onScanned
        // never runs on a destroyed screen.
        mScanTask.cancel(true);
    }

    /**
     * Runs on the main thread once the whole scan is over. An empty result replaces this screen
     * instead of showing an empty list.
     */
    private void onScanned(List<VirusApp> found) {
        if (found.isEmpty()) {
            startActivity(new Intent(this, ResultActivity.class).putExtra("type", 3));
            ActivityManager.removeActivity(this);
            return;
        }
        mViewBinding.scanProgress.setVisibility(View.GONE);
        mViewBinding.scanApp.setText(getString(R.string.virus_found, found.size()));
        // The list is filled once, at the end, so a full refresh is enough.
        mVirusApps.addAll(found);
        mViewBinding.virusList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Scans each package's file off the main thread; a file that cannot be read is passed over.
     */
    private class ScanTask extends AsyncTask<Void, String, List<VirusApp>> {
        private final List<PackageInfo> mPackages;

        ScanTask(List<PackageInfo> packages) {
            mPackages = packages;
        }

        @Override
        protected List<VirusApp> doInBackground(Void... voids) {
            PackageManager pm = getPackageManager();
            List<VirusApp> found = new ArrayList<>();
            for (PackageInfo info : mPackages) {
                if (isCancelled()) {
                    break;
                }
                ApplicationInfo app = info.applicationInfo;
                // With no ApplicationInfo the package name stands in for the label.
                String name = app == null ? info.packageName : pm.getApplicationLabel(app).toString();
                // Progress is published before the skip check, so packages without a readable file
                // still move the bar.
                publishProgress(name);
                if (app == null || app.sourceDir == null) {
                    continue;
                }
                try {
                    VirusResult result = AntivirusEngine.scanFile(new File(app.sourceDir));
                    // Only a result with at least one positive is listed; a clean file adds
                    // nothing.
                    if (result.getPositives() > 0) {
                        found.add(new VirusApp(name, pm.getApplicationIcon(app), result));
                    }
                } catch (IOException ignored) {
                }
            }
            return found;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            mViewBinding.scanApp.setText(values[0]);
            // One step per published name, matching the maximum set in initActivity.
            mViewBinding.scanProgress.incrementProgressBy(1);
        }

        @Override
        protected void onPostExecute(List<VirusApp> found) {
            onScanned(found);
        }
    }

    private class VirusAdapter extends RecyclerView.Adapter<VirusAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(RecycleItemVirusBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Kept final so the click listener opens the row it was bound for, even after the
            // holder is reused.
            final VirusApp app = mVirusApps.get(position);
            // 21 is the row's variable virus.
            holder.binding.setVariable(21, app);
            holder.binding.executePendingBindings();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AntivirusActivity.this, VirusInfoActivity.class);
                    // VirusInfoActivity reads the engine result and the app name from these two
                    // extras.
                    intent.putExtra("result", app.getResult());
                    intent.putExtra("title", app.getAppName());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mVirusApps.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final RecycleItemVirusBinding binding;

            Holder(RecycleItemVirusBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
