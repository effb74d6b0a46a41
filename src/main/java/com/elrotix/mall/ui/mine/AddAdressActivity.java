/*
 * Screen for creating or editing a delivery address. start packs a page-type string and an
 * optional address into the Intent. initData reads the type back and, for the edit type, fills the
 * form and regionId from the passed address. Picking a location in the dialog updates both the
 * shown text and regionId. The save handler checks the four inputs in order, then posts either an
 * add or an update request depending on the page type, with one shared loading dialog per screen.
 */
package com.elrotix.mall.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.AddressManageModel;
import com.elrotix.mall.model.mine.AreaModel;
import com.elrotix.mall.model.mine.CityModel;
import com.elrotix.mall.model.mine.ProvinceModel;
import com.elrotix.mall.model.mine.SelectCityModel;
import com.elrotix.mall.model.mine.UpDateUserAddressModel;
import com.elrotix.mall.widget.SpaceEditText;
import com.elrotix.mall.widget.CommonDialog;
import com.elrotix.mall.widget.LocationPickerDialog;

/**
 * 添加收货地址
 */

public class AddAdressActivity extends BaseActivity {

    @Bind(R.id.ed_name)
    EditText edName;
    @Bind(R.id.ed_phonenum)
    SpaceEditText edPhonenum;
    @Bind(R.id.show_address)
    TextView showAddress;
    @Bind(R.id.ed_detailed_address)
    EditText edDetailedAddress;
    /**
     * Set by the caller: "compilsaddress" fills the form for editing, and "addaddress" makes save
     * post the add request; on save, any other value takes the update branch.
     */
    private String pageType;
    /**
     * Read only in edit mode; the update request sends its SAId as AddressID.
     */
    private AddressManageModel addressInfo;
    /**
     * Region sent with both requests. It starts at 0, takes the edited address's region in edit
     * mode, and is replaced by the deepest level picked in the location dialog.
     */
    private int regionId;
    /**
     * Created once in initData and reused by every save: toggled in each request's onStart and
     * dismissed in its onFinish.
     */
    private CommonDialog loadingDialog;

