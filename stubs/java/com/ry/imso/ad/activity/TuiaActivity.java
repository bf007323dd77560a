package com.ry.imso.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ry.imso.R;

/**
 * Stand-in for the ad landing page that the home screen's floating entry opens (its ad service is
 * not served): a plain page that shows no ad, with a back control that closes it.
 */
public class TuiaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuia);
        findViewById(R.id.tuia_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
