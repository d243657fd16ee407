/*
 * Loads the product's reviews from the server's "reviews" address and lists one text row per
 * review. The query is kept in reviewParams so the retry button's listener can send it again. With
 * no connection, or when the request or parsing fails, the no-internet layout is shown.
 */
package com.zenvifen.shop.activities;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.zenvifen.shop.R;
import com.zenvifen.shop.helpers.ConnectionDetector;

import ecommerce.plobalapps.shopify.network.GetRequestHandler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import plobalapps.android.baselib.helper.BaseUrlProvider;

/** Reviews of the product "product_id"; offline, a retry. */
public class ProductReviewActivity extends BaseActivity {
    View noInternetLayout;
    ConnectionDetector connectionDetector;
    String reviewParams;
    Animation clickAnimation;
    private ListView reviewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_review);
        noInternetLayout = findViewById(R.id.noInternetLayout);
        reviewList = findViewById(R.id.reviewList);
        connectionDetector = new ConnectionDetector(this);
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.click);
        reviewParams = "product_id=" + getIntent().getStringExtra("product_id");
        findViewById(R.id.retryButton).setOnClickListener(new ProductReviewClickListener(this));
        // The connection is checked only here; a request made while connected can still fail and
        // reach the error handler.
        if (connectionDetector.isConnected()) {
            fetchReviews(reviewParams);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    void fetchReviews(String params) {
        new GetRequestHandler(BaseUrlProvider.getInstance(this).getBaseUrl(this) + "reviews?" + params, this).execute()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(this)))
                .subscribe(response -> {
                    JSONArray reviews = new JSONArray(response);
                    ArrayList<String> rows = new ArrayList<>();
                    for (int i = 0; i < reviews.length(); i++) {
                        JSONObject review = reviews.getJSONObject(i);
                        // A review {"author":"buyer1","rating":4,"text":"Good"} becomes "buyer1
                        // (4/5): Good". A missing key throws, and RxJava routes that to the error
                        // handler.
                        rows.add(review.getString("author") + " (" + review.getInt("rating") + "/5): " + review.getString("text"));
                    }
                    // Each successful fetch replaces the list's contents with a new adapter.
                    reviewList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
                }, e -> noInternetLayout.setVisibility(View.VISIBLE));
    }
}
