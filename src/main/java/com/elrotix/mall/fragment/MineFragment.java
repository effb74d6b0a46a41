/*
 * Shows the mall's account page: avatar, name, gender icon, level badge, badges for order counts
 * by state, and entry points to the account screens. getLayoutId supplies the layout, and initData
 * builds the loading dialog, which loadData uses later, so initData must run first. When a user is
 * signed in, loadData sends three independent GET requests keyed by the stored user id and fills
 * the bound views from their callbacks; when not, it restores signed-out defaults. onViewClicked,
 * reached through the view binder, opens the screen for the tapped view and sends signed-out users
 * to login for every entry except settings.
 */
package com.elrotix.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.base.BaseLayzFragment;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.NewsNumberModel;
import com.elrotix.mall.model.mine.PersonageDatumModel;
import com.elrotix.mall.model.mine.UserLevelModel;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.ui.mine.AddressManageActivity;
import com.elrotix.mall.ui.mine.AllOrderActivity;
import com.elrotix.mall.ui.mine.IntegralMallActivity;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.ui.mine.MineCollectActivity;
import com.elrotix.mall.ui.mine.MineWalletActivity;
import com.elrotix.mall.ui.mine.PersonageDatumActivity;
import com.elrotix.mall.ui.mine.PresentExchangeActivity;
import com.elrotix.mall.ui.mine.SettingCentreActivity;
import com.elrotix.mall.widget.CommonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @Description: 我的模块
 */

