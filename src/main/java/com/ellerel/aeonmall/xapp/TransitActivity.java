package com.ellerel.aeonmall.xapp;

import android.os.Bundle;
import android.widget.ListView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.JorudanRouteItem;
import com.ellerel.aeonmall.xapp.models.JorudanRoutesData;

import java.util.ArrayList;
import java.util.List;

import app.adapter.RouteAdapter;

/**
 * The train itinerary handed over as "extra.PARAM_1": a header with the total time, fare and
 * distance, then the start, each ride or walk with the stop after it, and the goal. A missing
 * route closes the screen.
 */
public class TransitActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit);
        JorudanRoutesData.JorudanRoute route = (JorudanRoutesData.JorudanRoute) getIntent().getSerializableExtra("extra.PARAM_1");
        JorudanRoutesData.JorudanPath[] paths = (route != null) ? route.getPaths() : null;
        if (paths == null || paths.length == 0) {
            finish();
            return;
        }
        int fare = 0;
        for (JorudanRoutesData.JorudanPath path : paths) {
            fare += path.getCost();
        }
        List<JorudanRouteItem> items = new ArrayList<>();
        items.add(new JorudanRouteItem(this, route, fare));
        items.add(new JorudanRouteItem(JorudanRouteItem.TYPE_CELL_START, paths[0].getFrom(), paths[0].getColor(), 0, 0));
        for (int i = 0; i < paths.length; i++) {
            items.add(new JorudanRouteItem(paths[i]));
            if (i + 1 < paths.length) {
                // A stop between two paths shows the wait before the next one.
                items.add(new JorudanRouteItem(JorudanRouteItem.TYPE_CELL_PLACE, paths[i].getTo(),
                        paths[i + 1].getColor(), paths[i].getColor(), paths[i + 1].getWaitTime()));
            }
        }
        JorudanRoutesData.JorudanPath last = paths[paths.length - 1];
        items.add(new JorudanRouteItem(JorudanRouteItem.TYPE_CELL_GOAL, last.getTo(), last.getColor(), last.getColor(), 0));
        ListView listView = findViewById(R.id.lv_route);
        listView.setAdapter(new RouteAdapter(this, items));
    }
}
