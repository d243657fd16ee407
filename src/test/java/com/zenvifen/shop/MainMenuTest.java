/*
 * Drives MainMenuTypeThree's tabs under Robolectric with native graphics. Tab 1's title counts
 * notifications newer than the stored last visit. Tab 1 lists them, and its retry panel handles
 * failed, offline and empty loads. Tab 2's notification switch keeps its state in a new activity.
 * openTab builds a fresh activity on each call, so menu and tabs always refer to the latest one.
 */
package com.zenvifen.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.google.android.material.tabs.*;
import java.io.*;
import java.nio.file.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import plobalapps.android.baselib.helper.*;

/** The start test is the README's start command too. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest extends ShopTest {
    private MainMenuTypeThree menu;
    private TabLayout tabs;

    private void openTab(int position) {
        menu = Robolectric.buildActivity(MainMenuTypeThree.class).setup().get();
        tabs = menu.findViewById(R.id.tabs);
        tabs.getTabAt(position).select();
        // Draining the main looper runs the tab switch and its fragment transaction before the
        // test looks up views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int listed() {
        return ((ListView) menu.findViewById(R.id.notificationList)).getCount();
    }

    @Test
    public void startShowsTheCountOfNewerNotifications() throws Exception {
        // Marks ids up to 1794000000000 as seen, so of the 3 stub notifications only the 2 with
        // larger ids are counted in the title.
        PreferenceHelper.getInstance().putLong(context, context.getPackageName(), "last_visited_notification_id", 1794000000000L);
        openTab(0);
        waitFor(() -> "Notifications (2)".equals(tabs.getTabAt(1).getText()));
        // Opening the menu is expected to have stored a positive first_launch value.
        assertTrue(PreferenceHelper.getInstance().getLong(context, context.getPackageName(), "first_launch", -1) > 0);
        View screen = menu.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(shot));
        // Saves a screenshot as a PNG; the target folder has to exist or FileOutputStream throws.
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/main-menu.png"));
        // Prints the three tab titles so a run shows them.
        System.out.println(tabs.getTabAt(0).getText() + " | " + tabs.getTabAt(1).getText() + " | " + tabs.getTabAt(2).getText());
    }

    @Test
    public void notificationsAreListedAndTheNewestIdStored() throws Exception {
        openTab(1);
        waitFor(() -> listed() == 3);
        assertEquals("Free shipping\nOn every order this weekend", ((ListView) menu.findViewById(R.id.notificationList)).getItemAtPosition(0));
        // The largest of the 3 ids is stored as last visited once the list is shown.
        assertEquals(1797000000000L, PreferenceHelper.getInstance().getLong(context, context.getPackageName(), "last_visited_notification_id", -1));
    }

    @Test
    public void retrySaysOfflineReloadsOrLeavesForHomeWhenThereAreNone() throws Exception {
        // With the server down, the first load fails and the retry panel appears in the error
        // state.
        server.stop();
        openTab(1);
        waitFor(() -> menu.findViewById(R.id.retryLayout).isShown());
        // Offline, a retry click only shows the check_internet toast and starts no request.
        goOffline(true);
        menu.findViewById(R.id.retryButton).performClick();
        assertEquals(context.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        goOffline(false);
        // Back online with a new server on the same port, a retry click reloads and lists all 3.
        server = start("stubs/api-data.txt");
        menu.findViewById(R.id.retryButton).performClick();
        waitFor(() -> listed() == 3);

        server.stop();
        // The new stub file serves no notifications, so the panel shows the empty state and a
        // retry click leaves for tab 0.
        server = start(Files.writeString(Files.createTempFile("empty", ".txt"), "# none").toString());
        openTab(1);
        waitFor(() -> menu.findViewById(R.id.retryLayout).isShown());
        menu.findViewById(R.id.retryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void settingsSwitchStateHoldsInANewActivity() {
        openTab(2);
        Switch notifications = menu.findViewById(R.id.notificationSwitch);
        // The switch starts on, the stored default, and one click turns it off for the next
        // activity too.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        openTab(2);
        assertFalse(((Switch) menu.findViewById(R.id.notificationSwitch)).isChecked());
    }
}
