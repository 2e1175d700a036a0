/*
 * Opens the camp tab of TabBarActivity and checks its rows against the backend's camp data. The
 * tests cover distances computed from the saved fix, a camp's page with its web view and call
 * button, and paging. The paging tests grow the backend's camp list to twelve through reflection
 * and cut it back to four in a finally block, so later tests see the original data. offline()
 * points the HTTPS proxy port at a closed socket to make requests fail, then back at the backend.
 * openCampTab stores the host in a field that the refresh test reads.
 */
package com.eltator.moblie.camps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltator.moblie.AppRun;
import com.eltator.moblie.R;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.ui.activity.CampDetailsActivity;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The camp tab: the camps with their distance from the saved fix, and a camp's page. */
@RunWith(RobolectricTestRunner.class)
public class CampsTest {
    /**
     * Set by openCampTab so that a test can reach views outside the list, such as the refresh
     * layout.
     */
    private TabBarActivity host;

    @Before
    public void setUp() throws Exception {
        // Both calls run before every test. No fix is saved here, so a test that wants distances
        // must call locate itself.
        AppRun.backend();
        AppRun.freshSingletons();
    }

    private RecyclerView openCampTab() {
        host = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        ((ViewGroup) host.findViewById(R.id.pager_bottom_tab)).getChildAt(1).performClick();
        // The camp view exists only once the tab's fragment has been created, so it is looked up
        // after this wait.
        AppRun.waitUntil(() -> host.findViewById(R.id.camp_recycler_view) != null);
        RecyclerView camps = host.findViewById(R.id.camp_recycler_view);
        // Four rows match the backend's own camps, the count the paging tests restore.
        AppRun.waitUntil(() -> camps.getChildCount() == 4);
        return camps;
    }

