/*
 * Switches between two order lists by their titles. The chosen tab's content is shown and the
 * other hidden, and the chosen title is coloured while the other returns to the layout's colour.
 */
package com.zenvifen.shop.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvifen.shop.R;

/** My orders: two tabs, the chosen one's title highlighted. */
public class MyOrdersActivity extends BaseActivity {
    View firstTabContent;
    View secondTabContent;
    TextView firstTabTitle;
    TextView secondTabTitle;
    int defaultTabTextColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        firstTabContent = findViewById(R.id.firstTabContent);
        secondTabContent = findViewById(R.id.secondTabContent);
        firstTabTitle = findViewById(R.id.firstTabTitle);
        secondTabTitle = findViewById(R.id.secondTabTitle);
        // Read before any click handler runs, so it holds the title colour from the layout.
        defaultTabTextColor = secondTabTitle.getCurrentTextColor();
        firstTabTitle.setOnClickListener(new MyOrdersTabClickListener(this));
        secondTabTitle.setOnClickListener(v -> {
            secondTabContent.setVisibility(View.VISIBLE);
            firstTabContent.setVisibility(View.GONE);
            secondTabTitle.setTextColor(getResources().getColor(R.color.title_background_color));
            firstTabTitle.setTextColor(defaultTabTextColor);
        });
        // Runs the first title's listener so the screen opens in the state that listener sets.
        firstTabTitle.performClick();
    }
}
