/*
 * Lets the stored user review one ordered product. initData reads the product and order from the
 * launch intent and shows the product's image and name. The footer button opens a multi-image
 * picker, and each picked image is uploaded at once as Base64, with the server's returned address
 * collected in imageBuffer. Three rating bars feed star counts through onRatingChanged. On submit,
 * onViewClicked checks the text and the stars, joins the collected addresses and posts the review.
 * One loading dialog is shared by the uploads and the submission, and initData must run first
 * because it creates the adapter and the dialog.
 */
package com.elrotix.mall.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonResponseCallback;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.IpUtils;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.IssueEvaluateAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.IssueImgModel;
import com.elrotix.mall.widget.CommonDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the footer click, the three rating bars and the thumbnail grid, so
 * onClick, onRatingChanged and onItemClick each serve one source.
 */
public class IssueEvaluateActivity extends BaseActivity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.correspond_rating_bar)
    RatingBar correspondRatingBar;
    @Bind(R.id.quality_rating_bar)
    RatingBar qualityRatingBar;
    @Bind(R.id.speed_rating_bar)
    RatingBar speedRatingBar;
    @Bind(R.id.ed_input_evaluate)
    EditText edInputEvaluate;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private Intent intent;
    /**
     * Both default to 0 when the launch intent lacks the extra.
     */
    private int productId, orderId;
    private String imageSrc, productName;
    private IssueEvaluateAdapter adapter;
    /**
     * Holds the last picker result. It is passed back into the picker so earlier choices stay
     * ticked, and it also backs the preview. It is replaced as a whole on each successful pick.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Shared by every upload and by the submit request; the uploading counter decides when the
     * uploads dismiss it.
     */
    private CommonDialog loadingDialog;
    //描述相符
    private int describeStar = 0;
    //商品质量
    private int qualityStar = 0;
    //物流速度
    private int logisticsStar = 0;
    //评价图片
    private String reviewImages = "";
    //图片缓冲区
    private StringBuffer imageBuffer = new StringBuffer();
    //上传中的图片数
    private int uploading = 0;

    /**
     * The key "orderID" differs in case from the parameter name and has to match the key read in
     * initData, which falls back to 0 for a missing int.
     */
    public static void start(Context context, int productId, int orderId, String imageSrc, String productName) {
        Intent intent = new Intent(context, IssueEvaluateActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("orderID", orderId);
        intent.putExtra("imageSrc", imageSrc);
        intent.putExtra("productName", productName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_evaluate;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        intent = getIntent();
        productId = intent.getIntExtra("productId", 0);
        orderId = intent.getIntExtra("orderID", 0);
        imageSrc = intent.getStringExtra("imageSrc");
        productName = intent.getStringExtra("productName");
        loadingDialog = new CommonDialog(activity);
        // The add-image footer is inflated without a parent and attached to the adapter below. A
        // click on its ll_uploading view reaches onClick in this activity.
        View addImageFooter = LayoutInflater.from(activity).inflate(R.layout.layout_add_img, null);
        addImageFooter.findViewById(R.id.ll_uploading).setOnClickListener(this);
        tvTitle.setText(productName);
        // imageSrc is appended to the shop host as a path; if it is null, Java string
        // concatenation yields the host followed by "null".
        ImageLoader.load(activity, "http://app.shop.example" + imageSrc, R.drawable.icon_place_commodity, ivImg);
        //五星监听
        correspondRatingBar.setOnRatingBarChangeListener(this);
        qualityRatingBar.setOnRatingBarChangeListener(this);
        speedRatingBar.setOnRatingBarChangeListener(this);
        // Four columns, matching the picker's four-per-row grid set in onClick.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        // Starts with no data; thumbnails arrive only from onActivityResult through setNewData.
        adapter = new IssueEvaluateAdapter(null);
        recyclerView.setAdapter(adapter);
        // Places the add-image footer in the grid as one more cell after the thumbnails instead of
        // letting it span a full row.
        adapter.setFooterViewAsFlow(true);
        adapter.setFooterView(addImageFooter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Only successful results are handled. A cancelled pick leaves selectedMedia, the grid and
     * imageBuffer untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    adapter.setNewData(selectedMedia);
                    adapter.notifyDataSetChanged();
                    // 重新选择后所有图片会再次上传，清空旧的图片地址
                    imageBuffer.setLength(0);
                    // Each image gets its own request, so three picks start three uploads at once.
                    // Their addresses are appended in whatever order the responses finish, which
                    // may differ from the order of selection.
                    for (LocalMedia localMedia : selectedMedia) {
                        //根据地址转为btimap
                        Bitmap bm = BitmapFactory.decodeFile(localMedia.getCompressPath());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        OkGo.<CommonResponse<IssueImgModel>>post("https://app.shop.example/api/App/UploadReviewImage")
                                .tag(this)
                                .cacheMode(CacheMode.NO_CACHE)
                                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                                .params("Base64Image", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT))
                                .execute(new GsonResponseCallback<CommonResponse<IssueImgModel>>() {
                                    @Override
                                    public void onError(Response<CommonResponse<IssueImgModel>> response) {
                                        ToastUtil.show(response.getException().getMessage());
                                    }

                                    @Override
                                    public void onFinish() {
                                        // The uploads share one dialog: the last one to finish
                                        // closes it.
                                        if (--uploading == 0) {
                                            loadingDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onStart(Request<CommonResponse<IssueImgModel>, ? extends Request> request) {
                                        // Post-increment means only the upload that moves the
                                        // counter from 0 to 1 opens the dialog. For example, three
                                        // uploads raise the counter to 3, and each onFinish lowers
                                        // it again.
                                        if (uploading++ == 0) {
                                            loadingDialog.toggle();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Response<CommonResponse<IssueImgModel>> response) {
                                        // Each address is followed by a comma; the submit step
                                        // strips the final one.
                                        imageBuffer.append(response.body().Data.getAvatarImage() + ",");
                                    }
                                });
                    }
                    break;
            }
        }
    }

    //添加图片
    @Override
    public void onClick(View v) {
        // 进入相册
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(5)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)// 同步压缩
                .isGif(false)// 是否显示gif图片 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectedMedia)// 传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onDestroy() {
        // Removes the picker's cache files before the activity is torn down.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }

    //图片预览
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes selectedMedia directly. This lines up with the grid because the adapter
        // was given the same list through setNewData and the footer sits after the thumbnails.
        PictureSelector.create(activity).externalPicturePreview(position, selectedMedia);
    }

    //五星评论监听
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Ratings are truncated to whole stars, so 3.5 stores 3 and anything below 1 stores 0. The
        // submit check treats 0 as unrated.
        switch (ratingBar.getId()) {
            case R.id.correspond_rating_bar:
                describeStar = (int) rating;
                break;
            case R.id.quality_rating_bar:
                qualityStar = (int) rating;
                break;
            case R.id.speed_rating_bar:
                logisticsStar = (int) rating;
                break;
        }
    }

    /**
     * Handles the back and submit buttons whose debounced listeners are set by the view binder.
     */
    @OnClick({R.id.home_back, R.id.btn_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.btn_issue:
                // Text that is only whitespace trims to empty and is rejected just like no text.
                String evaluate = edInputEvaluate.getText().toString().trim();
                if (TextUtils.isEmpty(evaluate)) {
                    ToastUtil.show("请输入评价内容");
                    return;
                }
                // All three ratings must be at least one whole star.
                if (describeStar == 0 || qualityStar == 0 || logisticsStar == 0) {
                    ToastUtil.show("请评星");
                    return;
                }
                // Example: uploads that returned a.jpg and b.jpg leave "a.jpg,b.jpg,", which
                // becomes "a.jpg,b.jpg" once the last character is dropped.
                reviewImages = imageBuffer.toString();
                if (!TextUtils.isEmpty(reviewImages)) {
                    reviewImages = reviewImages.substring(0, reviewImages.length() - 1);
                } else {
                    // When no image address was collected, the literal "no" is sent as the image
                    // field.
                    reviewImages = "no";
                }
                // DescribeStar comes from the description bar, ProductStars from the quality bar
                // and LogisticsStar from the speed bar. The IpUtils result is sent along with the
                // user id read from preferences.
                OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/AddProductsReviews")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("ProductID", productId)
                        .params("UserID", PrefsManager.getInstance().getString("user_id"))
                        .params("Message", evaluate)
                        .params("IpAddress", IpUtils.getIpAddress(true))
                        .params("ProductStars", qualityStar)
                        .params("LogisticsStar", logisticsStar)
                        .params("DescribeStar", describeStar)
                        .params("OrderID", orderId)
                        .params("OrderProductID", productId)
                        .params("ReviewImage", reviewImages)
                        .execute(new GsonResponseCallback<CommonResponse<String>>() {
                            @Override
                            public void onError(Response<CommonResponse<String>> response) {
                                ToastUtil.show(response.getException().getMessage());
                            }

                            @Override
                            public void onFinish() {
                                // Runs after either success or error, so the dialog closes in both
                                // cases.
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                loadingDialog.toggle();
                            }

                            @Override
                            public void onSuccess(Response<CommonResponse<String>> response) {
                                ToastUtil.show(response.body().Msg);
                                // The screen closes only on success; after an error the user stays
                                // on it with the text and ratings intact.
                                activity.finish();
                            }
                        });
                break;
        }
    }
}