    /**
     * The extra keys "pageType" and "address_info" must match what initData reads back; the
     * address is read with getSerializableExtra and may be null for the add case.
     */
    public static void start(Context context, String pageType, AddressManageModel addressInfo) {
        Intent intent = new Intent(context, AddAdressActivity.class);
        intent.putExtra("pageType", pageType);//类型
        intent.putExtra("address_info", addressInfo);//数据
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_adress;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        loadingDialog = new CommonDialog(activity);
        //获取页面状态类型
        pageType=getIntent().getStringExtra("pageType");
        //若是编辑状态，则把数据回显到输入框上
        if (pageType.equals("compilsaddress")) {
            // Edit mode only: region, consignee, mobile and address parts fill the form, so saving
            // without touching a field resends its old value.
            addressInfo = (AddressManageModel) getIntent().getSerializableExtra("address_info");
            regionId = addressInfo.getRegionId();
            edName.setText(addressInfo.getConsignee());
            edPhonenum.setText(addressInfo.getMobile());
            // The location line joins the province, city and county names with no separator; names
            // A, B and C show as ABC, the same shape the picker writes.
            showAddress.setText(addressInfo.getProvinceName() + addressInfo.getCityName() + addressInfo.getCountyName());
            edDetailedAddress.setText(addressInfo.getAddress());
        }
    }
    @OnClick({R.id.home_back, R.id.tv_save, R.id.rl_address})
    public void onViewClicked(View view) {
        // The id decides whether to close the screen, save, or open the location picker.
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.tv_save://保存地址
                final String name=edName.getText().toString().trim();
                // The phone is read through SpaceEditText's getTextWithoutSpace rather than
                // getText, and that value is what gets checked and sent.
                final String phonenum=edPhonenum.getTextWithoutSpace();
                String address=showAddress.getText().toString().trim();
                final String detailedaddress=edDetailedAddress.getText().toString().trim();
                // Checks run in order and stop at the first failure with one toast each: an empty
                // name, a phone that Navigator.isPhoneValid rejects, a location line still holding
                // the placeholder, then an empty detail address. A request is sent only when all
                // of them pass.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请填写收货人姓名");
                } else if (!Navigator.isPhoneValid(phonenum)) {
                    ToastUtil.show("手机号码有误，请重新输入!");
                } else if (address.equals("请选择地址")) {
                    ToastUtil.show("请选择地址");
                } else if (TextUtils.isEmpty(detailedaddress)) {
                    ToastUtil.show("请填写详细地址");
                } else {
                    // Add mode posts to AddUserAddress with the keys Name and Telphone. Every
                    // other type posts to UpdateUserAddress with Consignee and Mobile, plus the
                    // edited address's id. The two branches use different parameter names for the
                    // same inputs.
                    if (pageType.equals("addaddress")) {//如果是新增的地址，发送请求
                        OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/AddUserAddress")
                                .tag(this)
                                .cacheMode(CacheMode.NO_CACHE)
                                .params("Name", name)
                                .params("Telphone", phonenum)
                                .params("Address",detailedaddress)
                                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                                .params("RegionID", regionId)
                                .execute(new GsonCodeCallback<CommonResponse<String>>() {
                                    @Override
                                    public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                        // toggle here pairs with dismiss in onFinish, so the
                                        // dialog shows for the life of the request.
                                        loadingDialog.toggle();
                                    }

                                    @Override
                                    public void onSuccess(Response<CommonResponse<String>> response) {
                                        // Closing returns to AddressManageActivity, whose onStart
                                        // refreshes, so the new address appears there.
                                        activity.finish();
                                        ToastUtil.show("添加成功!");
                                    }
                                    @Override
                                    public void onError(Response<CommonResponse<String>> response) {
                                        super.onError(response);
                                        // An error whose message is "-21" shows the fixed text
                                        // "没有记录"; any other message is shown as it is.
                                        // super.onError runs first in both cases.
                                        if("-21".equals(response.getException().getMessage())){
                                            ToastUtil.show("没有记录");
                                        }else {
                                            ToastUtil.show(response.getException().getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        loadingDialog.dismiss();
                                    }
                                });
                    }else {
                        OkGo.<CommonResponse<UpDateUserAddressModel>>post("https://app.shop.example/api/App/UpdateUserAddress")
                                .tag(this)
                                .cacheMode(CacheMode.NO_CACHE)
                                .params("RegionID", regionId)
                                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                                .params("Consignee",name)
                                .params("Mobile", phonenum)
                                .params("Address",detailedaddress)
                                .params("AddressID", addressInfo.getSAId())
                                .execute(new GsonCodeCallback<CommonResponse<UpDateUserAddressModel>>() {
                                    @Override
                                    public void onStart(Request<CommonResponse<UpDateUserAddressModel>, ? extends Request> request) {
                                        loadingDialog.toggle();
                                    }

                                    @Override
                                    public void onSuccess(Response<CommonResponse<UpDateUserAddressModel>> response) {
                                        activity.finish();
                                        ToastUtil.show("修改成功!");
                                    }
                                    @Override
                                    public void onError(Response<CommonResponse<UpDateUserAddressModel>> response) {
                                        super.onError(response);
                                        // Same error handling as the add branch.
                                        if("-21".equals(response.getException().getMessage())){
                                            ToastUtil.show("没有记录");
                                        }else {
                                            ToastUtil.show(response.getException().getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        loadingDialog.dismiss();
                                    }
                                });
                    }
                }

                break;
            case R.id.rl_address://选择城市地址
                LocationPickerDialog.create(this).setup(new LocationPickerDialog.CitySelectCallback() {
                    @Override
                    public void onCitySelected(SelectCityModel selectCityModel) {
                        // Any of the three levels may be null. A null county with a city present
                        // takes the city's region id. If all three are null, the previous regionId
                        // is kept.
                        ProvinceModel province = selectCityModel.getProvinceModel();
                        CityModel city = selectCityModel.getCityModel();
                        AreaModel county = selectCityModel.getAreaModel();
                        // the last level picked: a province or city may have no county level
                        regionId = county != null ? county.getRegionId() : city != null ? city.getRegionId() : province != null ? province.getRegionId() : regionId;

                        // Missing levels add an empty string, so a pick with no city or county
                        // shows just the province name.
                        String provinceName = province != null ? province.getName() : "";
                        String cityName = city != null ? city.getName() : "";
                        String countyName = county != null ? county.getName() : "";

                        showAddress.setText(provinceName + cityName + countyName);
                    }
                }).show();
                break;
        }
    }
}
