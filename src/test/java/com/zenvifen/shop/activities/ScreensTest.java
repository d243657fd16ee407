/*
 * Runs each screen under Robolectric against the stub server. It covers category drill-down, a
 * menu, the coupon dialog through a bound service, product details with options, quantity and
 * image shapes, dialogs, sign-in, order tabs, the search bar, an address form, reviews and a live
 * stream. start takes each activity through create, start and resume with the given intent. idle
 * drains the main looper so that posted work runs before the asserts.
 */
package com.zenvifen.shop.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.view.*;
import android.view.inputmethod.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.*;
import androidx.recyclerview.widget.*;
import com.codeforvictory.android.superimageview.*;
import com.google.android.material.textfield.*;
import com.zenvifen.shop.*;
import java.time.*;
import java.util.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import plobalapps.android.baselib.model.*;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest extends ShopTest {
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass aims the caller's intent at the screen, so any extras put on it reach the
        // activity.
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void subCategoriesDrillDownAndBack() {
        MainMenuTypeThree.shouldRefresh = true;
        // Without a categorymodel extra the screen still starts and stays open.
        assertFalse(start(SubCategoryActivity.class, new Intent()).isFinishing());
        // A two-level tree: Clothes holds Shirts, which holds Linen, and Sale, whose null list is
        // the not-loaded case.
        ArrayList<CategoryModel> linen = new ArrayList<>(Arrays.asList(new CategoryModel("3", "Linen", "2", "linen", new ArrayList<>())));
        CategoryModel clothes = new CategoryModel("1", "Clothes", "0", "clothes", new ArrayList<>(Arrays.asList(
                new CategoryModel("2", "Shirts", "1", "shirts", linen), new CategoryModel("4", "Sale", "-1", "", null))));
        SubCategoryActivity screen = start(SubCategoryActivity.class, new Intent().putExtra("categorymodel", clothes));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("Clothes", screen.getTitle().toString());
        // Shirts, with a non-empty list, shows the arrow; Sale, with a null list, hides it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.arrowImage).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.arrowImage).getVisibility());
        // Clicking Shirts drills down in the same activity: the title becomes Shirts and the list
        // shows its 1 child.
        list.getChildAt(0).performClick();
        idle();
        assertEquals("Shirts", screen.getTitle().toString());
        assertEquals(1, list.getChildCount());
        // Back first climbs one level, to Clothes with its 2 rows; only at the top level does it
        // finish the activity.
        screen.onBackPressed();
        idle();
        assertEquals("Clothes", screen.getTitle().toString());
        assertEquals(2, list.getChildCount());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editProfileShowsItsMenu() {
        EditProfileActivity screen = start(EditProfileActivity.class, new Intent());
        // The action_save item is looked for only after 100 ms of main-looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(screen.findViewById(R.id.action_save));
    }

    @Test
    public void couponIsAppliedThroughTheServiceOrRefused() throws Exception {
        // Binding BackgroundService returns that service's own binder, so the coupon request goes
        // through it.
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, BackgroundService.class),
                Robolectric.setupService(BackgroundService.class).onBind(null));
        ShippingChargesActivity screen = start(ShippingChargesActivity.class, new Intent());
        screen.findViewById(R.id.applyCouponButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.couponInput);
        TextInputLayout field = dialog.findViewById(R.id.couponInputLayout);
        View apply = dialog.findViewById(R.id.applyText);
        // A code of only spaces counts as empty and is refused with coupon_code_empty.
        code.setText("  ");
        apply.performClick();
        assertEquals(context.getString(R.string.coupon_code_empty), field.getError().toString());
        code.setText("SAVE10");
        // Offline, a code is not sent; the field shows internet_unavailble instead.
        goOffline(true);
        apply.performClick();
        assertEquals(context.getString(R.string.internet_unavailble), field.getError().toString());
        goOffline(false);
        code.setText("NOPE");
        // While the request is out the input is disabled; it comes back enabled with the server's
        // refusal as the field error.
        apply.performClick();
        assertFalse(code.isEnabled());
        waitFor(code::isEnabled);
        assertEquals("Coupon NOPE is not valid", field.getError().toString());
        code.setText("SAVE10");
        // An accepted code closes the dialog and writes the result onto the screen's coupon text.
        apply.performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("SAVE10 applied: 10% off", text(screen, R.id.couponText));
    }

    private ProductDetailsActivity product() throws Exception {
        ProductDetailsActivity screen = start(ProductDetailsActivity.class, new Intent().putExtra("product_id", "p1"));
        // product is set only once the details request has finished, so every product test waits
        // for it.
        waitFor(() -> screen.product != null);
        return screen;
    }

    @Test
    public void productShowsWithACircularPlaceholderForAFailedImage() throws Exception {
        ProductDetailsActivity screen = product();
        assertEquals("Linen Shirt", text(screen, R.id.productTitle));
        assertEquals("25.00", text(screen, R.id.productPrice));
        assertEquals("Light linen shirt for warm days.", text(screen, R.id.productDescription));
        ImageView image = screen.findViewById(R.id.productImage);
        // The image for p1 fails to load, so the placeholder is shown, drawn as a circle.
        waitFor(() -> image.getDrawable() != null);
        assertTrue(((RoundedBitmapDrawable) image.getDrawable()).isCircular());
    }

    @Test
    public void productOptionChoicesNarrowLaterOptionsAndPickTheVariant() throws Exception {
        ProductDetailsActivity screen = product();
        ViewGroup options = screen.findViewById(R.id.optionsLayout);
        // Choosing M also fills the second option, here with Blue, and prices that variant at
        // 26.00.
        options.findViewWithTag("M").performClick();
        assertArrayEquals(new String[] {"M", "Blue"}, screen.selectedOptions);
        assertEquals("26.00", text(screen, R.id.productPrice));
        // Black replaces only the second choice, and its button becomes the selected one.
        options.findViewWithTag("Black").performClick();
        assertArrayEquals(new String[] {"M", "Black"}, screen.selectedOptions);
        assertTrue(options.findViewWithTag("Black").isSelected());
        // M with White matches no variant, so the price field shows variant_unavailable.
        options.findViewWithTag("White").performClick();
        assertEquals(context.getString(R.string.variant_unavailable), text(screen, R.id.productPrice));
        // An empty first choice does not narrow, so all three second-option values stay; Blue in
        // the second slot has no effect on option 1 itself.
        String[] laterOnly = {"", "Blue"};
        assertEquals(Arrays.asList("White", "Blue", "Black"), screen.optionHelper.getOptions(null, screen.productOptions, laterOnly, screen.variants).get(1).getValues());
        // Choosing L leaves Black as the only second-option value some variant offers.
        assertEquals(Arrays.asList("Black"), screen.optionHelper.getOptions(null, screen.productOptions, new String[] {"L", ""}, screen.variants).get(1).getValues());
    }

    @Test
    public void productQuantityIsSetFromOneUp() throws Exception {
        ProductDetailsActivity screen = product();
        // Gives the activity a current focus on the quantity field before the Done actions.
        shadowOf(screen).setCurrentFocus(screen.quantityInput);
        // quantity ends at 3, so none of 0, the overflowing 99999999999 or the empty entry
        // replaced it; refused entries show the cart_edit_quantity and cart_edit_quantity_empty
        // toasts.
        for (String typed : new String[] {"3", "0", "99999999999", ""}) {
            screen.quantityInput.setText(typed);
            screen.quantityInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        assertEquals(3, screen.quantity);
        assertTrue(ShadowToast.showedToast(context.getString(R.string.cart_edit_quantity)));
        assertTrue(ShadowToast.showedToast(context.getString(R.string.cart_edit_quantity_empty)));
    }

    /**
     * Feeds a square red bitmap of the given size, or a load failure when size is 0, into a
     * ProductImageLoadTarget of that shape and returns the bitmap the view ends up showing; a
     * failure returns null after checking that only circle gives a circular placeholder.
     */
    private Bitmap shaped(ProductDetailsActivity screen, String shape, int size) {
        SuperImageView view = new SuperImageView(screen, null);
        ProductImageLoadTarget target = new ProductImageLoadTarget(screen, new ProgressBar(screen), view, shape);
        if (size == 0) {
            target.onLoadFailed(null);
            assertEquals(shape.equals("circle"), ((RoundedBitmapDrawable) view.getDrawable()).isCircular());
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        target.onResourceReady(bitmap, null);
        Drawable shown = view.getDrawable();
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : ((RoundedBitmapDrawable) shown).getBitmap();
    }

    @Test
    public void productImageShapesScaleSmallBitmapsAndCropCircles() throws Exception {
        ProductDetailsActivity screen = product();
        // A 50 px square becomes 200 by 100 for landscape and 90 by 180 for Portrait, while a 300
        // px one keeps its 300 width, so only small bitmaps are scaled.
        assertEquals(200, shaped(screen, "landscape", 50).getWidth());
        assertEquals(100, shaped(screen, "landscape", 50).getHeight());
        assertEquals(90, shaped(screen, "Portrait", 50).getWidth());
        assertEquals(180, shaped(screen, "Portrait", 50).getHeight());
        assertEquals(300, shaped(screen, "landscape", 300).getWidth());
        // circle scales 50 to 120 and crops to a disc: the corner pixel (2, 2) is transparent and
        // the centre (60, 60) stays red.
        Bitmap circle = shaped(screen, "circle", 50);
        assertEquals(120, circle.getWidth());
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        assertEquals(Color.RED, circle.getPixel(60, 60));
        // A failed portrait load gets a placeholder that is not circular.
        shaped(screen, "portrait", 0);
    }

    /**
     * Checks that the newest AlertDialog's message contains the text, presses its positive button
     * and expects it closed once the looper has run.
     */
    private static void closedDialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.findViewById(android.R.id.message)).contains(message));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void contactDialogClosesByItsButton() {
        start(ContactUsActivity.class, new Intent()).findViewById(R.id.contactButton).performClick();
        // The contact dialog's message includes the shop_email string.
        closedDialog(context.getString(R.string.shop_email));
    }

    @Test
    public void refusedSignInShowsTheServersMessage() throws Exception {
        LoginRegisterActivity screen = start(LoginRegisterActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.emailInput)).setText("jane@example.com");
        ((EditText) screen.findViewById(R.id.passwordInput)).setText("wrong");
        screen.findViewById(R.id.signInButton).performClick();
        // Sign-in answers asynchronously, so the test waits for a dialog before reading the
        // server's refusal.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        closedDialog("Wrong e-mail or password");
    }

    @Test
    public void myOrdersTabsSwitchContentAndHighlight() {
        MyOrdersActivity screen = start(MyOrdersActivity.class, new Intent());
        // The second title's colour before any click, used to show it goes back to that colour.
        int plain = screen.secondTabTitle.getCurrentTextColor();
        // Clicking the second tab and then the first leaves the first shown and highlighted in
        // title_background_color.
        screen.secondTabTitle.performClick();
        screen.firstTabTitle.performClick();
        assertEquals(View.VISIBLE, screen.firstTabContent.getVisibility());
        assertEquals(View.GONE, screen.secondTabContent.getVisibility());
        assertEquals(context.getColor(R.color.title_background_color), screen.firstTabTitle.getCurrentTextColor());
        assertEquals(plain, screen.secondTabTitle.getCurrentTextColor());
    }

    @Test
    public void searchClearResetsTheBarAndBackLeaves() {
        SearchProductNewActivity screen = start(SearchProductNewActivity.class, new Intent());
        screen.searchEditText.setText("shirt");
        // Typing any text hides the search icon.
        assertEquals(View.GONE, screen.searchIcon.getVisibility());
        screen.clearButton.performClick();
        // The sum is empty only if both the stored query and the field were cleared; clear also
        // hides itself and brings back the icon.
        assertEquals("", screen.searchQuery + screen.searchEditText.getText());
        assertEquals(View.GONE, screen.clearButton.getVisibility());
        assertEquals(View.VISIBLE, screen.searchIcon.getVisibility());
        // The back button finishes the activity.
        screen.findViewById(R.id.backButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void typedAddressReachesFormFields() {
        EditAddressActivity screen = start(EditAddressActivity.class, new Intent());
        ((EditText) screen.<ViewGroup>findViewById(R.id.formLayout).getChildAt(2)).setText("Leeds");
        assertEquals("City", screen.formFields.get(2).getName());
        assertEquals("Leeds", screen.formFields.get(2).getValue());
    }

    @Test
    public void reviewsAreListedAndRetriedWhenOffline() throws Exception {
        ProductReviewActivity screen = start(ProductReviewActivity.class, new Intent().putExtra("product_id", "p1"));
        // p1 has two reviews; each row reads name, rating out of 5 and text.
        waitFor(() -> ((ListView) screen.findViewById(R.id.reviewList)).getCount() == 2);
        assertEquals("Ann (5/5): Great fit", ((ListView) screen.findViewById(R.id.reviewList)).getItemAtPosition(0));
        goOffline(true);
        // Started offline, a retry click keeps the no-internet panel shown; once online, a retry
        // hides it and loads the same 2 reviews.
        ProductReviewActivity offline = start(ProductReviewActivity.class, new Intent().putExtra("product_id", "p1"));
        offline.findViewById(R.id.retryButton).performClick();
        assertEquals(View.VISIBLE, offline.noInternetLayout.getVisibility());
        goOffline(false);
        offline.findViewById(R.id.retryButton).performClick();
        assertEquals(View.GONE, offline.noInternetLayout.getVisibility());
        waitFor(() -> ((ListView) offline.findViewById(R.id.reviewList)).getCount() == 2);
    }

    @Test
    public void liveStreamJoinsAndRevealsTheSelectedProduct() throws Exception {
        ArrayList<ProductModel> products = new ArrayList<>(Arrays.asList(new ProductModel("p1", "Linen Shirt", ""), new ProductModel("p2", "Wool Hat", "")));
        LiveStreamingActivity screen = start(LiveStreamingActivity.class, new Intent().putExtra("products", products));
        // Waits until the server has counted one viewer joining.
        waitFor(() -> server.viewers.get() == 1);
        // Moving to page 1 without animation makes p2 the adapter's current product.
        screen.viewPager.setCurrentItem(1, false);
        idle();
        assertEquals("p2", screen.productAdapter.currentProduct.getId());
        // The pager's first child is a RecyclerView, whose holder for position 1 is page 1.
        ProductImageHolder page = (ProductImageHolder) ((RecyclerView) screen.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(1);
        // After one second of looper time the page's container and animated label are visible, and
        // the label shows the product's title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, page.containerView.getVisibility());
        assertEquals(View.VISIBLE, page.animatedView.getVisibility());
        assertEquals("Wool Hat", text(page.animatedView));
    }
}
