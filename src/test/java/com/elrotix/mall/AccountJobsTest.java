/*
 * Drives the account screens through Robolectric against ApiServer, which is reset before every
 * test: logging in by phone, WeChat and QQ, registering, resetting a password, the Mine tab's
 * badges and logout, and editing the profile and avatar, then the field rules and the login gate
 * on Mine's entries. Each test opens Main on its Mine tab, taps through screens, and checks
 * toasts, shown text, the user id kept in PrefsManager and the user state ApiServer holds. The
 * field main is shared, so backToMain can bring back the same Main after screens opened over it
 * close.
 */
package com.elrotix.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.ui.home.RegisterAndForgetActivity;
import com.elrotix.mall.ui.mine.AddressManageActivity;
import com.elrotix.mall.ui.mine.AllOrderActivity;
import com.elrotix.mall.ui.mine.IntegralMallActivity;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.ui.mine.MineCollectActivity;
import com.elrotix.mall.ui.mine.MineWalletActivity;
import com.elrotix.mall.ui.mine.PersonageDatumActivity;
import com.elrotix.mall.ui.mine.PresentExchangeActivity;
import com.elrotix.mall.ui.mine.SettingCentreActivity;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.yalantis.ucrop.UCrop;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;


import stub.server.ApiServer;

/** Jobs 22-27 (log in by phone, WeChat, QQ; register; reset the password; the Mine tab; the profile), and their rules. */
public class AccountJobsTest extends JobTest {

    /**
     * The demo account's phone; with password 123456 it logs in as the user whose nickname is 品酒师,
     * and its id comes from ApiServer.userId.
     */
    private static final String DEMO = "13800138000";

