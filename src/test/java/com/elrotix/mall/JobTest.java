package com.elrotix.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.elrotix.mall.util.PrefsManager;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import stub.server.ApiServer;

/** Base of the job tests: the API stand-in in-process, and the steps a user takes on the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /** Each test starts as a new install: PrefsManager would keep the preferences of the test before. */
    @Before
    public void freshPreferences() throws ReflectiveOperationException {
        Field instances = PrefsManager.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((SimpleArrayMap<?, ?>) instances.get(null)).clear();
    }

    private static OkHttpClient plainClient;

    /** Runs every request the app sends through {@code interceptor} until the test ends: to see them, or to fail them. */
    public static void intercept(Interceptor interceptor) throws ReflectiveOperationException {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (plainClient == null) {
            plainClient = client;
        }
        setClient(client.newBuilder().addInterceptor(interceptor).build());
    }

    /** Makes each request to /api/App/{name} fail as a timeout does, with an exception that carries no message. */
    public static void timeOut(String name) throws ReflectiveOperationException {
        intercept(chain -> {
            if (chain.request().url().encodedPath().endsWith("/api/App/" + name)) {
                throw new java.net.SocketTimeoutException();
            }
            return chain.proceed(chain.request());
        });
    }

    /** Makes each request to /api/App/{name} get {@code json} as its reply, as a server that answered so would. */
    public static void answer(String name, String json) throws ReflectiveOperationException {
        intercept(chain -> {
            if (chain.request().url().encodedPath().endsWith("/api/App/" + name)) {
                return reply(chain.request(), json);
            }
            return chain.proceed(chain.request());
        });
    }

    /** Records each request the app sends from now on. */
    public static List<okhttp3.Request> requests() throws ReflectiveOperationException {
        List<okhttp3.Request> sent = new CopyOnWriteArrayList<>();
        intercept(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        });
        return sent;
    }

    /** The requests to /api/App/{name}: at least one was sent. */
    public static List<okhttp3.Request> to(List<okhttp3.Request> sent, String name) {
        List<okhttp3.Request> these = sent.stream().filter(r -> r.url().encodedPath().endsWith("/api/App/" + name)).toList();
        assertFalse(name + " was not sent", these.isEmpty());
        return these;
    }

    /** Each of these requests was sent, and only over https. */
    public static void overHttps(List<okhttp3.Request> sent, String... names) {
        for (String name : names) {
            assertTrue(name, to(sent, name).stream().allMatch(r -> r.url().isHttps()));
        }
    }

    /** The server's reply to {@code request}, with {@code json} as its body. */
    public static okhttp3.Response reply(okhttp3.Request request, String json) {
        return new okhttp3.Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1).code(200)
                .message("OK").body(okhttp3.ResponseBody.create(okhttp3.MediaType.get("application/json"), json)).build();
    }

    /** A parameter of the request, from its form or its query. */
    public static String param(okhttp3.Request request, String name) {
        if (request.body() instanceof okhttp3.FormBody) {
            okhttp3.FormBody form = (okhttp3.FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                if (form.name(i).equals(name)) {
                    return form.value(i);
                }
            }
        }
        return request.url().queryParameter(name);
    }

    @After
    public void plainClient() throws ReflectiveOperationException {
        if (plainClient != null) {
            setClient(plainClient);
            plainClient = null;
        }
    }

    private static void setClient(OkHttpClient client) throws ReflectiveOperationException {
        Field field = OkGo.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        field.set(OkGo.getInstance(), client);
    }

    /** Lets the main looper and the requests in flight run until nothing is left to do. */
    public static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void logIn(String userId) {
        PrefsManager.getInstance().putString("user_id", userId);
    }

    /** Sets up state as the app would: a POST to the stand-in's /api/App/{name}; returns the reply's Msg. */
    public static String api(String name, Object... params) {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://app.shop.example/api/App/" + name).post(form.build()).build();
        try (okhttp3.Response reply = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(reply.body().string()).getAsJsonObject().get("Msg").getAsString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes WeChat count as installed for the real WeChat SDK: its package, its signature, its pay entry. */
    public static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new android.os.Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "OrderHandlerUI");
        try {
            java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                    .getDeclaredField("WX_APP_SIGNATURE");
            signature.setAccessible(true);
            weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature((String) signature.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer, for the app's entry activity, to the message {@code sent} that the app handed WeChat. */
    public static Intent weChatAnswer(Intent sent, com.tencent.mm.opensdk.modelbase.BaseResp resp, Class<? extends Activity> entry) {
        android.os.Bundle extras = new android.os.Bundle(sent.getExtras()); // keeps the message's checksum
        resp.toBundle(extras);
        return new Intent().setClassName("com.elrotix.mall", entry.getName()).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent.setClassName(
                "com.elrotix.mall", cls.getName())).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that {@code from} started last, checking that it is {@code cls}. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks what a user taps to pick the text shown: the nearest view around it that listens to clicks. */
    public static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Drags a picker wheel up by one row, as a finger does, and lets it settle on the next item. */
    public static void dragUpOneRow(View picker) {
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 70, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 70, 0));
        try {
            Thread.sleep(200); // the wheel snaps back on a real timer
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
