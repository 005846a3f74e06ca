package com.jalvolin.bargify.activities;

import android.os.Bundle;
import android.widget.Button;

import com.jalvolin.bargify.R;

public class AddBargainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bargain);

        Button btnNearby = (Button) findViewById(R.id.btn_nearby);
        btnNearby.setOnClickListener(new AddBargainNearbyListener(this));

        Button btnOnline = (Button) findViewById(R.id.btn_online);
        btnOnline.setOnClickListener(new AddBargainOnlineListener(this));
    }
}
