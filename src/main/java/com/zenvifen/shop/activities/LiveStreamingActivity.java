/*
 * Shows the products passed in the intent as swipeable pages in a ViewPager2, with ProductAdapter
 * reading the activity's products list directly. Page changes go to LiveStreamingPageCallback. On
 * every start the screen sends a request to the server's "live/join" address, and
 * LiveStreamingObserver handles its result.
 */
package com.zenvifen.shop.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvifen.shop.R;

import ecommerce.plobalapps.shopify.network.GetRequestHandler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import plobalapps.android.baselib.helper.BaseUrlProvider;
import plobalapps.android.baselib.model.ProductModel;

/** Live stream: pages through its products (extra "products"); the video player is not part of this code. */
public class LiveStreamingActivity extends BaseActivity {
    ArrayList<ProductModel> products;
    ProductAdapter productAdapter;
    ViewPager2 viewPager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_streaming);
        // The extra must hold a serializable ArrayList. The adapter sizes itself from this list,
        // so it is read before the adapter is attached.
        products = (ArrayList<ProductModel>) getIntent().getSerializableExtra("products");
        productAdapter = new ProductAdapter();
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(productAdapter);
        viewPager.registerOnPageChangeCallback(new LiveStreamingPageCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent from onStart, so returning to the screen sends the join request again.
        new GetRequestHandler(BaseUrlProvider.getInstance(this).getBaseUrl(this) + "live/join", this).execute()
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveStreamingObserver(this));
    }

    class ProductAdapter extends RecyclerView.Adapter<ProductImageHolder> {
        /**
         * The product to animate. It is compared by reference, so it must be the same object held
         * in products.
         */
        ProductModel currentProduct;

        void setCurrentProduct(ProductModel product) {
            // Only stores the product; pages pick it up when they are next bound.
            currentProduct = product;
        }

        @Override
        public ProductImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_product, parent, false));
        }

        @Override
        public void onBindViewHolder(ProductImageHolder holder, int position) {
            holder.bind(products.get(position), products.get(position) == currentProduct);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
