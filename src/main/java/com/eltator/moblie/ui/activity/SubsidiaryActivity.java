/*
 * Lists branches ten per page in a pull-to-refresh, load-more list, filtered either by a keyword
 * from the search box or by a province, city or area chosen in the CustomCitySelect panel, which
 * reports back through provinceId, cityId and areaId. The fields pId, cId, aId and search hold the
 * active filter, with -1 for an unchosen region and an empty string for no keyword, while page
 * holds the page to request. Refresh sets page to 1 and load-more raises it, and both replay the
 * stored filter through initData. On page 1 the response replaces the list; on later pages it is
 * appended. Tapping a row opens SubsidiaryDetailsActivity with that row's BranchBean.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.BranchBean;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.adapter.Subsidiarydapter;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.CustomCitySelect;
import com.eltator.moblie.view.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CustomCitySelect.SearchCity so the region picker can hand its choices back to this
 * activity.
 */
public class SubsidiaryActivity extends UBaseActivity implements CustomCitySelect.SearchCity {
    private ImageView orderBackIv, subsidiaryCustomerIv;
    private RecyclerView subsidiaryRv;
    private LinearLayout layout;
    private CustomCitySelect customCitySelect;
    /**
     * Shared with the adapter through setNewData, so adapter positions index into it when a row is
     * tapped.
     */
    private List<BranchBean> list;
    private EditText subsidiarySearchEt;
    private Subsidiarydapter subsidiarydapter;
    private RefreshLayout mRefreshLayout;
    /**
     * Cleared on the first pass through onCreate, so the unfiltered initial load runs once per
     * instance.
     */
    private boolean isFirstEnter = true;
    private boolean isSearch = false; // 判断是否为搜索界面
    /**
     * Set by the region callbacks; onSuccess clears it, along with isSearch, when it is set or the
     * search box is empty.
     */
    private boolean isClick = false;
    /**
     * Page number sent as "page", starting at 1; every request asks for 10 rows.
     */
    private int page = 1;
    //定义地区
    private int pId = -1, cId = -1, aId = -1;
    /**
     * Refresh and load-more use this keyword only while no province is stored.
     */
    private String search = "";
    /**
     * initData only checks that this is non-null, then reads the stored user again for the id and
     * token.
     */
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidiary);

        // Created before the adapter, which is built on this same list.
        list = new ArrayList<>();
        layout = (LinearLayout) findViewById(R.id.subsidiary_layout);
        subsidiaryRv = (RecyclerView) findViewById(R.id.subsidiary_rv);
        subsidiarySearchEt = (EditText) findViewById(R.id.subsidiary_search_et);
        orderBackIv = (ImageView) findViewById(R.id.order_back_iv);
        subsidiaryCustomerIv = (ImageView) findViewById(R.id.subsidiary_customer_iv);

        // The picker is built inside the subsidiary layout, and registering this activity routes
        // its region choices to the three callbacks at the bottom.
        customCitySelect = new CustomCitySelect(this, layout);
        customCitySelect.setSearchCity(this);
        subsidiaryRv.setLayoutManager(new LinearLayoutManager(this));
        subsidiarydapter = new Subsidiarydapter(R.layout.item_subsidiary, list, this);
        subsidiaryRv.setAdapter(subsidiarydapter);
        subsidiarydapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(SubsidiaryActivity.this, SubsidiaryDetailsActivity.class);
                // Position i indexes list, which setNewData keeps in step with the adapter; the
                // details screen reads the bean back with getSerializable("bean").
                intent.putExtra("bean", list.get(i));
                startActivity(intent);
            }
        });

        // 点击返回
        orderBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //搜索
        subsidiarySearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; any other action returns false so the editor
                // handles it as usual.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search = textView.getText().toString();
                    // A keyword search clears the stored region and resets the picker, so refresh
                    // and load-more fall through to the keyword branch instead of mixing both
                    // filters.
                    pId = -1;
                    cId = -1;
                    aId = -1;
                    isSearch = true;
                    customCitySelect.resetLocation();
                    initData(0, 0, 0, search);
                    return true;
                }
                return false;
            }
        });

        subsidiaryCustomerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored so the dialer opens once.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + "400-000-0000"));
                startActivity(intent);
            }
        });
