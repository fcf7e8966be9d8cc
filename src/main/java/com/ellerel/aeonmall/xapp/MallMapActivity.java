/*
 * Shows one mall's details and map: takes the MallData passed under "extra.PARAM_1", stores it in
 * app.mallData, and has a MallInfoPanel bind that data before loading the map.
 */
package com.ellerel.aeonmall.xapp;

import android.os.Bundle;
import android.view.View;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.MallData;

import app.ui.MallInfoPanel;

public class MallMapActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_map);
        MallData mall = (MallData) getIntent().getSerializableExtra("extra.PARAM_1");
        // Assigned before the null check, so a missing extra also clears app.mallData
        // before finishing.
        app.mallData = mall;
        if(mall==null) {
            finish();
            return;
        }
        View closeButton = findViewById(R.id.btn_close);
        if(closeButton != null) closeButton.setVisibility(View.INVISIBLE);

        MallInfoPanel mallPanel = new MallInfoPanel(this);
        // bind runs before loadMap.
        mallPanel.bind(app.mallData);
        mallPanel.loadMap();
    }
}