public class MineFragment extends BaseLayzFragment {
    /**
     * These fields are assigned and later cleared by MineFragment$$ViewBinder, so they must stay
     * package-visible and are null after unbind.
     */
    @Bind(R.id.head_portrait)
    CircleImageView headPortrait;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_current_grade)
    TextView tvCurrentGrade;
    @Bind(R.id.iv_grade)
    ImageView ivGrade;
    @Bind(R.id.tv_payment_number)
    TextView tvPaymentNumber;
    @Bind(R.id.tv_sendgoods_number)
    TextView tvSendgoodsNumber;
    @Bind(R.id.tv_receiving_number)
    TextView tvReceivingNumber;
    @Bind(R.id.tv_evaluate_number)
    TextView tvEvaluateNumber;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    /**
     * Created once in initData and shown only around the user-info request.
     */
    private CommonDialog loadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // Built here once, so every loadData pass reuses the same dialog instead of making a new
        // one.
        loadingDialog = new CommonDialog(context);
    }

    @Override
    public void loadData() {
        // Calls the base implementation before this page refreshes its own views.
        super.loadData();

        // Reapplies the status bar settings stored under the tag "mainflag", so the bar matches
        // this page each time it loads.
        ImmersionBar.with(activity).getTag("mainflag").reset().init();

        // The three requests below are not chained and may complete in any order; each callback
        // writes only its own views, so their order does not matter.
        if (Navigator.isLoggedIn()) {
            //请求会员等级
            OkGo.<CommonResponse<UserLevelModel>>get("https://app.mall.example/api/App/GetUserLevel")
                    .tag(this)
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("UserID", PrefsManager.getInstance().getString("user_id"))
                    .execute(new GsonCodeCallback<CommonResponse<UserLevelModel>>() {

                        @Override
                        public void onSuccess(Response<CommonResponse<UserLevelModel>> response) {
                            // Reads Data from the body directly: the level name goes into the
                            // text, and the image path is joined to the host below.
                            tvCurrentGrade.setText(response.body().Data.getName());
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder(R.drawable.icon_mine_copper);
                            Glide.with(context).load("http://app.mall.example" + response.body().Data.getImageSrc()).apply(requestOptions).into(ivGrade);
                        }
                    });
            //获取个人信息
            OkGo.<CommonResponse<PersonageDatumModel>>get("https://app.mall.example/api/App/GetUserInfo")
                    .tag(this)
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("UserID", PrefsManager.getInstance().getString("user_id"))
                    .execute(new GsonCodeCallback<CommonResponse<PersonageDatumModel>>() {
                        @Override
                        public void onStart(Request<CommonResponse<PersonageDatumModel>, ? extends Request> request) {
                            // The dialog is shown only for this request. It pairs with dismiss in
                            // onFinish, which OkGo calls after success or error, so a failed
                            // request does not leave it on screen.
                            loadingDialog.toggle();
                        }

                        @Override
                        public void onSuccess(Response<CommonResponse<PersonageDatumModel>> response) {
                            PersonageDatumModel datumModel = response.body().Data;
                            // An empty or null avatar uses the placeholder drawable and makes no
                            // image request.
                            if (TextUtils.isEmpty(datumModel.getAvatar())) {
                                headPortrait.setImageResource(R.drawable.icon_place_commodity);
                            } else {
                                String imageUrl;
                                if (datumModel.getAvatar().startsWith("http")) {
                                    imageUrl = datumModel.getAvatar();
                                } else {
                                    imageUrl = "http://app.mall.example" + datumModel.getAvatar();
                                }
                                // Inside this callback "this" is the enclosing GsonCodeCallback
                                // object, not the fragment, so this image request carries a
                                // different tag from the other three requests.
                                OkGo.<Bitmap>get(imageUrl)
                                        .tag(this)
                                        .cacheMode(CacheMode.NO_CACHE)
                                        .execute(new BitmapCallback() {
                                            @Override
                                            public void onSuccess(Response<Bitmap> response) {
                                                // Replaces the current portrait with the downloaded
                                                // bitmap once the request succeeds.
                                                headPortrait.setImageBitmap(response.body());
                                            }

                                            @Override
                                            public void onError(Response<Bitmap> response) {
                                                // On failure the placeholder replaces whatever
                                                // portrait was shown before.
                                                headPortrait.setImageResource(R.drawable.icon_place_commodity);
                                            }
                                        });
                            }
                            //判断名字是否为空
                            if (TextUtils.isEmpty(datumModel.getNickName())) {
                                // A blank or missing nickname shows this default label instead.
                                tvName.setText("商城用户");
                            } else {
                                tvName.setText(datumModel.getNickName());
                            }

                            // Gender 0 clears the icon with a transparent color, and 1 and 2 pick
                            // the two gender icons; any other value leaves the previous icon in
                            // place.
                            if (datumModel.getGender() == 0) {
                                ivSex.setImageResource(android.R.color.transparent);
                            } else if (datumModel.getGender() == 1) {
                                ivSex.setImageResource(R.drawable.icon_mine_man);
                            } else if (datumModel.getGender() == 2) {
                                ivSex.setImageResource(R.drawable.icon_mine_girl);
                            }
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                        }
                    });
            //获取数量信息
            OkGo.<CommonResponse<NewsNumberModel>>get("https://app.mall.example/api/App/GetUserOrderStateCount")
                    .tag(this)
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("uid", PrefsManager.getInstance().getString("user_id"))
                    .execute(new GsonCodeCallback<CommonResponse<NewsNumberModel>>() {
                        @Override
                        public void onSuccess(Response<CommonResponse<NewsNumberModel>> response) {
                            // The four counts below follow one rule: a value above zero shows as
                            // its number, e.g. 3 displays "3", while zero or a negative value
                            // hides the badge with GONE so it takes no space.
                            NewsNumberModel numberModel = response.body().Data;
                            if (numberModel.getNotPay() > 0) {
                                tvPaymentNumber.setVisibility(View.VISIBLE);
                                tvPaymentNumber.setText(String.valueOf(numberModel.getNotPay()));
                            } else {
                                tvPaymentNumber.setVisibility(View.GONE);
                            }
                            if (numberModel.getNotDeliver() > 0) {
                                tvSendgoodsNumber.setVisibility(View.VISIBLE);
                                tvSendgoodsNumber.setText(String.valueOf(numberModel.getNotDeliver()));
                            } else {
                                tvSendgoodsNumber.setVisibility(View.GONE);
                            }
                            if (numberModel.getNotTakeOver() > 0) {
                                tvReceivingNumber.setVisibility(View.VISIBLE);
                                tvReceivingNumber.setText(String.valueOf(numberModel.getNotTakeOver()));
                            } else {
                                tvReceivingNumber.setVisibility(View.GONE);
                            }

                            if (numberModel.getNotEvaluate() > 0) {
                                tvEvaluateNumber.setVisibility(View.VISIBLE);
                                tvEvaluateNumber.setText(String.valueOf(numberModel.getNotEvaluate()));
                            } else {
                                tvEvaluateNumber.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            // On the signed-out path no request is made, and every view the signed-in path writes
            // is reset, so values from an earlier signed-in load are replaced.
            headPortrait.setImageResource(R.drawable.icon_place_commodity);
            ivSex.setImageResource(R.drawable.icon_mine_man);
            tvName.setText("登录/注册");
            tvCurrentGrade.setText("当前等级");
            // The badge goes back to the same copper icon used as the placeholder during signed-in
            // loading.
            ivGrade.setImageResource(R.drawable.icon_mine_copper);
            tvPaymentNumber.setVisibility(View.GONE);
            tvSendgoodsNumber.setVisibility(View.GONE);
            tvReceivingNumber.setVisibility(View.GONE);
            tvEvaluateNumber.setVisibility(View.GONE);
        }
    }

    /**
     * These ids must match the listeners the binder attaches; all of them reach this one method
     * and are told apart in the switch.
     */
    @OnClick({R.id.tv_address, R.id.iv_news, R.id.tv_mine_wallet, R.id.tv_present_exchange, R.id.tv_mine_collect, R.id.tv_integral_mall, R.id.head_portrait, R.id.system_setting, R.id.rl_all_order, R.id.rl_payment, R.id.rl_sendgoods, R.id.rl_receiving, R.id.rl_evaluate})
    public void onViewClicked(View view) {
        // Every case except system_setting checks sign-in first and opens LoginActivity when no
        // user is signed in. An id with no case falls through the switch and does nothing.
        switch (view.getId()) {
            //地址管理
            case R.id.tv_address:
                if (Navigator.isLoggedIn()) {
                    Intent intent = new Intent(context, AddressManageActivity.class);
                    // The extra "flags" with value "personal" is passed to AddressManageActivity,
                    // which reads it there.
                    intent.putExtra("flags", "personal");
                    startActivity(intent);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            //消息通知
            case R.id.iv_news:
                if (Navigator.isLoggedIn()) {
                    Navigator.start(context, MessageActivity.class);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            //个人中心
            case R.id.head_portrait:
                if (Navigator.isLoggedIn()) {
                    Navigator.start(context, PersonageDatumActivity.class);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            //设置中心
            case R.id.system_setting:
                // Settings opens without a sign-in check, unlike every other entry.
                Navigator.start(context, SettingCentreActivity.class);
                break;
            //我的订单
            case R.id.rl_all_order:
                if (Navigator.isLoggedIn()) {
                    // The integer given to AllOrderActivity.start differs per row: 0 here for all
                    // orders, then 1 to 4 for the payment, send-goods, receiving and evaluate rows
                    // below.
                    AllOrderActivity.start(context, 0);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            //待付款
            case R.id.rl_payment:
                if (Navigator.isLoggedIn()) {
                    AllOrderActivity.start(context, 1);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            //待发货
            case R.id.rl_sendgoods:
                if (Navigator.isLoggedIn()) {
                    AllOrderActivity.start(context, 2);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            //已发货
            case R.id.rl_receiving:
                if (Navigator.isLoggedIn()) {
                    AllOrderActivity.start(context, 3);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            //待评价
            case R.id.rl_evaluate:
                if (Navigator.isLoggedIn()) {
                    AllOrderActivity.start(context, 4);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            //我的钱包
            case R.id.tv_mine_wallet:
                if (Navigator.isLoggedIn()) {
                    Navigator.start(context, MineWalletActivity.class);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            //礼品兑换
            case R.id.tv_present_exchange:
                if (Navigator.isLoggedIn()) {
                    Navigator.start(context, PresentExchangeActivity.class);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            //我的收藏
            case R.id.tv_mine_collect:
                if (Navigator.isLoggedIn()) {
                    Navigator.start(context, MineCollectActivity.class);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            //积分商城
            case R.id.tv_integral_mall:
                if (Navigator.isLoggedIn()) {
                    Navigator.start(context, IntegralMallActivity.class);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
        }
    }
}
