/*
 * Hosts the app's four tab screens and its update flow. initData sets the first-login flag and
 * creates the home, classify, cart and mine fragments. It loads them together with home shown, and
 * radio changes swap the visible one. It also posts the current version to the update endpoint. A
 * successful reply opens a dialog whose confirm button requests storage permission, downloads the
 * package, checks that it is signed like the installed app, and opens the installer.
 */
package com.elrotix.mall.ui.app;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.ActivityStack;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.fragment.ClassifyFragment;
import com.elrotix.mall.fragment.HomeFragment;
import com.elrotix.mall.fragment.MineFragment;
import com.elrotix.mall.fragment.ShopCartFragment;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.AppUpdateModel;
import com.elrotix.mall.widget.CommonDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {

    @Bind(R.id.rg_navigation)
    RadioGroup rgNavigation;
    @Bind(R.id.rd_home)
    RadioButton rdHome;
    @Bind(R.id.rd_mine)
    RadioButton rdMine;
    private HomeFragment homeFragment; //首页
    private ClassifyFragment classifyFragment; //分类
    private ShopCartFragment shopCartFragment;// 购物车
    private MineFragment mineFragment; // 我的
    private SupportFragment currentFragment;
    private SupportFragment lastFragment;
    /**
     * Set in initData so other code can reach the live activity through getInstance; it is null
     * until initData first runs.
     */
    private static MainActivity instance;
    /**
     * Milliseconds of the last back press that showed the exit hint; starts at 0.
     */
    private long lastBackPressTime; //退出时间
    /**
     * Filled from the update reply and read later by downloadApk for the version and the file
     * path.
     */
    private AppUpdateModel appUpdateModel;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog. An ordinary denial does nothing, and
        // confirming the update again asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale(getString(R.string.app_update)).setTitle("温馨提示")
                    .setPositiveButton("去设置").setNegativeButton("取消").setRequestCode(1002).build().show();
        }
    }

    @Override
    protected void initData() {
        // This flag makes SplashActivity open this screen on later launches instead of
        // WelcomeActivity.
        PrefsManager.getInstance().putBoolean("isfirstlogin", true);
        instance = this;
        homeFragment = new HomeFragment();
        classifyFragment = new ClassifyFragment();
        shopCartFragment = new ShopCartFragment();
        mineFragment = new MineFragment();
        // lastFragment starts as home because index 0 of loadMultipleRootFragment is shown first,
        // so the first tab change hides home.
        lastFragment = homeFragment;
        loadMultipleRootFragment(R.id.mian_contents, 0, homeFragment, classifyFragment,
                shopCartFragment, mineFragment);
        rgNavigation.setOnCheckedChangeListener(instance);
        // The version string must parse as a double, e.g. "1.2" becomes 1.2, while "1.2.3" makes
        // parseDouble throw before the request is sent. NO_CACHE forces a fresh answer each
        // launch.
        OkGo.<CommonResponse<AppUpdateModel>>post("https://app.mall.example/api/App/UpdateSoft")
                .tag(this).cacheMode(CacheMode.NO_CACHE)
                .params("Version", Double.parseDouble(Navigator.getAppVersion()))
                .execute(new GsonCodeCallback<CommonResponse<AppUpdateModel>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<AppUpdateModel>> response) {
                        // Any successful reply shows the dialog. The model is kept in a field so
                        // downloadApk can still read it after the permission step.
                        appUpdateModel = response.body().Data;
                        final CommonDialog dialog = new CommonDialog(activity, R.layout.dialog_app_update, false);
                        View view = dialog.getContentView();
                        TextView tvVsionCode = view.findViewById(R.id.tv_vsion_code);
                        tvVsionCode.setText("发现新版本v" + appUpdateModel.getVersion());
                        TextView tvUpdateContents = view.findViewById(R.id.tv_update_contents);
                        tvUpdateContents.setText(appUpdateModel.getDescribe());
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The dialog closes first; the permission check then decides
                                // whether to download now or after the grant.
                                applyForPermission();
                            }
                        });
                        dialog.toggle();
                    }
                });
    }

    public static MainActivity getInstance() {
        return instance;
    }

    public void selectHomeTab() {
        rdHome.setChecked(true);
    }

    public void selectMineTab() {
        rdMine.setChecked(true);
    }

    /**
     * 拉起权限申请框
     */
    @AfterPermissionGranted(1002)
    private void applyForPermission() {
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(activity, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.app_update), 1002, perms);
        } else {
            downloadApk();
        }
    }

    private void downloadApk() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);//点击返回键不消失
        progressDialog.setCanceledOnTouchOutside(false);//点击窗口以外的区域不消失
        progressDialog.setTitle("正在下载更新中...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Saved in a shopapp folder on external storage and named from the version, e.g. version
        // 2.1 gives storeapp2.1.apk.
        String dir = Environment.getExternalStorageDirectory() + File.separator + "shopapp";
        String fileName = "storeapp" + appUpdateModel.getVersion() + ".apk";
        // FileUrl from the reply is appended straight to the host, so it needs its own leading
        // slash.
        OkGo.<File>get("http://app.mall.example" + appUpdateModel.getFileUrl())
                .execute(new FileCallback(dir, fileName) {

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Sizes are divided by 1024 so the dialog counts in kilobytes, e.g.
                        // 2,048,000 bytes total sets a max of 2000.
                        progressDialog.setMax((int) progress.totalSize / 1024);
                        progressDialog.setProgress((int) progress.currentSize / 1024);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // The package is installed only if the signature check passes; otherwise
                        // the file is deleted and a toast reports the failed check.
                        if (!isSignedAsThisApp(response.body())) {
                            response.body().delete();
                            ToastUtil.show("安装包校验失败");
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // From Android N a file Uri cannot be shared with another app, so a
                            // FileProvider content Uri is used. Its authority must match the
                            // provider declared as package name plus ".fileprovider".
                            Uri apkUri =
                                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", response.body());
                            //添加这一句表示对目标应用临时授权该Uri所代表的文件
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            startActivity(intent);
                        } else {
                            intent.setDataAndType(Uri.fromFile(response.body()), "application/vnd.android.package-archive");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        // onStart shows the dialog and onFinish closes it, so it closes whether
                        // the download succeeds or fails.
                        progressDialog.show();
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Returns true only when the file exists, parses as a package with this app's package name,
     * and carries the same set of signatures as the installed app. The set compare ignores order,
     * so {A,B} matches {B,A}, but {A} does not match {A,B}. Any missing data or a failed lookup
     * gives false.
     */
    private boolean isSignedAsThisApp(File apk) {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside these four cases leaves currentFragment at its previous value.
        switch (checkedId) {
            case R.id.rd_home:
                currentFragment = homeFragment;
                break;
            case R.id.rd_classify:
                currentFragment = classifyFragment;
                break;
            case R.id.rd_shopcart:
                currentFragment = shopCartFragment;
                break;
            case R.id.rd_mine:
                currentFragment = mineFragment;
                break;
        }
        showHideFragment(currentFragment, lastFragment);
        lastFragment = currentFragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result to EasyPermissions triggers onPermissionsGranted or
        // onPermissionsDenied and the annotated retry of applyForPermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermission的回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onBackPressedSupport() {//重写back键
        // A press more than 1000 ms after the last hint only shows the hint again, so the first
        // press always does. A press at t=5000 then t=5600 gives 600 ms, which calls
        // ActivityStack's exit.
        long now = System.currentTimeMillis();
        long spaceTime = now - lastBackPressTime;
        if (spaceTime > 1000) {
            lastBackPressTime = now;
            ToastUtil.show("再按一次退出程序");
        } else {
            ActivityStack.getInstance().exit();
        }
    }
}