    /**
     * Set by mineTab and reused by backToMain, so backToMain needs an earlier mineTab call in the
     * same test.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void freshServer() {
        // Each test starts from a fresh server, so accounts, orders and SMS codes made by one test
        // do not carry into the next.
        ApiServer.reset();
    }

    // ---- jobs ----

    @Test
    public void logsInWithPhoneAndPassword() throws ReflectiveOperationException {
        // The request list is taken before anything is sent; overHttps later looks in it for the
        // named API call.
        List<okhttp3.Request> sent = requests();
        LoginActivity login = openLogin();
        type(login, R.id.ed_input_phone, DEMO);
        type(login, R.id.ed_input_password, "654321");
        click(login, R.id.tv_login);
        // 654321 is the wrong password: the error toast shows and the login screen stays open for
        // a retry.
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());

        type(login, R.id.ed_input_password, "123456");
        click(login, R.id.tv_login);
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        // A successful login stores the server's user id as a string under user_id and the typed
        // phone under user_phone.
        assertEquals(String.valueOf(ApiServer.userId(DEMO)), uid());
        assertEquals(DEMO, PrefsManager.getInstance().getString("user_phone"));
        overHttps(sent, "Login");
        // Back on Mine, the header must now show the account's nickname and grade instead of the
        // logged-out labels.
        MainActivity mine = backToMain();
        assertEquals("品酒师", text(mine, R.id.tv_name));
        assertEquals("白银会员", text(mine, R.id.tv_current_grade));
    }

    @Test
    public void logsInWithWechat() throws ReflectiveOperationException {
        List<okhttp3.Request> sent = requests();
        LoginActivity login = openLogin();
        // Without WeChat installed the tap only toasts.
        click(login, R.id.wechat_login);
        assertEquals("您还未安装微信客户端", toast());

        installWeChat();
        click(login, R.id.wechat_login);
        // Once WeChat is installed, the tap starts an activity in WeChat's package; its extras
        // rebuild the SendAuth.Req so the requested scope can be checked.
        Intent toWechat = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(toWechat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        // The same response object is sent twice: first as a user cancel, which must leave user_id
        // empty, then as ERR_OK with a code, which logs in.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        open(WXEntryActivity.class, weChatAnswer(toWechat, resp, WXEntryActivity.class));
        assertEquals("", uid());
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        open(WXEntryActivity.class, weChatAnswer(toWechat, resp, WXEntryActivity.class));
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        JsonObject user = ApiServer.userState(uid());
        // An account made from a WeChat login keeps an OpenKey prefixed wechat:, and Mine shows
        // the nickname the server holds for it.
        assertTrue(user.get("OpenKey").getAsString().startsWith("wechat:"));
        overHttps(sent, "WechatLogin");
        assertEquals(user.get("NickName").getAsString(), text(backToMain(), R.id.tv_name));
    }

    @Test
    public void logsInWithQq() throws Exception {
        List<okhttp3.Request> sent = requests();
        LoginActivity login = openLogin();
        click(login, R.id.qq_login);
        assertEquals("QQ登录失败", toast()); // QQ is not installed here

        // Queues what the QQ login and user-info calls return on the next tap: an open id and
        // token, then a profile whose gender 女 must be stored as 2 and whose nickname Mine must
        // show.
        Tencent.setNextResult(new JSONObject().put("openid", "QQ-OPEN-1").put("access_token", "qq-token")
                .put("expires_in", "7776000"));
        UserInfo.setNextResult(new JSONObject().put("nickname", "QQ酒友").put("figureurl_qq_2", "http://q.qlogo.cn/100")
                .put("gender", "女").put("province", "广东").put("city", "深圳"));
        click(login, R.id.qq_login);
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        JsonObject user = ApiServer.userState(uid());
        // The OpenKey is qq: followed by the open id, QQ-OPEN-1 here.
        assertEquals("qq:QQ-OPEN-1", user.get("OpenKey").getAsString());
        overHttps(sent, "QQLogin");
        assertEquals(2, user.get("Gender").getAsInt());
        assertEquals("QQ酒友", text(backToMain(), R.id.tv_name));
    }

    @Test
    public void registersWithAnSmsCode() throws ReflectiveOperationException {
        List<okhttp3.Request> sent = requests();
        LoginActivity login = openLogin();
        click(login, R.id.tv_register);
        // Register replaces the login screen: login finishes as the registration screen, titled
        // 注册, opens.
        RegisterAndForgetActivity register = follow(login, RegisterAndForgetActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("注册", text(register, R.id.tv_header_title));

        String phone = "13900139000";
        type(register, R.id.ed_input_phone, phone);
        click(register, R.id.send_code);
        assertEquals("发送验证码成功!", toast());
        // After a code is sent, the button text turns into a countdown that starts with an opening
        // bracket and a space.
        assertTrue(text(register, R.id.send_code).startsWith("( "));
        String code = ApiServer.lastSmsCode(phone);
        // Picks a code sure to differ from the one sent: 111111 when the real code is 000000,
        // otherwise 000000, so the wrong-code toast is certain.
        type(register, R.id.ed_verify_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.ed_setting_password, "wine2024");
        click(register, R.id.btn_compile);
        assertEquals("验证码错误", toast());
        assertFalse(register.isFinishing());

        type(register, R.id.ed_verify_code, code);
        click(register, R.id.btn_compile);
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        assertEquals(String.valueOf(ApiServer.userId(phone)), uid());
        // Registering sends three calls, each over HTTPS: the SMS code, the registration, then a
        // login that sets user_id.
        for (String name : List.of("GetPhoneMessage", "Regeister", "Login")) {
            overHttps(sent, name);
        }
        // A freshly registered account shows the default nickname 商城用户.
        assertEquals("商城用户", text(backToMain(), R.id.tv_name));
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithIt() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_password);
        // Unlike register, the forgotten-password screen leaves login open, so the new password is
        // typed back into it afterwards.
        RegisterAndForgetActivity forget = follow(login, RegisterAndForgetActivity.class);
        assertEquals("忘记密码", text(forget, R.id.tv_header_title));
        type(forget, R.id.ed_input_phone, DEMO);
        click(forget, R.id.send_code);
        type(forget, R.id.ed_verify_code, ApiServer.lastSmsCode(DEMO));
        // short has 5 characters and is refused with the more-than-6 message; newwine88 has 9 and
        // is accepted.
        type(forget, R.id.ed_setting_password, "short");
        click(forget, R.id.btn_compile);
        assertEquals("请输入大于6位数的密码!", toast());

        type(forget, R.id.ed_setting_password, "newwine88");
        click(forget, R.id.btn_compile);
        assertEquals("密码修改成功", toast());
        assertTrue(forget.isFinishing());

        assertFalse(login.isFinishing());
        type(login, R.id.ed_input_phone, DEMO);
        type(login, R.id.ed_input_password, "newwine88");
        click(login, R.id.tv_login);
        assertEquals("登录成功", toast());
        assertEquals(String.valueOf(ApiServer.userId(DEMO)), uid());
    }

    @Test
    public void mineTabShowsTheUserAndOrderCountsThenLogsOut() {
        logIn("1001");
        // placeDemoOrders leaves two unpaid orders and one shipped, so the badges read 2 to pay
        // and 1 to receive, while the send and evaluate badges are hidden rather than showing 0.
        placeDemoOrders();
        MainActivity mine = mineTab();
        assertEquals("品酒师", text(mine, R.id.tv_name));
        assertEquals("白银会员", text(mine, R.id.tv_current_grade));
        assertEquals("2", text(mine, R.id.tv_payment_number));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_sendgoods_number).getVisibility());
        assertEquals("1", text(mine, R.id.tv_receiving_number));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_evaluate_number).getVisibility());

        click(mine, R.id.system_setting);
        SettingCentreActivity settings = follow(mine, SettingCentreActivity.class);
        // Logging out from settings finishes that screen and clears user_id to an empty string.
        click(settings, R.id.tv_logout);
        assertTrue(settings.isFinishing());
        assertEquals("", uid());
        mine = backToMain();
        assertEquals("登录/注册", text(mine, R.id.tv_name));
        assertEquals("当前等级", text(mine, R.id.tv_current_grade));
        // After logout every order badge is hidden, and the header is back to its login prompt and
        // grade label.
        for (int badge : new int[] {R.id.tv_payment_number, R.id.tv_sendgoods_number, R.id.tv_receiving_number, R.id.tv_evaluate_number}) {
            assertEquals(View.GONE, mine.findViewById(badge).getVisibility());
        }
    }

    @Test
    public void editsTheProfileAndTheAvatarFromTheAlbum() throws IOException {
        logIn("1001");
        MainActivity mine = mineTab();
        ImageView head = mine.findViewById(R.id.head_portrait);
        // Before any avatar is set, the header shows the placeholder drawable; the end of the test
        // checks it has been replaced.
        assertEquals(R.drawable.icon_place_commodity, shadowOf(head.getDrawable()).getCreatedFromResId());
        PersonageDatumActivity profile = openProfile(mine);
        assertEquals("品酒师", text(profile, R.id.ed_nick_name));
        assertEquals("男", text(profile, R.id.tv_gender));
        assertEquals("138 0013 8000", text(profile, R.id.ed_phone));

        click(profile, R.id.rl_sex);
        Dialog genders = ShadowDialog.getLatestDialog();
        // Dragging the gender wheel up one row moves from 男 to 女, and confirming writes it to the
        // form.
        dragUpOneRow(genders.findViewById(R.id.selete_gender));
        click(genders.findViewById(R.id.tv_enter));
        assertEquals("女", text(profile, R.id.tv_gender));

        click(profile, R.id.rl_address);
        Dialog regions = ShadowDialog.getLatestDialog();
        // Moving the province wheel one row and confirming shows the province, city and district
        // names joined with no separator.
        dragUpOneRow(regions.findViewById(R.id.selete_province));
        click(regions.findViewById(R.id.selete_city_enter));
        assertEquals("上海市上海市黄浦区", text(profile, R.id.tv_show_address));

        Intent album = choosePhoto(profile, R.id.btn_picture);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album answer is a file URI in the cache dir with a real JPEG written behind it, so
        // the picked image exists on disk.
        Uri picked = Uri.fromFile(new File(profile.getCacheDir(), "album.jpg"));
        writeImage(picked);
        // Hands the picker's result to the profile screen as if the album returned that URI;
        // settle runs before the crop intent is inspected.
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        crop(profile, picked, Activity.RESULT_OK);

        // An empty nickname is refused with a toast and the screen stays open; only a non-empty
        // one saves.
        type(profile, R.id.ed_nick_name, "");
        click(profile, R.id.tv_complete);
        assertEquals("请输入姓名", toast());
        type(profile, R.id.ed_nick_name, "老酒鬼");
        click(profile, R.id.tv_complete);
        assertTrue(profile.isFinishing());
        // The server must now hold the new nickname, gender 2 for 女, RegionId 310101 with the full
        // address text, and an avatar path under /upload/avatar/.
        JsonObject user = ApiServer.userState("1001");
        assertEquals("老酒鬼", user.get("NickName").getAsString());
        assertEquals(2, user.get("Gender").getAsInt());
        assertEquals(310101, user.get("RegionId").getAsInt());
        assertEquals("上海市上海市黄浦区", user.get("Address").getAsString());
        assertTrue(user.get("Avatar").getAsString().startsWith("/upload/avatar/"));

        mine = backToMain();
        assertEquals("老酒鬼", text(mine, R.id.tv_name));
        assertEquals(-1, shadowOf(head.getDrawable()).getCreatedFromResId()); // the downloaded avatar
    }

    @Test
    public void aCityWithoutDistrictsIsSavedAsTheProfileRegion() throws ReflectiveOperationException {
        logIn("1001");
        // GetArea answers an empty list, so the region dialog has no districts; confirming saves
        // the city itself, with RegionId 110100 and only province and city in the address.
        answer("GetArea", "{\"Code\":0,\"Msg\":\"成功\",\"Data\":[]}");
        PersonageDatumActivity profile = openProfile(mineTab());
        click(profile, R.id.rl_address);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.selete_city_enter));
        assertEquals("北京市北京市", text(profile, R.id.tv_show_address));
        click(profile, R.id.tv_complete);
        assertTrue(profile.isFinishing());
        JsonObject user = ApiServer.userState("1001");
        assertEquals("北京市北京市", user.get("Address").getAsString());
        assertEquals(110100, user.get("RegionId").getAsInt());
    }

    @Test
    public void aProfileUpdateThatTimesOutKeepsTheScreenOpen() throws ReflectiveOperationException {
        logIn("1001");
        // UpdateUserInfo will time out: the profile screen must stay open, its progress dialog
        // must be closed, and the server keeps the old nickname.
        timeOut("UpdateUserInfo");
        PersonageDatumActivity profile = openProfile(mineTab());
        type(profile, R.id.ed_nick_name, "老酒鬼");
        click(profile, R.id.rl_address);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.selete_city_enter));
        click(profile, R.id.tv_complete);
        assertFalse(profile.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("品酒师", ApiServer.userState("1001").get("NickName").getAsString());
    }

    @Test
    public void avatarFromTheCameraGoesToTheCropAndAFailedCropIsReported() throws IOException {
        logIn("1001");
        PersonageDatumActivity profile = openProfile(mineTab());
        Intent camera = choosePhoto(profile, R.id.btn_takephoto);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its output URI; the camera answers with no data, so that URI is
        // what the crop must be asked to crop.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        // The crop answers UCrop.RESULT_ERROR without writing an image, which must produce the
        // crop-error toast.
        crop(profile, photo, UCrop.RESULT_ERROR);
        assertEquals("裁剪出错，请重新选择图片!", toast());
    }

    // ---- rules ----

    @Test
    public void phoneAndRequiredFieldsAreCheckedOnLoginAndRegister() {
        LoginActivity login = openLogin();
        TextView phone = login.findViewById(R.id.ed_input_phone);
        View button = login.findViewById(R.id.tv_login);
        // Digits are appended one at a time so the phone field's formatter runs on each: 10 digits
        // show as 138 0013 800, grouped 3-4-3, and the 11th makes 138 0013 8000.
        for (char digit : "1380013800".toCharArray()) {
            phone.append(String.valueOf(digit));
        }
        assertEquals("138 0013 800", phone.getText().toString());
        // Login stays disabled until both phone and password are non-empty; a 10-digit phone still
        // enables it, and the phone is only checked on the tap.
        assertFalse(button.isEnabled());
        type(login, R.id.ed_input_password, "123456");
        assertTrue(button.isEnabled());
        click(button);
        assertEquals("手机号码有误，请重新输入!", toast());
        phone.append("0");
        assertEquals("138 0013 8000", phone.getText().toString());
        // Clearing the password disables login again even though the phone is now valid.
        type(login, R.id.ed_input_password, "");
        assertFalse(button.isEnabled());

        click(login, R.id.tv_register);
        RegisterAndForgetActivity register = follow(login, RegisterAndForgetActivity.class);
        View send = register.findViewById(R.id.send_code);
        View done = register.findViewById(R.id.btn_compile);
        assertFalse(send.isEnabled());
        // 12800138000 has 11 digits, which enables send, but it is still refused as a phone number
        // and no SMS code is recorded for it.
        type(register, R.id.ed_input_phone, "12800138000");
        assertTrue(send.isEnabled());
        click(send);
        assertEquals("手机号码有误，请重新输入!", toast());
        assertNull(ApiServer.lastSmsCode("12800138000"));
        type(register, R.id.ed_verify_code, "123456");
        // Finishing needs phone, code and password all filled; while the password is empty the
        // button stays disabled.
        assertFalse(done.isEnabled());
        type(register, R.id.ed_setting_password, "wine2024");
        assertTrue(done.isEnabled());
    }

    @Test
    public void mineEntriesOpenLoginUntilLoggedInThenTheirScreens() {
        // The first seven entries map in order to the seven screens below; the last five all open
        // the order list.
        int[] entries = {R.id.tv_address, R.id.iv_news, R.id.head_portrait, R.id.tv_mine_wallet, R.id.tv_present_exchange,
                R.id.tv_mine_collect, R.id.tv_integral_mall, R.id.rl_all_order, R.id.rl_payment, R.id.rl_sendgoods,
                R.id.rl_receiving, R.id.rl_evaluate};
        Class<?>[] screens = {AddressManageActivity.class, MessageActivity.class, PersonageDatumActivity.class,
                MineWalletActivity.class, PresentExchangeActivity.class, MineCollectActivity.class, IntegralMallActivity.class};
        MainActivity mine = mineTab();
        // Logged out, each entry starts the login screen instead; settings is the exception and
        // opens without a user.
        for (int entry : entries) {
            assertEquals(LoginActivity.class.getName(), clickAndSeeStarted(mine, entry).getComponent().getClassName());
        }
        assertEquals(SettingCentreActivity.class.getName(), clickAndSeeStarted(mine, R.id.system_setting).getComponent().getClassName());

        logIn("1001");
        for (int i = 0; i < entries.length; i++) {
            Intent started = clickAndSeeStarted(mine, entries[i]);
            if (i < screens.length) {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
                assertEquals(i == 0 ? "personal" : null, started.getStringExtra("flags")); // the address list needs it
            } else {
                assertEquals(AllOrderActivity.class.getName(), started.getComponent().getClassName());
                // The order entries pass currentTab as the index minus 7: rl_all_order opens tab
                // 0, rl_payment 1, rl_sendgoods 2, rl_receiving 3, rl_evaluate 4.
                assertEquals(i - screens.length, started.getIntExtra("currentTab", -1));
            }
        }
    }

    // ---- steps ----

    /** The main screen on its Mine tab. */
    private MainActivity mineTab() {
        // Main is started with an explicit component, and the controller is kept in main for
        // backToMain.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent().setClassName("com.elrotix.mall", MainActivity.class.getName())).setup();
        settle();
        // The Mine tab is chosen only after settle, once Main's startup has run.
        click(main.get(), R.id.rd_mine);
        return main.get();
    }

