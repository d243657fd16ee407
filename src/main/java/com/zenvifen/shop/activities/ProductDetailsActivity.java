/*
 * Loads one product's JSON on a worker thread. It then builds the option rows, selects the first
 * variant's values, and shows the matching variant's price and the image. ProductDetailsLoader
 * posts the description and then ProductJsonApplier to the main thread. onProductJsonLoaded reads
 * productJson, which must be set before it runs. The option rows in optionsLayout, productOptions
 * and selectedOptions share one index, which ties option clicks, highlighting and price lookup
 * together.
 */
package com.zenvifen.shop.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zenvifen.shop.R;
import com.zenvifen.shop.helpers.AppLogger;
import com.zenvifen.shop.helpers.ProductOptionHelper;

import ecommerce.plobalapps.shopify.network.GetRequestHandler;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import plobalapps.android.baselib.helper.BaseUrlProvider;
import plobalapps.android.baselib.model.ProductModel;
import plobalapps.android.baselib.model.ProductOptions;
import plobalapps.android.baselib.utils.ErrorReporter;

/** The product "product_id", its options, the chosen variant's price and the quantity. */
public class ProductDetailsActivity extends BaseActivity {
    Context context;
    JSONObject productJson;
    ProductModel product;
    ArrayList<ProductOptions> productOptions = new ArrayList<>();
    ArrayList<JSONObject> variants = new ArrayList<>();
    /**
     * Empty until the product loads, then holds one chosen value per option.
     */
    String[] selectedOptions = new String[0];
    final ProductOptionHelper optionHelper = new ProductOptionHelper();
    /**
     * Starts at 1; applyQuantityUpdate writes it into quantityInput.
     */
    int quantity = 1;
    EditText quantityInput;
    private LinearLayout optionsLayout;
    private TextView priceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        context = this;
        optionsLayout = findViewById(R.id.optionsLayout);
        priceText = findViewById(R.id.productPrice);
        quantityInput = findViewById(R.id.quantityInput);
        quantityInput.setOnEditorActionListener(new ProductQuantityEditorListener(this, quantityInput));
        new ProductDetailsLoader().start();
    }

    // Fetches the product's JSON off the main thread and posts it to the screen.
    class ProductDetailsLoader extends Thread {
        final ProductDetailsActivity activity = ProductDetailsActivity.this;

        @Override
        public void run() {
            JSONObject json = null;
            try {
                String url = BaseUrlProvider.getInstance(activity).getBaseUrl(activity) + "product?id=" + getIntent().getStringExtra("product_id");
                // blockingFirst waits on this thread for the first response, which is why the
                // fetch runs off the main thread.
                json = new JSONObject(new GetRequestHandler(url, activity).execute().blockingFirst());
                // json is assigned before "description" is read. If that key is missing, the error
                // is reported, yet the applier below still gets the parsed product.
                runOnUiThread(new DetailsTextUpdater(this, json.getString("description")));
            } catch (Exception e) {
                new ErrorReporter(activity, e, "YOUR_APP_ID", "YOUR_APP_KEY", ProductDetailsLoader.class.getSimpleName()).execute();
            }
            // Runs after the try in every case; json is null when the request or parsing failed.
            runOnUiThread(new ProductJsonApplier(this, json));
        }
    }

    void onProductJsonLoaded() throws JSONException {
        product = new ProductModel(productJson.getString("id"), productJson.getString("title"), productJson.getString("image"));
        ((TextView) findViewById(R.id.productTitle)).setText(product.getTitle());
        JSONArray options = productJson.getJSONArray("options");
        JSONArray variantList = productJson.getJSONArray("variants");
        for (int i = 0; i < variantList.length(); i++) {
            variants.add(variantList.getJSONObject(i));
        }
        // The first variant is chosen until the shopper chooses.
        selectedOptions = new String[options.length()];
        for (int i = 0; i < options.length(); i++) {
            // Needs at least one variant. Each option starts at the first variant's value at the
            // same index.
            selectedOptions[i] = variants.get(0).getJSONArray("options").getString(i);
            productOptions.add(new ProductOptions(options.getJSONObject(i).getString("name"), new ArrayList<>()));
            LinearLayout row = new LinearLayout(this);
            JSONArray values = options.getJSONObject(i).getJSONArray("values");
            for (int j = 0; j < values.length(); j++) {
                productOptions.get(i).getValues().add(values.getString(j));
                TextView valueView = new TextView(this);
                valueView.setText(values.getString(j));
                // The value text doubles as the tag that updateOptionViews compares with
                // selectedOptions.
                valueView.setTag(values.getString(j));
                valueView.setPadding(24, 24, 24, 24);
                // Each value's listener gets its option's index and the "preselect" array, or null
                // when the product has none.
                valueView.setOnClickListener(new ProductOptionClickListener(this, i, productJson.optJSONArray("preselect")));
                row.addView(valueView);
            }
            optionsLayout.addView(row);
        }
        // Both calls read the initial selection made above: highlighting first, then price.
        updateOptionViews();
        updateVariantSelection(false);
        // optString returns a default instead of throwing when the product has no "image_shape".
        Glide.with(this).asBitmap().load(product.getImage())
                .into(new ProductImageLoadTarget(this, findViewById(R.id.imageProgress), findViewById(R.id.productImage), productJson.optString("image_shape")));
    }

    void updateDetailsText(String text) {
        ((TextView) findViewById(R.id.productDescription)).setText(text);
    }

    void updateOptionViews() {
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) optionsLayout.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View valueView = row.getChildAt(j);
                // Row i is compared with selectedOptions[i], so rows must stay in option order.
                valueView.setSelected(valueView.getTag().equals(selectedOptions[i]));
                valueView.setBackgroundColor(valueView.isSelected() ? getResources().getColor(R.color.title_background_color) : Color.TRANSPARENT);
            }
        }
    }

    // Shows the price of the variant that matches every choice, or that none is available.
    void updateVariantSelection(boolean byShopper) {
        // The selection is matched as JSON text. ["Red","M"] equals a variant whose options are
        // ["Red","M"], but not ["M","Red"] or a different spelling.
        String chosen = new JSONArray(Arrays.asList(selectedOptions)).toString();
        for (JSONObject variant : variants) {
            if (chosen.equals(variant.optJSONArray("options").toString())) {
                priceText.setText(variant.optString("price"));
                return;
            }
        }
        // Reached only when no variant matches every chosen value.
        priceText.setText(R.string.variant_unavailable);
    }

    Bitmap getCircularBitmap(Bitmap bitmap) {
        // ARGB_8888 starts fully transparent, so everything outside the circle stays clear.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The circle fits the shorter side around the centre: a 200x100 bitmap gives centre (100,
        // 50) and radius 50.
        new Canvas(output).drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f, paint);
        return output;
    }

    void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    static void applyQuantityUpdate(ProductDetailsActivity activity, String action) {
        AppLogger.log("PDPg-" + action + "-" + activity.quantity);
        activity.quantityInput.setText(String.valueOf(activity.quantity));
    }
}
