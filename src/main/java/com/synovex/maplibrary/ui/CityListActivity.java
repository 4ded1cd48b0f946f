/*
 * Shows one level of a province, city and district list, loaded from the server by a parent id,
 * and passes the user's choice to overridable hooks. initData reads the "id" and "type" extras,
 * stores them and requests that parent's children. A successful response replaces the adapter's
 * rows, and "type" decides whether each row shows its image. Tapping a row calls click. Tapping
 * the located district calls province, city, area, latitude and longitude in that order. All of
 * these hooks are empty here.
 */
package com.synovex.maplibrary.ui;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.NetUtil;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.map.LocationSelectionActivity;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.CityListBean;
import com.synovex.maplibrary.data.Data;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 省、市、区选择列表页
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CityListActivity extends BaseActivity {

    LinearLayout citySearch;

    TextView tvCity;
    RecyclerView mRecyclerView;
    RelativeLayout rlNotNet;
    RTextView tvR;
    RTextView tvClose;

    private CommonRecyclerAdapter adapter;

    @Override
    protected int initLayoutid() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initUI() {
        rlNotNet = findViewById(R.id.rlNotNet);
        tvR = findViewById(R.id.tvR);
        tvClose = findViewById(R.id.tvClose);
        tvCity = findViewById(R.id.tvCity);
        citySearch = findViewById(R.id.city_search);
        citySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpTo(LocationSelectionActivity.class);
            }
        });

        findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView = findViewById(R.id.mRecyclerView);

        // Data.mBDLocation is shared static state. When it is null, the label keeps its layout
        // text and tapping it does nothing (see the check in its click listener).
        if (Data.mBDLocation != null) {
            tvCity.setText(Data.mBDLocation.getDistrict());
        }

        //设置recyclerView管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            // Returning false stops the list from scrolling vertically on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setFocusable(false);

        initAdapter();

        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap or a missing location fix returns before any hook runs, so
                // subclasses never receive partial data.
                if (NoDoubleClickUtils.isDoubleClick() || Data.mBDLocation == null) return;

                province(Data.mBDLocation.getProvince());
                city(Data.mBDLocation.getCity());
                area(Data.mBDLocation.getDistrict());
                // The current-location shortcut passes the fix's coordinates along with the names.
                latitude(Data.mBDLocation.getLatitude());
                longitude(Data.mBDLocation.getLongitude());
            }
        });

        // The empty listener makes the overlay clickable, so touches on it are consumed instead of
        // reaching the list beneath.
        rlNotNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reuses the id stored by initData. If the intent carried no extras, that id
                // is still null and is sent as the parent id.
                if (NetUtil.isNetWorkAvailable(CityListActivity.this)) {
                    getData(id_2);
                    rlNotNet.setVisibility(View.GONE);
                } else {
                    rlNotNet.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(CityListActivity.this, "请检查网络");
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Both fields are set only in initData from intent extras. getInt returns 0 when "type" is
    // absent, and 0 is the value that shows row images.
    protected String id_2;
    protected int type;

    public CityListActivity() {
    }

    private void initAdapter() {
        // The adapter is built over the list field. The field initializer has already run during
        // construction, before the lifecycle calls initUI.
        adapter = new CommonRecyclerAdapter<CityListBean.GetCitiesResponseBean.CitiesBean.CityBean>(this, R.layout.item_city_list, list) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, final CityListBean.GetCitiesResponseBean.CitiesBean.CityBean item, int position) {
                ((TextView) helper.getView(R.id.tvName)).setText(item.getName());
                // Each row is hidden first and then shown only when type is 0. For example, type 1
                // leaves the image hidden.
                helper.getView(R.id.image).setVisibility(View.GONE);
                if (type == 0) {
                    helper.getView(R.id.image).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.image).setVisibility(View.GONE);
                }
                helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(item);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    // Receives the tapped row's item. Subclasses override it to react to a selection.
    protected void click(CityListBean.GetCitiesResponseBean.CitiesBean.CityBean item) {
    }

    private List<CityListBean.GetCitiesResponseBean.CitiesBean.CityBean> list = new ArrayList();

    @Override
    protected void initData() {
        // The request is sent only when extras exist. The network check below only toggles the
        // overlay and does not stop a request that was already started.
        if (getIntent() != null && getIntent().getExtras() != null) {
            id_2 = getIntent().getExtras().getString("id");
            type = getIntent().getExtras().getInt("type");
            getData(id_2);
        }

        if (NetUtil.isNetWorkAvailable(this)) {
            rlNotNet.setVisibility(View.GONE);
        } else {
            rlNotNet.setVisibility(View.VISIBLE);
        }

    }

    private void getData(String id_2) {
        Map map = new HashMap();
        map.put("page_num", "1");
        // Page 1 with a size of 100000 asks for all children of the parent in a single response.
        map.put("page_size", "100000");
        map.put("parent_id", id_2);
        post("duoshu.city.list.get", map, new HttpCallback<CityListBean>() {
            @Override
            public void success(CityListBean model) {
                // Every level of the response is checked for null. If any level is missing, the
                // adapter keeps its previous rows and no overlay is shown.
                if (model != null && model.getGet_cities_response() != null && model.getGet_cities_response().getCities() != null && model.getGet_cities_response().getCities().getCity() != null) {
                    adapter.replaceAll(model.getGet_cities_response().getCities().getCity());
                }
            }

            @Override
            public void error(String msg) {
                // Any failure shows the no-network overlay, whatever the cause, and its retry
                // button can then request the data again.
                rlNotNet.setVisibility(View.VISIBLE);
            }
        });
    }


    // The coordinate and name hooks receive values from the current location fix, in the order set
    // by the location label's click listener.
    protected void longitude(Double longitude) {
    }

    protected void latitude(Double latitude) {
    }

    protected void province(String province) {
    }

    protected void city(String city) {
    }

    protected void area(String area) {

    }
}
