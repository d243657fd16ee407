/*
 * Shows the child categories of one category in a RecyclerView, with a progress bar and an
 * empty-state layout as alternatives. onCreate builds the views; once the background service
 * connects, the category is read from the launching intent. prepareSubCategoryList then either
 * shows the loaded children through CategoryAdapter or switches to the progress bar. Back pops
 * categoryStack to return to an earlier category while it holds any, and leaves the screen
 * otherwise. The analytics helpers log screen views, feature screens and category views, reporting
 * exceptions to ErrorReporter.
 */
package com.zenvifen.shop.activities;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.zenvifen.shop.MainMenuTypeThree;
import com.zenvifen.shop.helpers.AppLogger;
import com.zenvifen.shop.helpers.ShopSession;
import com.zenvifen.shop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.json.JSONObject;

import plobalapps.android.baselib.model.CategoryModel;
import plobalapps.android.baselib.utils.AppConfig;
import plobalapps.android.baselib.utils.AppDataManager;
import plobalapps.android.baselib.utils.ErrorReporter;

public class SubCategoryActivity extends BaseActivity
{
    /**
     * The category whose children are shown; it is set from the launching intent or popped from
     * categoryStack on Back.
     */
    CategoryModel currentCategory;
    /**
     * Children of currentCategory last handed to the adapter; null until a category with loaded
     * children is prepared.
     */
    ArrayList<CategoryModel> subCategories;
    private ImageView logoImage;
    private AppDataManager dataManager;
    /**
     * Messenger handed along with the messages sent to the background service.
     */
    private Messenger serviceMessenger;
    /**
     * Categories to return to on Back, with the most recent on top; onBackPressed pops one per
     * press.
     */
    Stack<CategoryModel> categoryStack;
    private final String TAG = "SubCtgPg-";
    ShopSession shopSession;
    private CategoryAdapter adapter = null;
    RecyclerView recyclerView = null;
    View emptyView;
    TextView messageText;
    private Button actionButton;
    private Context appContext = null;
    ProgressBar progressBar;

    /**
     * Sets up the list, progress bar and empty-state views. categoryStack starts empty here, so
     * Back closes the screen until something is pushed.
     */
    private void initViews()
    {
        categoryStack = new Stack<>();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = findViewById(R.id.pb_progress);
        dataManager = AppDataManager.getInstance(appContext);
        logoImage = recyclerView.findViewById(R.id.image);

        shopSession = ShopSession.getInstance();

        emptyView = findViewById(R.id.layout_no_content);
        actionButton = findViewById(R.id.btn_action);
        messageText = findViewById(R.id.txt_message);
        // Taps on the empty-state button go to SubCategoryActionClickListener, which receives this
        // activity.
        actionButton.setOnClickListener(new SubCategoryActionClickListener(this));
    }

