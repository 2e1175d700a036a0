/*
 * Exercises SubsidiaryActivity and SubsidiaryDetailsActivity under Robolectric, with a saved
 * location near Shenzhen and a logged-in user set up before each test. The list test narrows the
 * rows through the province, city and district pickers, opens one branch, dials it and asks for a
 * map. The other tests cover a login the server refuses, a details page with no saved fix, and the
 * favourite toggle, seen both on the details icon and on a freshly built list. filled() is the
 * shared wait: it returns a RecyclerView once that view holds exactly the given number of child
 * rows.
 */
package com.eltator.moblie.camps;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltator.moblie.AppRun;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.ui.activity.SubsidiaryActivity;
import com.eltator.moblie.ui.activity.SubsidiaryDetailsActivity;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/** Branches (from the home tab's 分公司): by province, city and district, marked when a favourite; one branch. */
@RunWith(RobolectricTestRunner.class)
public class BranchesTest {

    @Before
    public void setUp() throws Exception {
        AppRun.backend();
        AppRun.freshSingletons();
        // The arguments are longitude first, then latitude, matching CampsRun.locate.
        CampsRun.locate(114.05, 22.55);  // Shenzhen
        AppRun.logIn("13900000002", "123456");
    }

    private static RecyclerView filled(SubsidiaryActivity list, int id, int rows) {
        RecyclerView rv = list.findViewById(id);
        // The count must match exactly, so a list that shows more rows than expected never ends
        // the wait. It counts attached child views, not adapter items.
        AppRun.waitUntil(() -> rv.getChildCount() == rows);
        return rv;
    }

    private static RecyclerView branches(SubsidiaryActivity list, int rows) {
        return filled(list, R.id.subsidiary_rv, rows);
    }

