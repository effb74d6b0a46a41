/*
 * Profile editing screen: it loads the user's current info, lets the user change avatar, gender
 * and region, and then saves everything in one request. On start, initData fetches the profile and
 * fills the views and the shared fields avatarUrl, gender and regionId. The pickers and the avatar
 * upload update those same fields, and tv_complete sends them. The avatar path runs from the
 * permission check to the chooser dialog, then through camera or gallery results to cropping, a
 * base64 upload, and a new avatarUrl. The upload happens at once, but the profile itself is only
 * saved when the user taps complete.
 */
package com.elrotix.mall.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PhotoPicker;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.AreaModel;
import com.elrotix.mall.model.mine.CityModel;
import com.elrotix.mall.model.mine.PersonageDatumModel;
import com.elrotix.mall.model.mine.ProvinceModel;
import com.elrotix.mall.model.mine.SelectCityModel;
import com.elrotix.mall.model.mine.UploadHeadModel;
import com.elrotix.mall.widget.PickerView;
import com.elrotix.mall.widget.SpaceEditText;
import com.elrotix.mall.widget.CommonDialog;
import com.elrotix.mall.widget.PhotoChooseDialog;
import com.elrotix.mall.widget.LocationPickerDialog;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PersonageDatumActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.head_portrait)
    CircleImageView headPortrait;
    @Bind(R.id.ed_nick_name)
    EditText edNickName;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.ed_phone)
    SpaceEditText edPhone;
    @Bind(R.id.tv_show_address)
    TextView tvShowAddress;

    /**
     * Camera/gallery chooser; it is only shown after both camera and storage permissions are held.
     */
    private PhotoChooseDialog imageChooseDialog;

    /**
     * Shared by all three requests on this screen: each toggles it in onStart and dismisses it in
     * onFinish.
     */
    private CommonDialog loadingDialog;

    // 选择头像后 拿到的到URL
    private String avatarUrl;

    // 省市区ID
    private int regionId = 0;

    /**
     * Gender code as the server uses it: 0 shows 未知, 1 男, 2 女; it starts at 0 until the profile
     * loads and is sent unchanged on save.
     */
    private int gender = 0;

    /**
     * Picker entries; showGenderDialog maps the text 男 to 1 and anything else to 2, so these
     * labels must match those comparisons.
     */
    private List<String> genderOptions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personage_datum;
    }

    @Override
    protected void initData() {
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .init();

        imageChooseDialog = new PhotoChooseDialog(activity);
        loadingDialog = new CommonDialog(activity);

        genderOptions.add("男");
        genderOptions.add("女");

        // NO_CACHE makes each screen open hit the network; the user id stored in preferences
        // identifies whose profile is returned.
        OkGo.<CommonResponse<PersonageDatumModel>>get("https://app.shop.example/api/App/GetUserInfo")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<PersonageDatumModel>>() {

                    @Override
                    public void onStart(Request<CommonResponse<PersonageDatumModel>, ? extends Request> request) {
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<PersonageDatumModel>> response) {
                        // Data is used without a null check, so a successful response must carry a
                        // body with Data.
                        PersonageDatumModel userInfo = response.body().Data;

                        // The raw value (relative or absolute) is kept so that a save without a
                        // new avatar resends it unchanged.
                        avatarUrl = userInfo.getAvatar();
                        if (TextUtils.isEmpty(avatarUrl)){
                            headPortrait.setImageResource(R.drawable.icon_place_commodity);
                        }else {
                            OkGo.<Bitmap>get(
                                    userInfo.getAvatar().startsWith("http") ? userInfo.getAvatar() : "http://app.shop.example" + userInfo.getAvatar()
                            )
                                    .tag(this)
                                    .cacheMode(CacheMode.NO_CACHE)
                                    .execute(new BitmapCallback() {
                                        @Override
                                        public void onSuccess(Response<Bitmap> response) {
                                            headPortrait.setImageBitmap(response.body());
                                        }

                                        @Override
                                        public void onError(Response<Bitmap> response) {
                                            headPortrait.setImageResource(R.drawable.icon_place_commodity);
                                        }
                                    });
                        }
                        edNickName.setText(userInfo.getNickName());
                        gender = userInfo.getGender();
                        // A code outside 0–2 leaves the gender label as the layout set it.
                        if (gender == 0){
                            tvGender.setText("未知");
                        }else if (gender == 1){
                            tvGender.setText("男");
                        }else if (gender == 2){
                            tvGender.setText("女");
                        }
                        edPhone.setText(userInfo.getMobile());
                        // The placeholder 请选择地址 also serves as the marker that the save step
                        // rejects.
                        if (TextUtils.isEmpty(userInfo.getAddress())){
                            tvShowAddress.setText("请选择地址");
                        }else {
                            tvShowAddress.setText(userInfo.getAddress());
                        }
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Handles three stages of the avatar flow: request 10000 is the camera capture, 10001 the
     * gallery pick, and UCrop.REQUEST_CROP the cropped result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            PhotoPicker.getInstance().cropTakenPhoto(activity);
        } else if (data != null && requestCode == 10001) {
            // PhotoPicker resolves the picked Uri differently from KitKat on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                PhotoPicker.getInstance().handleImageOnKitKat(activity, data);
            } else {
                PhotoPicker.getInstance().handleImageBeforeKitKat(activity, data);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {// 拿到裁剪后的图片
            final Uri resultUri = UCrop.getOutput(data);
            try {
                Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                // Base64.DEFAULT inserts line breaks in the encoded text, and the server receives
                // it in that form.
                byte[] bitmapByte = Navigator.compressBitmap(bm, 100);
                String base64 = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
                uploadAvatar(base64);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {// 裁剪出错
            ToastUtil.show("裁剪出错，请重新选择图片!");
        }
    }

    /**
     * Single handler for all five bound clicks, chosen by view id.
     */
    @OnClick({R.id.home_back, R.id.rl_head_portrait, R.id.rl_sex, R.id.rl_address, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.rl_address:
                LocationPickerDialog.create(this).setup(new LocationPickerDialog.CitySelectCallback() {
                    @Override
                    public void onCitySelected(SelectCityModel selectCityModel) {
                        ProvinceModel provinceModel = selectCityModel.getProvinceModel();
                        CityModel cityModel = selectCityModel.getCityModel();
                        AreaModel areaModel = selectCityModel.getAreaModel();
                        // the last level picked: a province or city may have no district level
                        regionId = areaModel != null ? areaModel.getRegionId() : cityModel != null ? cityModel.getRegionId() : provinceModel != null ? provinceModel.getRegionId() : regionId;

                        // Names are joined without separators; a province and city with no
                        // district give e.g. "广东省广州市" + "".
                        String provinceName = provinceModel != null ? provinceModel.getName() : "";
                        String cityName = cityModel != null ? cityModel.getName() : "";
                        String areaName = areaModel != null ? areaModel.getName() : "";
                        tvShowAddress.setText(provinceName + cityName + areaName);
                    }
                }).show();
                break;
            case R.id.rl_head_portrait:
                applyForPermission();
                break;
            case R.id.rl_sex:
                showGenderDialog();
                break;
            case R.id.tv_complete:
                // Save: validates the inputs first, and each failed check shows a toast and
                // returns without sending.
                String nickName = edNickName.getText().toString().trim();
                // The phone number is read with its display spaces removed, so validation and the
                // request both see bare digits.
                String phone = edPhone.getTextWithoutSpace();
                String address = tvShowAddress.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.show("请输入姓名");
                    return;
                }
                if (!Navigator.isPhoneValid(phone)) {
                    ToastUtil.show("手机号码有误，请重新输入!");
                    return;
                }

                // Blocks saving while the label still shows the placeholder, i.e. no address was
                // loaded or picked.
                if (address.equals("请选择地址")){
                    ToastUtil.show("请选择地址");
                    return;
                }


                // regionId is 0 unless a region was picked during this visit; a loaded address
                // alone does not set it.
                OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/UpdateUserInfo")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("NickName", nickName)
                        .params("Avatar", avatarUrl)
                        .params("Telphone", phone)
                        .params("Gender", gender)
                        .params("Address", address)
                        .params("UserID", PrefsManager.getInstance().getString("user_id"))
                        .params("RegionID", regionId)
                        .execute(new GsonCodeCallback<CommonResponse<String>>() {

                            @Override
                            public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                loadingDialog.toggle();
                            }

                            @Override
                            public void onSuccess(Response<CommonResponse<String>> response) {
                                // On success the screen closes with no message.
                                activity.finish();
                            }

                            @Override
                            public void onError(Response<CommonResponse<String>> response) {
                                super.onError(response);
                                // The callback reports the server code through the exception
                                // message: "-21" is shown as 没有记录, and any other message is shown
                                // verbatim.
                                if ("-21".equals(response.getException().getMessage())){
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
                break;
        }
    }

    /**
     * Uploads the cropped avatar as base64 text; the returned path becomes avatarUrl, which the
     * save request later sends.
     */
    private void uploadAvatar(String avatar) {
        OkGo.<CommonResponse<UploadHeadModel>>post("https://app.shop.example/api/App/UploadUserAvatar")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .params("Base64Image", avatar)
                .execute(new GsonCodeCallback<CommonResponse<UploadHeadModel>>() {

                    @Override
                    public void onStart(Request<CommonResponse<UploadHeadModel>, ? extends Request> request) {
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<UploadHeadModel>> response) {

                        avatarUrl = response.body().Data.getAvatarImage();
                        // Unlike the load path in initData, the returned path is always prefixed
                        // with the host, so it is expected to be relative.
                        Glide.with(activity)
                                .load("http://app.shop.example" + avatarUrl)
                                .into(headPortrait);
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * request permission here
     */
    @AfterPermissionGranted(1001)
    private void applyForPermission() {
        // If both are already held the chooser opens at once. Otherwise request 1001 is made, and
        // @AfterPermissionGranted(1001) has EasyPermissions call this method again once every
        // permission is granted, which opens the chooser.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            imageChooseDialog.toggle();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.app_name) + "需要使用相机权限和存储权限", 1001, perms);
        }
    }

    /**
     * Nothing to do here: the annotated applyForPermission is re-run on grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial ("don't ask again") sends the user to app settings; an ordinary
        // denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale(getString(R.string.camera_hint))
                    .setTitle("温馨提示")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消")
                    .setRequestCode(1001)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards results to EasyPermissions, which calls the granted/denied callbacks and
        // re-invokes the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Bottom-sheet gender picker. gender changes only when onSelect fires, so confirming without
     * scrolling leaves both gender and the label as they were.
     */
    private void showGenderDialog() {
        CommonDialog dialog = new CommonDialog(activity, R.layout.dialog_selete_gender, false, Gravity.BOTTOM);
        View contentView = dialog.getContentView();
        PickerView pickerView = contentView.findViewById(R.id.selete_gender);
        pickerView.setData(genderOptions);
        pickerView.setSelected(0);
        pickerView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text, int position) {
                if (text.equals("男")) {
                    gender = 1;
                } else {
                    gender = 2;
                }
            }
        });
        contentView.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dialog.dismiss();
        });
        contentView.findViewById(R.id.tv_enter).setOnClickListener(v -> {
            // A gender of 0 (unknown) leaves the label untouched.
            if (gender == 1) {
                tvGender.setText("男");
            } else if (gender == 2) {
                tvGender.setText("女");
            }
            dialog.dismiss();
        });
        // toggle shows the dialog, which was created hidden.
        dialog.toggle();
    }

}