    /**
     * Builds a new adapter over subCategories on each call, so the list reflects the latest
     * prepared category.
     */
    private void showSubCategories()
    {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new CategoryAdapter(this, subCategories);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Titles the screen with the current category's name. It then shows the progress bar when the
     * children are not loaded yet, or shows the children straight away. It does nothing when no
     * category is set.
     */
    final void prepareSubCategoryList()
    {
        AppLogger.log(TAG + "prepareSubCategoryList");

        if (currentCategory != null)
        {
            setScreenTitle(Html.fromHtml(currentCategory.getCategory_name()));
            // A null list means the children are not loaded, which is not the same as an empty
            // list: an empty list takes the else branch and shows an empty RecyclerView.
            if (currentCategory.getSubCategories() == null)
            {
                progressBar.setVisibility(View.VISIBLE);
                Bundle data = new Bundle();
                data.putParcelable("TAG", currentCategory);

            }
            else
            {
                progressBar.setVisibility(View.GONE);
                subCategories = currentCategory.getSubCategories();
                showSubCategories();
            }

        }
    }

    /**
     * Chooses between the empty layout and the list. A null or empty subCategories counts as empty
     * and also hides the progress bar.
     */
    private void updateEmptyState()
    {
        if ((subCategories == null || subCategories.size() <= 0))
        {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs a screen view that names this screen in the params, with platform, feature and action
     * values; failures are reported, not thrown.
     */
    private void trackScreenView()
    {
        try
        {
            HashMap<String, Object> params = new HashMap<>();
            params.put(getString(R.string.tag_analytics_macro_screen_name), getString(R.string.tag_analytics_macro_sub_category));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.tag_analytics_feature_name), getString(R.string.tag_analytics_category));
            jsonObject.put(getString(R.string.tag_analytics_action), getString(R.string.tag_analytics_screens));
            params.put(getString(R.string.tag_analytics_macro_platform), getString(R.string.tag_analytics_macro_value_platform));
            Analytics.logScreenView(params, jsonObject);
        }
        catch (Exception e)
        {
            new ErrorReporter(this, e, AppConfig.instance.getApp_id(), "", SubCategoryActivity.class.getSimpleName()).execute();
        }
    }

    @Override
    public void onBackPressed()
    {
        // While earlier categories remain, Back shows the most recent one instead of closing the
        // screen.
        if (!categoryStack.isEmpty())
        {
            // Reading and then removing the last element is a pop, e.g. with [A, B] Back shows B
            // and leaves [A].
            currentCategory = categoryStack.get(categoryStack.size() - 1);
            categoryStack.remove(categoryStack.size() - 1);
            prepareSubCategoryList();
            // Runs after prepareSubCategoryList so the empty layout or the list matches the newly
            // set subCategories.
            updateEmptyState();
        }
        else
        {
            super.onBackPressed();
            // The slide animation is applied only when the activity actually closes.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        AppLogger.log(TAG + "onCreate");
        // The messenger wraps IncomingHandler and is the one attached to every message sent
        // through sendMessage.
        serviceMessenger = new Messenger(new IncomingHandler());
        // Assigned before initViews, which needs it to obtain AppDataManager.
        appContext = getApplicationContext();
        initViews();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AppLogger.log(TAG + "onResume");
        // Clearing the shared flag before reloading makes the refresh happen once, not on every
        // resume.
        if (MainMenuTypeThree.shouldRefresh)
        {
            MainMenuTypeThree.shouldRefresh = false;
            prepareSubCategoryList();
        }
        // A screen view is logged on every resume, whether or not the list was refreshed.
        trackScreenView();
    }

    // Lets the category item click listener record a category view.
    static void trackCategoryViewFor(SubCategoryActivity activity, CategoryModel category, CategoryModel subCategory)
    {
        activity.trackCategoryView(category, subCategory);
    }

    /**
     * Logs a screen view under the given feature name with only the platform in the params, unlike
     * trackScreenView, which also names this screen.
     */
    final void trackFeatureScreen(final String featureName)
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.tag_analytics_feature_name), featureName);
            jsonObject.put(getString(R.string.tag_analytics_action), getString(R.string.tag_analytics_screens));
            HashMap<String, Object> params = new HashMap<>();
            params.put(getString(R.string.tag_analytics_macro_platform), getString(R.string.tag_analytics_macro_value_platform));
            Analytics.logScreenView(params, jsonObject);
        }
        catch (Exception e)
        {
            new ErrorReporter(this, e, AppConfig.instance.getApp_id(), "", SubCategoryActivity.class.getSimpleName()).execute();
        }
    }

    /**
     * Routes through sendMessageToService with serviceMessenger attached.
     */
    @Override
    public void sendMessage(int messageID, Bundle params)
    {
        sendMessageToService(messageID, params, serviceMessenger);
    }

    /**
     * Takes no action on the service's replies.
     */
    @SuppressLint("HandlerLeak")
    private class IncomingHandler extends Handler
    {
        /**
         * Replies are received and dropped; no state changes here.
         */
        @Override
        public void handleMessage(Message msg)
        {
        }
    }

    /**
     * Preparation waits for the service connection, so the category list is first built here
     * rather than in onCreate.
     */
    @Override
    protected void onBackgroundServiceConnected(ComponentName className, IBinder service)
    {
        try
        {
            AppLogger.log(TAG + "onBackgroundServiceConnected");
            Intent featureIntent = this.getIntent();
            if (featureIntent != null)
            {
                // Overwrites any category set earlier, so a reconnection resets the screen to the
                // intent's category.
                currentCategory = featureIntent.getParcelableExtra(appContext.getString(R.string.categorymodel));
                if (currentCategory != null)
                {
                    setScreenTitle(Html.fromHtml(currentCategory.getCategory_name()));
                }
            }
            // Called even when the intent holds no category; prepareSubCategoryList then shows nothing.
            prepareSubCategoryList();
        }
        catch (Exception e)
        {
            new ErrorReporter(this, e, "YOUR_APP_ID", "YOUR_APP_KEY", SubCategoryActivity.class.getSimpleName()).execute();
        }
    }

    /**
     * Binds each category to a row with its name and an arrow, and gives each row a click listener
     * that knows its category.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>
    {
        private String logTag = "CategoryAdapter";
        private ArrayList<CategoryModel> categories;
        Context context;

        public CategoryAdapter(Context context, ArrayList<CategoryModel> categories)
        {
            this.context = context;
            this.categories = categories;
        }

        @Override
        public int getItemCount()
        {
            // categories is the list given at construction; showSubCategories builds the adapter
            // only from a non-null list.
            return categories.size();
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, int position)
        {

            try
            {
                // This local shadows the activity's currentCategory field; it is the row's
                // category, not the screen's.
                final CategoryModel currentCategory = categories.get(position);
                String categoryName = currentCategory.getCategory_name();


                // A parent id equal to "-1", compared ignoring case, hides the arrow, and any
                // other value shows it. A null parent id would throw, and the catch below would
                // report it.
                if (currentCategory.getParent_id().equalsIgnoreCase("-1"))
                {
                    holder.arrowImage.setVisibility(View.GONE);
                }
                else
                {
                    holder.arrowImage.setVisibility(View.VISIBLE);
                }
                // Names are parsed as HTML, so entities such as &amp; show as their characters.
                holder.titleText.setText(Html.fromHtml(categoryName));
                // A fresh listener on each bind ties a recycled holder to the category it now
                // shows, not the one it showed before.
                holder.setItemClickListener(new CategoryItemClickListener(this, currentCategory));

            }
            catch (Exception e)
            {
                new ErrorReporter(context, e, "YOUR_APP_ID", "YOUR_APP_KEY", SubCategoryActivity.CategoryAdapter.class.getSimpleName()).execute();
            }
        }

        @Override
        public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // attachToRoot is false because RecyclerView adds the row itself; the parent still
            // supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
            return new CategoryViewHolder(view);
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            private TextView titleText;
            private ImageView arrowImage;
            private OnItemClickListener listener;

            public CategoryViewHolder(View itemView)
            {
                super(itemView);
                titleText = itemView.findViewById(R.id.categoryNameText);
                arrowImage = itemView.findViewById(R.id.arrowImage);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v)
            {
                // Clicks always report isLongClick as false. The listener is set in
                // onBindViewHolder, which runs before a row is shown.
                listener.onItemClick(v, getPosition(), false);
            }

            public void setItemClickListener(OnItemClickListener listener)
            {
                this.listener = listener;
            }
        }
    }

    /**
     * Row click callback taking the clicked view, its adapter position and whether the press was
     * long.
     */
    public interface OnItemClickListener
    {
        void onItemClick(View v, int position, boolean isLongClick);
    }

    /**
     * Logs analytics events for a viewed category and, optionally, its sub category.
     */
    private void trackCategoryView(final CategoryModel category, final CategoryModel subCategory)
    {
        try
        {
            // The category id and name are always sent; sub category fields are added only when a
            // sub category is given.
            HashMap<String, Object> params = new HashMap<>();
            params.put(getString(R.string.tag_analytics_macro_category_id), category.getCategory_id());
            params.put(getString(R.string.tag_analytics_macro_category_name), category.getCategory_name());
            if (subCategory != null)
            {
                params.put(getString(R.string.tag_analytics_macro_sub_category_id), subCategory.getCategory_id());
                params.put(getString(R.string.tag_analytics_macro_sub_category_name), subCategory.getCategory_name());
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.tag_analytics_feature_name), getString(R.string.tag_analytics_category));
            jsonObject.put(getString(R.string.tag_analytics_action), getString(R.string.tag_analytics_view_category));
            Analytics.logEvent(params, jsonObject);
            // The Facebook content-view event is logged only once that SDK is initialized, and it
            // carries the handle only when the handle is non-empty.
            if (FacebookSdk.isInitialized())
            {
                Bundle eventParams = new Bundle();
                eventParams.putString("fb_content_type", appContext.getString(R.string.category));
                eventParams.putString("fb_content_id", category.getCategory_id());
                eventParams.putString("Title", category.getCategory_name());
                if (!TextUtils.isEmpty(category.getHandle()))
                {
                    eventParams.putString("Handle", category.getHandle());
                }
                Analytics.logFacebookEvent("fb_mobile_content_view", -1.0, eventParams);
            }
        }
        catch (Exception e)
        {
            new ErrorReporter(this, e, "YOUR_APP_ID", "YOUR_APP_KEY", SubCategoryActivity.class.getSimpleName()).execute();
        }
    }
}