    @Test
    public void campsShowTheirDistanceAndOpenTheirPage() {
        CampsRun.locate(114.05, 22.55);  // Shenzhen
        RecyclerView camps = openCampTab();
        // Each row shows its distance from the fix saved above. Rows follow the backend's order,
        // not nearest first.
        assertEquals("大鹏较场尾房车营地\n44.5km\n已浏览1286次\n从化温泉房车营地\n127.5km\n已浏览864次\n"
                + "都江堰青城房车营地\n1392.6km\n已浏览2310次\n海棠湾滨海房车营地\n646.7km\n已浏览3052次\n",
                AppRun.visibleTexts(camps));

        // Row 2 is the third camp; its page's URL carries campsiteId=3.
        camps.getChildAt(2).performClick();
        Intent open = CampsRun.nextStarted();
        assertEquals(CampDetailsActivity.class.getName(), open.getComponent().getClassName());
        CampDetailsActivity page = Robolectric.buildActivity(CampDetailsActivity.class, open).setup().get();
        assertEquals("营地详情", ((android.widget.TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.camp_web_view)).getLastLoadedUrl();
        // Only the start of the URL is compared, so the query parameters after the camp id are not
        // pinned.
        assertTrue(url, url.startsWith("http://camppro.app.example/#/?campsiteId=3&"));

        page.findViewById(R.id.ll_right).performClick();
        assertEquals("功能暂未开通", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.camp_details_btn).performClick();  // first the phone permission is asked for
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // This takes off whatever the first, unpermitted click may have queued, so the next read
        // gets the dial intent.
        CampsRun.nextStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page.findViewById(R.id.camp_details_btn).performClick();
        Intent dial = CampsRun.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-87001003", dial.getDataString());
    }

    @Test
    public void distanceFollowsTheSavedFixOnRefresh() {
        CampsRun.locate(113.62, 23.63);  // at the Conghua camp
        RecyclerView camps = openCampTab();
        // A distance of zero is drawn as ".0km", with no leading digit.
        assertEquals("从化温泉房车营地\n.0km\n", texts(camps, 1));
        CampsRun.locate(103.57, 30.90);  // the home tab saves a new fix: at the Dujiangyan camp
        ((SmartRefreshLayout) host.findViewById(R.id.camp_refreshLayout)).autoRefresh();
        // The refresh reply arrives later, so the test waits for the new text rather than reading
        // it at once.
        AppRun.waitUntil(() -> texts(camps, 2).equals("都江堰青城房车营地\n.0km\n"));
        assertEquals("大鹏较场尾房车营地\n1421.3km\n", texts(camps, 0));
    }

    @Test
    public void withoutASavedFixTheCampsShowNoDistance() {
        // No fix was saved, so the row carries no distance line.
        assertEquals("大鹏较场尾房车营地\n已浏览1286次\n", AppRun.visibleTexts(openCampTab().getChildAt(0)));
    }

    @Test
    public void aReturnToTheTabListsEachCampOnce() throws Exception {
        // This changes the backend's shared list, which is why the finally block trims it back.
        List<JsonObject> all = moreCamps();
        try {
            ActivityController<TabBarActivity> controller = Robolectric.buildActivity(TabBarActivity.class).setup();
            RecyclerView camps = campTabOf(controller.get());
            loadMore(camps);
            // Twelve rows are the first page of ten plus the two camps on page 2.
            AppRun.waitUntil(() -> camps.getAdapter().getItemCount() == 12);
            controller.pause().stop().restart().start().resume();  // the user comes back from another screen
            // The test first waits for any change in the count, then requires exactly the first
            // page's ten, not a list of twenty-two.
            AppRun.waitUntil(() -> camps.getAdapter().getItemCount() != 12);
            assertEquals(10, camps.getAdapter().getItemCount());  // the first page anew
        } finally {
            // Clearing the sublist from index 4 cuts the list back to the original four camps even
            // if the test fails.
            all.subList(4, all.size()).clear();
        }
    }

    @Test
    public void aFailedRefreshOrLoadEndsAndTheSamePageComesNext() throws Exception {
        List<JsonObject> all = moreCamps();
        try {
            RecyclerView camps = campTabOf(Robolectric.buildActivity(TabBarActivity.class).setup().get());
            // The list's parent is the refresh layout, so the test can use it without a separate
            // id lookup.
            SmartRefreshLayout refresh = (SmartRefreshLayout) camps.getParent();
            // The sequence is a failed refresh, a failed load of page 2, a successful load of page
            // 2, a failed refresh that keeps both pages, and a load of page 3 that returns nothing
            // more.
            offline(true);
            refresh.autoRefresh();
            AppRun.waitUntil(() -> !refresh.isRefreshing());
            loadMore(camps);  // page 2 fails
            offline(false);
            loadMore(camps);
            AppRun.waitUntil(() -> camps.getAdapter().getItemCount() == 12);
            offline(true);
            refresh.autoRefresh();  // fails: the two pages stay
            AppRun.waitUntil(() -> !refresh.isRefreshing());
            offline(false);
            loadMore(camps);  // page 3: none more
            assertEquals(12, camps.getAdapter().getItemCount());
        } finally {
            offline(false);
            all.subList(4, all.size()).clear();
        }
    }

    private static RecyclerView campTabOf(TabBarActivity host) {
        ((ViewGroup) host.findViewById(R.id.pager_bottom_tab)).getChildAt(1).performClick();
        AppRun.waitUntil(() -> host.findViewById(R.id.camp_recycler_view) != null);
        RecyclerView camps = host.findViewById(R.id.camp_recycler_view);
        // Ten rows are one full first page of the twelve camps.
        AppRun.waitUntil(() -> camps.getAdapter().getItemCount() == 10);
        return camps;
    }

    /** Twelve camps on the stand-in (eight copies of the first), so that a second page comes. */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> moreCamps() throws Exception {
        // The private field is read through reflection; the list it returns is the backend's own
        // object, so additions reach the server's replies.
        Field field = Backend.class.getDeclaredField("camps");
        field.setAccessible(true);
        List<JsonObject> camps = (List<JsonObject>) field.get(AppRun.backend());
        for (int i = 0; i < 8; i++) {
            // deepCopy lets each copy take its own id, 100 to 107, without changing the first
            // camp.
            JsonObject copy = camps.get(0).deepCopy();
            copy.addProperty("id", 100 + i);
            camps.add(copy);
        }
        return camps;
    }

    /** Scrolls to the end of the list, which asks for the next page, and waits for the answer. */
    private static void loadMore(RecyclerView camps) {
        // Advancing the main looper's clock by one second lets the previous load's indicator
        // finish before scrolling again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the last load's indicator ends
        // An upward step of one pixel comes before the long downward scroll, which overshoots any
        // list height and stops at the end.
        camps.scrollBy(0, -1);
        camps.scrollBy(0, 100000);
        // The load is taken as done once the latest dialog is no longer showing.
        AppRun.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The app's requests go to a closed port, or back to the stand-in, on a new HTTP client. */
    private static void offline(boolean off) throws Exception {
        // The backend's TLS port is the target when going back online.
        int port = AppRun.backend().tlsPort();
        if (off) {
            // Port 0 asks for a free port. The socket is closed when the try block ends, so
            // connections to that port are refused.
            try (ServerSocket closed = new ServerSocket(0)) {
                port = closed.getLocalPort();
            }
        }
        // The port is set before Cancel() so that the client which follows uses the new proxy
        // port.
        System.setProperty("https.proxyPort", String.valueOf(port));
        RetrofitFactory.getInstence(RuntimeEnvironment.getApplication()).Cancel();
    }

    private static String texts(RecyclerView camps, int row) {
        // Only the first two lines are kept, the camp's name and its distance, so the view count
        // line does not affect the comparison.
        String[] lines = AppRun.visibleTexts(camps.getChildAt(row)).split("\n");
        return lines[0] + "\n" + lines[1] + "\n";
    }
}