//上拉加载下拉刷新
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised before the request. The most specific stored region wins, with -1
                // turned into 0 for initData; for example pId=5, cId=-1 gives initData(5, 0, 0,
                // "").
                page++;
                if (pId != -1 && cId != -1 && aId != -1) {
                    initData(pId, cId, aId, "");
                } else if (pId != -1 && cId != -1) {
                    initData(pId, cId, 0, "");
                } else if (pId != -1) {
                    initData(pId, 0, 0, "");
                } else if (!search.equals("")) {
                    initData(0, 0, 0, search);
                } else {
                    initData(0, 0, 0, "");
                }
                // Ends the load-more indicator after 1000 ms, whether or not the response has
                // arrived.
                refreshlayout.finishLoadMore(1000);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes onSuccess replace the list instead of appending.
                page = 1;
                if (pId != -1 && cId != -1 && aId != -1) {
                    initData(pId, cId, aId, "");
                } else if (pId != -1 && cId != -1) {
                    initData(pId, cId, 0, "");
                } else if (pId != -1) {
                    initData(pId, 0, 0, "");
                } else if (!search.equals("")) {
                    initData(0, 0, 0, search);
                } else {
                    initData(0, 0, 0, "");
                }
            }
        });

        // Read before the first initData so the first request can include customerId and token.
        userBean = (UserBean) SharedPreferenceUtil.getBean(this, Constance.USER_KEY);
        if (isFirstEnter) {
            isFirstEnter = false;
            initData(0, 0, 0, "");
        }
        mRefreshLayout.setEnableHeaderTranslationContent(true);
    }

    /**
     * Builds the request from a keyword or a region, where 0 means "not set" (the fields use -1).
     * A non-empty title wins over any region. Region keys follow the combination: (p, c, 0) sends
     * province and city, (p, 0, 0) sends province only, and (p, c, a) sends all three. Any other
     * mix, such as a city with no province, sends no region key. For example initData(3, 7, 0, "")
     * sends {province=3, city=7, page, rows=10}.
     */
    private void initData(int pId, int cId, int aId, String title) {
        // Shows the refresh header for every request, load-more included; both response callbacks
        // close it with finishRefresh.
        mRefreshLayout.autoRefresh();
        Map<String, Object> map = new HashMap<>();

        if (!title.equals("")) {
            map.put("keywords", title);
        } else if (pId != 0 || cId != 0 || aId != 0) {
            if (aId == 0 && pId != 0 && cId != 0) {
                map.put("city", cId);
                map.put("province", pId);
            } else if (aId == 0 && pId != 0 && cId == 0) {
                map.put("province", pId);
            } else if (aId != 0 && pId != 0 && cId != 0) {
                map.put("province", pId);
                map.put("city", cId);
                map.put("area", aId);
            }
        }
        // The page comes from the field, so callers set it before calling.
        map.put("page", page);
        map.put("rows", 10);
        // customerId and token are added only when a stored user was found in onCreate.
        if (userBean != null) {
            map.put("customerId", ((UserBean) SharedPreferenceUtil.getBean(this, Constance.USER_KEY)).getId());
            map.put("token", ((UserBean) SharedPreferenceUtil.getBean(this, Constance.USER_KEY)).getToken());
        }
        Logger.d(map.toString());
        RetrofitFactory.getInstence(this)
                .API()
                .selectAllBranch(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<BranchBean>>(this) {
                    @Override
                    protected void onFailure(String msg) {
                        // On failure only the indicator stops; the list and page stay as they
                        // were.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(List<BranchBean> bean, String msg) {
                        Logger.d(bean);
                        mRefreshLayout.finishRefresh();
                        if (subsidiarySearchEt.getText().toString().length() == 0 || isClick) {
                            isSearch = false;
                            isClick = false;
                        }
                        // On page 1 the response list itself (or a new empty one for none) becomes
                        // `list`, so later pages append into the server's list object.
                        if (page == 1) {
                            list = bean == null ? new ArrayList<BranchBean>() : bean;
                            subsidiarydapter.setNewData(list);
                        } else {
                            // An empty or missing later page leaves the list untouched. `page` was
                            // already raised, so the next load-more asks for the page after it.
                            if (bean == null || bean.size() == 0) {
                                ToastUtil.showToast("已加载全部");
                                return;
                            } else {
                                list.addAll(bean);
                                subsidiarydapter.setNewData(list);
                            }
                        }

                        // The RecyclerView is hidden while the list is empty, for example when
                        // page 1 returns nothing.
                        if (list != null && list.size() > 0) {
                            subsidiaryRv.setVisibility(View.VISIBLE);
                        } else {
                            subsidiaryRv.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void provinceId(int provinceId) {
        // Storing the selection lets refresh and load-more repeat the same region filter. A wider
        // pick clears the narrower ids of an earlier one.
        isSearch = true;
        isClick = true;
        pId = provinceId;
        cId = -1;
        aId = -1;
        // The keyword stays stored, but refresh and load-more ignore it while pId is set.
        initData(provinceId, 0, 0, "");
    }

    @Override
    public void cityId(int provinceId, int cityId) {
        isSearch = true;
        isClick = true;
        pId = provinceId;
        cId = cityId;
        // Clearing the area keeps a stale area from an earlier pick out of the next refresh.
        aId = -1;
        initData(provinceId, cityId, 0, "");
    }

    @Override
    public void areaId(int provinceId, int cityId, int areaId) {
        isSearch = true;
        isClick = true;
        pId = provinceId;
        cId = cityId;
        // All three ids are stored, so refresh and load-more send province, city and area
        // together.
        aId = areaId;
        initData(provinceId, cityId, areaId, "");
    }
}
