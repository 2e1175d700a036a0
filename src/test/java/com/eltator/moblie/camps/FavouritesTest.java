/*
 * Drives the favourites screen for a logged-in demo user under Robolectric. It checks the camp and
 * branch tabs, and that a tapped row opens the matching details page. A branch favourite is
 * removed from its details page and then collected again. Before each test, setUp resets the
 * backend and singletons, sets a location and logs in. The first test reads the camp's collection
 * time straight from the API, so its expected row text holds no fixed time. The second test makes
 * a new user whose only favourite is a branch, and switches tabs while the empty camp reply is
 * still pending.
 */
package com.eltator.moblie.camps;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltator.moblie.AppRun;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.environment.FormalApi;
import com.eltator.moblie.ui.activity.CampDetailsActivity;
import com.eltator.moblie.ui.activity.ColletionActivity;
import com.eltator.moblie.ui.activity.SubsidiaryDetailsActivity;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites (from Mine): the demo user's camp and branch, each opens; the branch is removed, then put back. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * The demo user that setUp logs in; its token and id feed the direct collection query, which
     * must match what the screen itself requests.
     */
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppRun.backend();
        AppRun.freshSingletons();
        CampsRun.locate(114.05, 22.55);
        // The returned bean holds the token and customer id that the first test reuses for its own
        // API call.
        user = AppRun.logIn("13900000002", "123456");
    }

    @Test
    public void favouritesOpenAndOneIsRemoved() {
        ColletionActivity favourites = Robolectric.buildActivity(ColletionActivity.class).setup().get();
        RecyclerView camps = favourites.findViewById(R.id.colletion_camp_rv);
        RecyclerView branches = favourites.findViewById(R.id.colletion_subsidiary_rv);
        // Exactly one camp row is expected, so the collection time read next comes from the first,
        // and only, entry of the reply.
        AppRun.waitUntil(() -> camps.getChildCount() == 1);
        Map<String, Object> query = new HashMap<>();
        query.put("token", user.getToken());
        query.put("customerId", user.getId());
        // Type 1 asks for camp favourites; the second test uses type 2 with addCollection to
        // collect a branch.
        query.put("type", 1);
        String collected = RetrofitFactory.getInstence(RuntimeEnvironment.getApplication()).API().selectCollection(query)
                .blockingFirst().getData().get(0).getCreateTime();  // when the user collected it, not when the camp was made
        // Each shown text ends with a newline, so the row is name, address line, then the
        // collected-at line, in layout order.
        assertEquals("大鹏较场尾房车营地\n地址：深圳市大鹏新区较场尾海滨\n收藏于" + collected + "\n", AppRun.visibleTexts(camps));

        favourites.findViewById(R.id.collection_sub_tv).performClick();
        AppRun.waitUntil(() -> branches.getChildCount() == 1);
        assertEquals(View.GONE, camps.getVisibility());
        String branch = AppRun.visibleTexts(branches);
        // Only the part before the last collected-at label is compared, because the branch's
        // collection time follows it and is not fetched here.
        assertEquals("深圳福田店\n地址：深圳市福田区深南大道6008号\n电话：0755-83001001\n", branch.substring(0, branch.lastIndexOf("收藏于")));

        favourites.findViewById(R.id.collection_camp_tv).performClick();  // back to the camps: a tap on the row opens the camp
        assertEquals(View.VISIBLE, camps.getVisibility());  // the list loaded before shows while the reply comes
        assertEquals(View.GONE, favourites.findViewById(R.id.colletion_no_message_layout).getVisibility());
        AppRun.waitUntil(() -> true);
        // Once the camp reply is handled, the branch list is hidden again.
        assertEquals(View.GONE, branches.getVisibility());
        CampsRun.tap(favourites, camps.getChildAt(0));
        Intent open = CampsRun.nextStarted();
        assertEquals(CampDetailsActivity.class.getName(), open.getComponent().getClassName());
        // A camp row tap hands the details page its campsite id and phone number as extras.
        assertEquals(1, open.getIntExtra("campsiteId", 0));
        assertEquals("0755-84001001", open.getStringExtra("mobile"));

        favourites.findViewById(R.id.collection_sub_tv).performClick();
        // Waiting for the camp list to go GONE confirms the branch tab is showing before its first
        // row is tapped.
        AppRun.waitUntil(() -> camps.getVisibility() == View.GONE);
        CampsRun.tap(favourites, branches.getChildAt(0));
        open = CampsRun.nextStarted();
        assertEquals(1, open.getIntExtra("bId", 0));
        // The details page is built from the very intent the row tap started, so it receives the
        // same branch id.
        SubsidiaryDetailsActivity details = Robolectric.buildActivity(SubsidiaryDetailsActivity.class, open).setup().get();
        View collect = details.findViewById(R.id.subsidiary_details_collect_layout);
        // Clicking the collect layout only after its tag is set ties the click to the loaded
        // branch details.
        AppRun.waitUntil(() -> collect.getTag() != null);  // findBranchInfoById
        assertEquals("深圳福田店", ((android.widget.TextView) details.findViewById(R.id.subsidiary_details_store_tv)).getText());
        // The branch is already a favourite, so this first click removes it; the matching toast
        // shows the removal went through.
        collect.performClick();
        AppRun.waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        favourites.findViewById(R.id.collection_sub_tv).performClick();
        AppRun.waitUntil(() -> branches.getVisibility() == View.GONE);
        // With the only branch gone, the screen's text is just the two tab labels and the empty
        // message.
        assertEquals("营地\n门店\n暂无收藏\n", AppRun.visibleTexts(favourites.findViewById(android.R.id.content)));

        collect.performClick();  // put back: the demo user keeps the favourites it came with
        AppRun.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void branchesTappedWhileNoCampsComeHideTheEmptyMessage() throws InterruptedException {
        FormalApi api = RetrofitFactory.getInstence(RuntimeEnvironment.getApplication()).API();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", "13700000301");
        // Sending a code and then logging in with it and a password signs up an unknown number;
        // the code comes from the backend helper.
        api.loginSendSmsCode(map).blockingFirst();
        map.put("smsCode", AppRun.backend().smsCode("13700000301"));
        map.put("password", "abc123");
        UserBean user = api.loginSms(map).blockingFirst().getData();
        // Saving the bean under USER_KEY is what lets the favourites screen built below see a
        // logged-in user.
        SharedPreferenceUtil.putBean(RuntimeEnvironment.getApplication(), Constance.USER_KEY, user);
        map.clear();
        map.put("token", user.getToken());
        map.put("customerId", user.getId());
        map.put("type", 2);
        // dataId 1 with type 2 collects branch 1, the same branch id the first test opens.
        map.put("dataId", 1);
        api.addCollection(map).blockingFirst();

        ColletionActivity favourites = Robolectric.buildActivity(ColletionActivity.class).setup().get();
        RecyclerView branches = favourites.findViewById(R.id.colletion_subsidiary_rv);
        favourites.findViewById(R.id.collection_sub_tv).performClick();
        AppRun.waitUntil(() -> branches.getChildCount() == 1);
        favourites.findViewById(R.id.collection_camp_tv).performClick();
        Thread.sleep(500);  // the reply of no camps is in, still to be handled, when the user goes back
        favourites.findViewById(R.id.collection_sub_tv).performClick();
        // The loading dialog closing marks the last branch reply as handled, so the empty-message
        // visibility checked next is final.
        AppRun.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, favourites.findViewById(R.id.colletion_no_message_layout).getVisibility());
    }
}
