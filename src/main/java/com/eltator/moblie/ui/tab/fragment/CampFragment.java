/*
 * Shows a paged list of camps and a button that opens the dialer. getCamp asks the selectCamp API
 * for the page held in the shared page field, ten rows at a time. A non-empty result replaces the
 * adapter's list on page 1 and is appended otherwise, and getDistance then fills in each camp's
 * distance from the stored user location. Pull to refresh and onResume reset page to 1, load more
 * advances it, and a failed request winds it back to match the items shown.
 */
package com.eltator.moblie.ui.tab.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eltator.moblie.BR;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.bean.CampBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.adapter.CampAdapter;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.NavigationUtil;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;

public class CampFragment extends BaseFragment   {
    private ImageView campPhoneView;
    private RecyclerView recyclerView;
    private RefreshLayout campRefreshLayout;
    private CampAdapter campAdapter;
    /**
     * One-based number of the page being requested. The refresh, load-more and resume paths share
     * it with the callbacks in getCamp.
     */
    private int page=1;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up in the activity, so this fragment's layout must already be attached
        // when this runs.
        recyclerView = getActivity().findViewById(R.id.camp_recycler_view);
        campPhoneView = getActivity().findViewById(R.id.camp_phone_view);
        campRefreshLayout = (RefreshLayout) getActivity().findViewById(R.id.camp_refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with no data; the first successful getCamp fills it.
        campAdapter = new CampAdapter( R.layout.item_camp, null,getActivity());
        recyclerView.setAdapter(campAdapter);



        campPhoneView.setOnClickListener((v)->{
            // Returns early when ButtonUtils.isFastDoubleClick reports a rapid repeat tap.
            if (ButtonUtils.isFastDoubleClick()){
                return;
            }
            Intent intent = new Intent();
            // DIAL only opens the dialer with the number filled in; the user still places the
            // call.
            intent.setAction("android.intent.action.DIAL");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + "400-000-0000"));
            startActivity(intent);
        });


        campRefreshLayout.setOnLoadMoreListener((refreshLayout)->{
            // Example: with pages 1 and 2 shown, page becomes 3 and a non-empty result is
            // appended.
            page++;
            getCamp();
            // Closes the load-more indicator after 1000 ms whatever the request returns, because
            // the callbacks close only the refresh indicator.
            campRefreshLayout.finishLoadMore(1000);
        });

        campRefreshLayout.setOnRefreshListener((refreshLayout)->{
            // Page 1 makes onSuccess replace the list instead of appending to it.
            page=1;
            getCamp();

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from the first page, which replaces the list.
        page = 1;
        getCamp();
    }

    private void getCamp() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The page size of 10 must match the divisor used in onFailure.
        map.put("rows", 10);
        Logger.d(map.toString());

        RetrofitFactory.getInstence(getActivity())
                .API()
                .selectCamp(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<CampBean>>(getActivity()) {
                               @Override
                               public void onSuccess(List<CampBean> campBeanList, String message) {
                                   // Called on any success, even an empty list.
                                   campRefreshLayout.finishRefresh();
                                   Logger.d(String.valueOf(campBeanList));
                                   if (campBeanList != null && campBeanList.size() > 0) {
                                       // page is read when the response arrives, not when the
                                       // request was sent. So any change to page in between
                                       // decides whether this result replaces the list or is
                                       // appended.
                                       if (page==1){
                                           campAdapter.setNewData(campBeanList);
                                       }else {
                                           campAdapter.addData(campBeanList);
                                       }
                                       getDistance(campBeanList);
                                   }
                               }

                               @Override
                               protected void onFailure(String message) {
                                   // Example: if the adapter reports 25 items, page is set to (25
                                   // + 9) / 10 = 3. With no items it stays at 1.
                                   campRefreshLayout.finishRefresh();
                                   // Back to the last page shown, so the next load asks for the one after it.
                                   page = Math.max(1, (campAdapter.getItemCount() + 9) / 10);
                               }
                           }
                );
    }

    /**
     * Sets each camp's distance to the stored user location. The camp longitude and latitude come
     * first, then the user's. With no stored location the camps keep no distance.
     */
    private void getDistance(List<CampBean> campBeanList) {
        // The check looks at the stored longitude alone.
        if (SharedPreferenceUtil.getInstance(getActivity()).getString(Constance.LOCATION_LONGITUDE).equals("")) {
            return;
        }
        for (int i = 0; i < campBeanList.size(); i++) {
            // Each coordinate string goes through Double.valueOf, which throws
            // NumberFormatException for text that is not a number.
            campBeanList.get(i).setDistanceData(NavigationUtil.getDistances(
                    Double.valueOf(campBeanList.get(i).getLongitude()),
                    Double.valueOf(campBeanList.get(i).getLatitude()),
                    Double.valueOf(SharedPreferenceUtil.getInstance(getActivity()).getString(Constance.LOCATION_LONGITUDE)),
                    Double.valueOf(SharedPreferenceUtil.getInstance(getActivity()).getString(Constance.LOCATION_LATITUDE)))
            );
        }
    }

    /**
     * Layout inflated for this tab; onActivityCreated looks up its ids.
     */
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //界面布局的id
        return R.layout.fragment_tab_bar_2;
    }

    @Override
    public int initVariableId() {
        //ViewModel的id
        return BR.viewModel;
    }

}
