/*
 * Shows a category's banner image and grids of sub-types, brands, countries and price ranges
 * fetched from the shop API, under a pull-to-refresh layout. newInstance stores the category id
 * and banner path in the arguments. initData reads them back, sets up the refresh layout and a
 * three-column grid with an empty adapter for each list, then calls onRefresh. onRefresh picks
 * which requests to start by category id, and each callback shows or hides its section and fills
 * its adapter. The category id also decides which callback stops the spinner: the one-type request
 * for 141, the brand request for 140 and 158, and the price request otherwise.
 */
package com.elrotix.mall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.adapter.ClassifyBrandAdapter;
import com.elrotix.mall.adapter.ClassifyCountryAdapter;
import com.elrotix.mall.adapter.ClassifyOneTypeAdapter;
import com.elrotix.mall.adapter.ClassifyPriceAdapter;
import com.elrotix.mall.adapter.ClassifyTypeAdapter;
import com.elrotix.mall.base.BaseLayzFragment;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.classify.ClassifyBrandModel;
import com.elrotix.mall.model.classify.ClassifyCountryModel;
import com.elrotix.mall.model.classify.ClassifyOneTypeModel;
import com.elrotix.mall.model.classify.ClassifyPriceModel;
import com.elrotix.mall.model.classify.ClassifyType;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ClassifyRightFragment extends BaseLayzFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.header_img)
    ImageView mHeaderImg;
    @Bind(R.id.recycler_one_type)
    RecyclerView recyclerOneType;
    @Bind(R.id.recycler_type)
    RecyclerView recyclerType;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.recycler_brand)
    RecyclerView recyclerBrand;
    @Bind(R.id.ll_brand)
    LinearLayout llBrand;
    @Bind(R.id.recycler_country)
    RecyclerView recyclerCountry;
    @Bind(R.id.ll_country)
    LinearLayout llCountry;
    @Bind(R.id.recycler_variety)
    RecyclerView recyclerVariety;
    @Bind(R.id.ll_variety)
    LinearLayout llVariety;
    @Bind(R.id.recycler_price)
    RecyclerView recyclerPrice;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.recycler_grade)
    RecyclerView recyclerGrade;
    @Bind(R.id.ll_grade)
    LinearLayout llGrade;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Read from the "requestId" argument, defaulting to 0. It selects the branch in onRefresh, and
     * the type, one-type and brand requests send it as CateID.
     */
    private int categoryId;
    /**
     * Read from the "bannersUrl" argument; onRefresh appends it to a fixed host to form the header
     * image address.
     */
    private String bannerUrl;
    /**
     * Each adapter starts with no data in initData and is filled only when its loader's onSuccess
     * calls setNewData.
     */
    private ClassifyTypeAdapter typeAdapter;
    private ClassifyBrandAdapter brandAdapter;
    private ClassifyCountryAdapter countryAdapter;
    private ClassifyPriceAdapter priceAdapter;
    private ClassifyOneTypeAdapter oneTypeAdapter;

    /**
     * The keys "requestId" and "bannersUrl" must match the ones initData reads. Values kept in the
     * arguments Bundle survive fragment recreation, unlike constructor fields.
     */
    public static SupportFragment newInstance(int categoryId, String url) {
        ClassifyRightFragment fragment = new ClassifyRightFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("requestId", categoryId);
        bundle.putString("bannersUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify_right;
    }

    @Override
    protected void initData() {
        categoryId = getArguments().getInt("requestId", 0);
        bannerUrl = getArguments().getString("bannersUrl");
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        // Asks the layout to show its spinner for the first load. This pairs with the false passed
        // later by whichever callback ends the refresh.
        setRefreshingLater(swipeRefresh, true);

        // Each list uses a three-column grid, and its adapter gets null data, so the grid stays
        // empty until its response arrives.
        recyclerOneType.setLayoutManager(new GridLayoutManager(context, 3));
        oneTypeAdapter = new ClassifyOneTypeAdapter(null);
        recyclerOneType.setAdapter(oneTypeAdapter);

        recyclerType.setLayoutManager(new GridLayoutManager(context, 3));
        typeAdapter = new ClassifyTypeAdapter(null);
        recyclerType.setAdapter(typeAdapter);

        recyclerBrand.setLayoutManager(new GridLayoutManager(context, 3));
        brandAdapter = new ClassifyBrandAdapter(null);
        recyclerBrand.setAdapter(brandAdapter);

        recyclerCountry.setLayoutManager(new GridLayoutManager(context, 3));
        countryAdapter = new ClassifyCountryAdapter(null);
        recyclerCountry.setAdapter(countryAdapter);

        recyclerPrice.setLayoutManager(new GridLayoutManager(context, 3));
        priceAdapter = new ClassifyPriceAdapter(null);
        recyclerPrice.setAdapter(priceAdapter);

        // Starts the first load directly, because no swipe gesture has triggered onRefresh yet.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        switch (categoryId) {
            case 139:
                ImageLoader.load(context, "http://app.shop.example" + bannerUrl, R.drawable.icon_place_commodity, mHeaderImg);
                loadTypes();
                loadBrands();
                loadCountries();
                loadPrices();
                break;
            case 140:
            case 158:
                ImageLoader.load(context, "http://app.shop.example" + bannerUrl, R.drawable.icon_place_commodity, mHeaderImg);
                loadTypes();
                loadBrands();
                break;
            case 141:
                ImageLoader.load(context, "http://app.shop.example" + bannerUrl, R.drawable.icon_place_commodity, mHeaderImg);
                // Category 141 calls the same child-type endpoint as loadTypes, but parses the
                // result as ClassifyOneTypeModel and shows it in recyclerOneType instead of the
                // type section. Here onFinish, not onSuccess or onError, ends the refresh, so the
                // spinner stops however the request ends.
                OkGo.<CommonResponse<List<ClassifyOneTypeModel>>>get("https://app.shop.example/api/App/GetCategoriesChildType")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("CateID", categoryId)
                        .execute(new GsonCodeCallback<CommonResponse<List<ClassifyOneTypeModel>>>() {
                            @Override
                            public void onSuccess(Response<CommonResponse<List<ClassifyOneTypeModel>>> response) {
                                // Visibility is toggled on the recycler itself here, while the
                                // other loaders toggle the enclosing section layout.
                                recyclerOneType.setVisibility(View.VISIBLE);
                                oneTypeAdapter.setNewData(response.body().Data);
                            }

                            @Override
                            public void onError(Response<CommonResponse<List<ClassifyOneTypeModel>>> response) {
                                recyclerOneType.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFinish() {
                                setRefreshingLater(swipeRefresh, false);
                            }
                        });
                break;
            // Any id without its own case, including 0, takes the same path as 139.
            default:
                ImageLoader.load(context, "http://app.shop.example" + bannerUrl, R.drawable.icon_place_commodity, mHeaderImg);
                loadTypes();
                loadBrands();
                loadCountries();
                loadPrices();
                break;
        }
    }

    /**
     * 加载酒分类数据
     */
    private void loadTypes() {
        // tag(this) groups the request under this fragment, which lets OkGo cancel all of its
        // requests together by tag. NO_CACHE sends every refresh to the network.
        OkGo.<CommonResponse<List<ClassifyType>>>get("https://app.shop.example/api/App/GetCategoriesChildType")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("CateID", categoryId)
                .execute(new GsonCodeCallback<CommonResponse<List<ClassifyType>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ClassifyType>>> response) {
                        llType.setVisibility(View.VISIBLE);
                        typeAdapter.setNewData(response.body().Data);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<ClassifyType>>> response) {
                        // A failed request hides the whole type section instead of leaving an
                        // empty grid with its heading.
                        llType.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 加载品牌数据
     */
    private void loadBrands() {
        OkGo.<CommonResponse<List<ClassifyBrandModel>>>get("https://app.shop.example/api/App/GetCategoriesChildBrand")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("CateID", categoryId)
                .execute(new GsonCodeCallback<CommonResponse<List<ClassifyBrandModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ClassifyBrandModel>>> response) {
                        llBrand.setVisibility(View.VISIBLE);
                        brandAdapter.setNewData(response.body().Data);
                        // For 140 and 158 the brand request is the last one started, so it is the
                        // one that stops the spinner, on success or on error.
                        if (categoryId == 140 || categoryId == 158)
                            setRefreshingLater(swipeRefresh, false);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<ClassifyBrandModel>>> response) {
                        llBrand.setVisibility(View.GONE);
                        if (categoryId == 140 || categoryId == 158)
                            setRefreshingLater(swipeRefresh, false);
                    }
                });
    }

    /**
     * 加载国家数据
     */
    private void loadCountries() {
        // Unlike the type and brand requests, this one sends no CateID, so every category gets the
        // same country list.
        OkGo.<CommonResponse<List<ClassifyCountryModel>>>get("https://app.shop.example/api/App/GetAllCountry")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<ClassifyCountryModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ClassifyCountryModel>>> response) {
                        llCountry.setVisibility(View.VISIBLE);
                        countryAdapter.setNewData(response.body().Data);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<ClassifyCountryModel>>> response) {
                        llCountry.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 加载价格数据
     */
    private void loadPrices() {
        // The response is a list of string lists, and each inner list is read by position.
        OkGo.<CommonResponse<List<List<String>>>>get("https://app.shop.example/api/App/GetAllPrice")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<List<String>>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<List<String>>>> response) {
                        llPrice.setVisibility(View.VISIBLE);
                        List<ClassifyPriceModel> list = new ArrayList<>();
                        // Element 1 of each inner list becomes the first constructor argument and
                        // element 0 the second; for ["a","b"] the model gets ("b","a"). An inner
                        // list with fewer than two items throws IndexOutOfBoundsException here.
                        for (List<String> strings : response.body().Data)
                            list.add(new ClassifyPriceModel(strings.get(1), strings.get(0)));
                        priceAdapter.setNewData(list);
                        // Both branches stop the spinner, so a successful price load always ends
                        // the refresh, whatever the category id.
                        if (categoryId == 0 || categoryId == 139 || categoryId == 140 || categoryId == 141 || categoryId == 158)
                            setRefreshingLater(swipeRefresh, false);
                        else
                            setRefreshingLater(swipeRefresh, false);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<List<String>>>> response) {
                        llPrice.setVisibility(View.GONE);
                        // The error path stops the spinner too, so for categories that load prices
                        // the refresh ends whether or not this request succeeds.
                        setRefreshingLater(swipeRefresh, false);
                    }
                });
    }
}
