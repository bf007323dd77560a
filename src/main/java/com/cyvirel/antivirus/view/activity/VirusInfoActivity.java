/*
 * Lists the per-engine results held in a VirusResult passed through the intent, with the screen
 * title also taken from the intent. Each entry of the result's scans map becomes one Scan row,
 * tagged with its map key, in a vertical RecyclerView. The Up arrow removes the screen through the
 * app's ActivityManager.
 */
package com.cyvirel.antivirus.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.jingya.antivirus.Scan;
import com.jingya.antivirus.VirusResult;
import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityVirusInfoBinding;
import com.cyvirel.antivirus.view.adapter.VirusInfoAdapter;
import com.cyvirel.base_module.ActivityManager;
import com.cyvirel.base_module.base_class.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class VirusInfoActivity extends BaseActivity<ActivityVirusInfoBinding> {
    VirusResult virusResult;
    VirusInfoAdapter virusInfoAdapter;

    private ActionBar mActionBar;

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
        return R.layout.activity_virus_info;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        mViewBinding.setVariable(22, this);
        // May be null if the extra is missing; the list is then left empty.
        virusResult = (VirusResult) getIntent().getSerializableExtra("result");
        // A missing "title" extra gives null, which is passed to setTitle as is.
        String title = getIntent().getStringExtra("title");
        setSupportActionBar(mViewBinding.topBar);

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(title);
        }

        virusInfoAdapter = new VirusInfoAdapter(this);
        mViewBinding.virusList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        mViewBinding.virusList.setAdapter(virusInfoAdapter);

        if (virusResult != null) {
            List<Scan> list = new ArrayList<>();
            // Rows come in the key order of the map returned by getScans().
            for (String key : virusResult.getScans().keySet()) {
                Scan scan = virusResult.getScans().get(key);
                // The key is copied into the Scan object, so each row can show the key it was
                // stored under even though the adapter only receives Scan values.
                scan.setKey(key);
                list.add(scan);
            }
            virusInfoAdapter.updateAdapterData(list);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returns true for every menu item; only the Up arrow closes the screen.
            ActivityManager.removeActivity(this);
        }
        return true;
    }
}