    /** Back on the main screen once the screens opened over it are closed. */
    private MainActivity backToMain() {
        // Pausing and resuming the same activity replays its resume step, which is where the Mine
        // tab is expected to pick up a login or logout made on the screens above it.
        main.pause().resume();
        settle();
        return main.get();
    }

    private LoginActivity openLogin() {
        MainActivity mine = mineTab();
        // While logged out the avatar opens the login screen; openProfile relies on the same tap
        // opening the profile once logged in.
        click(mine, R.id.head_portrait);
        return follow(mine, LoginActivity.class);
    }

    private static PersonageDatumActivity openProfile(MainActivity mine) {
        click(mine, R.id.head_portrait);
        return follow(mine, PersonageDatumActivity.class);
    }

    private static Intent clickAndSeeStarted(Activity activity, int id) {
        click(activity, id);
        // getNextStartedActivity takes the intent off the shadow's queue, so each click is checked
        // against what it started, and null means nothing started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String uid() {
        // An empty string here means no user is logged in.
        return PrefsManager.getInstance().getString("user_id");
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView or a subclass; the cast fails otherwise.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    /** Taps the avatar (camera and storage allowed), then album or camera in the sheet; returns the started picker. */
    private static Intent choosePhoto(Activity profile, int source) {
        // Granting at the application level means the permission check made by the profile screen
        // passes before the sheet opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.rl_head_portrait);
        click(ShadowDialog.getLatestDialog().findViewById(source));
        // The picker is started for a result, and its intent is what receiveResult later needs to
        // route the answer back.
        return shadowOf(profile).getNextStartedActivityForResult().intent;
    }

    /** Plays the crop screen: it must crop {@code source}; it writes its output and answers {@code result}. */
    private static void crop(Activity activity, Uri source, int result) throws IOException {
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop must be given the picked or captured image as its data URI.
        assertEquals(source, crop.getData());
        // Only a successful crop writes a file at the output URI; an error answer leaves it
        // absent.
        if (result == Activity.RESULT_OK) {
            writeImage(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        }
        shadowOf(activity).receiveResult(crop, result, new Intent());
        settle();
    }

    private static void writeImage(Uri fileUri) throws IOException {
        try (OutputStream out = new FileOutputStream(fileUri.getPath())) {
            // A 64 by 64 blank bitmap saved as JPEG at quality 90 gives a small but valid image;
            // the URI must be a file URI, since only its path is used.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }


    /** The demo user's orders, placed through the API: two unpaid, one paid with a gift card and shipped. */
    private static void placeDemoOrders() {
        // The address goes in first because orders need an AddressID, read back from the user's
        // first saved address.
        assertEquals("添加成功", api("AddUserAddress", "UserID", 1001, "Name", "王先生", "Telphone", DEMO, "Address", "建国路1号",
                "RegionID", 110105));
        String address = ApiServer.userState("1001").getAsJsonArray("addresses").get(0).getAsJsonObject().get("SAId").getAsString();
        api("ExchangeGiftCard", "UserID", 1001, "Snumber", "GC2024B0003");
        // Three orders of one unit of product 106: the first two use no gift card and the third
        // passes gift card id 3.
        for (int giftCard : new int[] {0, 0, 3}) {
            assertEquals("下单成功", api("CreateOrder", "UserID", 1001, "AddressID", address, "ProductList", 106,
                    "ProductNumber", 1, "GiftCardID", giftCard));
        }
        // Ships the order at the head of the user's order list and requires shipOrder to report
        // success.
        assertTrue(ApiServer.shipOrder(ApiServer.userState("1001").getAsJsonArray("orders").get(0).getAsJsonObject()
                .get("OrderNo").getAsInt()));
    }

}