    @Test
    public void branchesByRegionMarkedAndOneShown() {
        SubsidiaryActivity list = Robolectric.buildActivity(SubsidiaryActivity.class).setup().get();
        // Six branches in all; row 0 is a favourite and row 1 is not, as the icons show.
        RecyclerView rows = branches(list, 6);
        assertEquals("深圳福田店\n地址：深圳市福田区深南大道6008号\n电话：0755-83001001\n",
                AppRun.visibleTexts(rows.getChildAt(0)));
        assertEquals(R.mipmap.icon_collection_click, CampsRun.icon(rows.getChildAt(0), R.id.subsidiary_collection_iv));
        assertEquals(R.mipmap.icon_collection, CampsRun.icon(rows.getChildAt(1), R.id.subsidiary_collection_iv));

        list.findViewById(R.id.custom_province_layout).performClick();
        RecyclerView provinces = filled(list, R.id.custom_province_rv, 3);
        // The per-province counts add up to the six rows: 3 + 2 + 1 = 6.
        assertEquals("广东省(3)\n四川省(2)\n海南省(1)\n", AppRun.visibleTexts(provinces));
        provinces.getChildAt(0).performClick();
        RecyclerView cities = filled(list, R.id.custom_city_rv, 3);
        // The city list starts with an "all" entry, so index 1 is the first real city.
        assertEquals("全部\n深圳市\n广州市\n", AppRun.visibleTexts(cities));
        cities.getChildAt(1).performClick();
        RecyclerView areas = filled(list, R.id.custom_area_rv, 4);
        assertEquals("全部\n福田区\n南山区\n宝安区\n", AppRun.visibleTexts(areas));
        // Index 2 is the second district after the "all" entry; picking it leaves one branch.
        areas.getChildAt(2).performClick();
        rows = branches(list, 1);
        assertEquals("深圳南山店\n地址：深圳市南山区科技园南路18号\n电话：0755-83001002\n", AppRun.visibleTexts(rows));

        rows.getChildAt(0).performClick();
        // The intent the row started is passed on, so the details activity gets whatever extras
        // the row put in it.
        Intent open = CampsRun.nextStarted();
        SubsidiaryDetailsActivity branch = Robolectric.buildActivity(SubsidiaryDetailsActivity.class, open).setup().get();
        AppRun.waitUntil(() -> true);
        // The distance line appears because a fix was saved in setUp. The test without a fix
        // expects the same text with that line missing.
        assertEquals("门店详情\n深圳南山店\n12.4公里\n门店地址\n深圳市南山区科技园南路18号\n营业时间\n9:00~20:00\n"
                + "负责人\n陈经理\n分享\n收藏\n电话咨询\n", AppRun.visibleTexts(branch.getWindow().getDecorView()));

        branch.findViewById(R.id.subsidiary_details_phone_layout).performClick();
        // The phone layout should start an intent with a tel: URI for the branch's number.
        assertEquals("tel:0755-83001002", CampsRun.nextStarted().getDataString());
        branch.findViewById(R.id.subsidiary_details_go_btn).performClick();
        Dialog maps = ShadowDialog.getLatestDialog();
        assertEquals("高德地图\n百度地图\n", AppRun.visibleTexts(maps.getWindow().getDecorView()));
        maps.findViewById(R.id.dilog_conten_two_tv).performClick();  // no map app on this device
        assertEquals("未安装百度地图APP", ShadowToast.getTextOfLatestToast());

        // a wider pick after the district, 海南省 and all of it, then a pull to refresh
        list.findViewById(R.id.custom_province_layout).performClick();
        // Index 2 is the third province, the one with one branch. Its city list has two entries,
        // and index 0 is "all".
        filled(list, R.id.custom_province_rv, 3).getChildAt(2).performClick();
        filled(list, R.id.custom_city_rv, 2).getChildAt(0).performClick();
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        SystemClock.sleep(500);  // the replies to the pick
        AppRun.waitUntil(() -> !refresh.isRefreshing());
        // A pull to refresh after the picks should keep the same filter and still show one branch.
        refresh.autoRefresh();
        AppRun.waitUntil(() -> !refresh.isRefreshing());
        // Splitting on the address label keeps only the branch name drawn before it.
        assertEquals("三亚吉阳店\n", AppRun.visibleTexts(list.findViewById(R.id.subsidiary_rv)).split("地址")[0]);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.subsidiary_rv)).getChildCount());
    }

    @Test
    public void aRefusedListEndsTheRefresh() {
        Map<String, Object> map = new HashMap<>();
        // The id returned by logIn identifies the session that is ended next.
        map.put("userId", AppRun.logIn("13900000002", "123456").getId());
        // blockingFirst waits for the logout reply, so the session is gone before the list makes
        // its first request.
        RetrofitFactory.getInstence(RuntimeEnvironment.getApplication()).API().loginOut(map).blockingFirst();  // logged out elsewhere
        SubsidiaryActivity list = Robolectric.buildActivity(SubsidiaryActivity.class).setup().get();
        // This is the toast the app shows when the server rejects the session.
        AppRun.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Even when the list is refused, the refresh indicator must stop.
        AppRun.waitUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void withoutALocationFixABranchShowsWithNoDistance() {
        // Removing both keys leaves no saved fix at all.
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).remove(Constance.LOCATION_LONGITUDE);
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).remove(Constance.LOCATION_LATITUDE);
        // bId 2 opens the branch the list test reached through the district filter.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SubsidiaryDetailsActivity.class).putExtra("bId", 2);
        SubsidiaryDetailsActivity branch = Robolectric.buildActivity(SubsidiaryDetailsActivity.class, open).setup().get();
        // The tag on the favourite layout serves as the sign that the details reply has been
        // applied.
        AppRun.waitUntil(() -> branch.findViewById(R.id.subsidiary_details_collect_layout).getTag() != null);
        assertEquals("门店详情\n深圳南山店\n门店地址\n深圳市南山区科技园南路18号\n营业时间\n9:00~20:00\n"
                + "负责人\n陈经理\n分享\n收藏\n电话咨询\n", AppRun.visibleTexts(branch.getWindow().getDecorView()));
    }

    @Test
    public void favouriteToggleAddsAndRemoves() {
        RecyclerView rows = branches(Robolectric.buildActivity(SubsidiaryActivity.class).setup().get(), 6);
        // Row 1 starts out as not a favourite, so the first toggle adds it.
        rows.getChildAt(1).performClick();
        SubsidiaryDetailsActivity branch = Robolectric.buildActivity(SubsidiaryDetailsActivity.class,
                CampsRun.nextStarted()).setup().get();
        View decor = branch.getWindow().getDecorView();
        assertEquals(R.mipmap.icon_collection, CampsRun.icon(decor, R.id.subsidiary_details_collect_iv));

        branch.findViewById(R.id.subsidiary_details_collect_layout).performClick();
        AppRun.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_collection_click, CampsRun.icon(decor, R.id.subsidiary_details_collect_iv));
        // A newly built list reads the favourite state again, so it shows what the server now
        // holds.
        rows = branches(Robolectric.buildActivity(SubsidiaryActivity.class).setup().get(), 6);
        assertEquals(R.mipmap.icon_collection_click, CampsRun.icon(rows.getChildAt(1), R.id.subsidiary_collection_iv));

        // A second tap on the same layout removes the favourite it just added.
        branch.findViewById(R.id.subsidiary_details_collect_layout).performClick();
        AppRun.waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_collection, CampsRun.icon(decor, R.id.subsidiary_details_collect_iv));
        rows = branches(Robolectric.buildActivity(SubsidiaryActivity.class).setup().get(), 6);
        assertEquals(R.mipmap.icon_collection, CampsRun.icon(rows.getChildAt(1), R.id.subsidiary_collection_iv));
    }
}
