/*
 * Checks the rules the home screens share, against the in-process ApiServer. One rule is how the
 * two envelope callbacks turn reply codes into success, the -21 end-of-list signal or an error
 * message. The other is how paged lists ask for the next page on reaching their end and start
 * again at page one on refresh. outcome posts a request straight through OkGo with either callback
 * and reports what reached it.
 */
package com.elrotix.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.ui.home.AdvertisingListActivity;
import com.elrotix.mall.ui.home.RankingActivity;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.GsonResponseCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.server.ApiServer;

/** The rules the home jobs rest on: the reply envelope and paged lists. */
public class HomeRulesTest extends JobTest {

    @Before
    public void freshServer() {
        // Clears server data before each test. noNewVersion puts the version back even when an
        // assertion fails midway.
        ApiServer.reset();
    }

    @After
    public void noNewVersion() {
        ApiServer.setNewVersion(0);
    }

    /**
     * UpdateSoft answers Code 0 while version 2.0 is advertised and Code -21 once it is 0, and
     * GetUserPaycredits answers Code 1. GsonCodeCallback reports -21 as an error whose message is
     * exactly -21, while GsonResponseCallback passes the server's Msg to onError for it. Code 1
     * reaches both callbacks as the server's message.
     */
    @Test
    public void replyCodesReachTheScreensAsSuccessEndOfListOrTheServersMessage() {
        ApiServer.setNewVersion(2.0);
        assertEquals("Code 0", "发现新版本", outcome(true, "UpdateSoft"));
        assertEquals("发现新版本", outcome(false, "UpdateSoft"));
        ApiServer.setNewVersion(0);
        assertEquals("Code -21", "-21", outcome(true, "UpdateSoft"));
        assertEquals("no -21 case here", "error 已是最新版本", outcome(false, "UpdateSoft"));
        assertEquals("Code 1", "error 请先登录", outcome(true, "GetUserPaycredits"));
        assertEquals("error 请先登录", outcome(false, "GetUserPaycredits"));

        // With requestType 999 the advert list gets no records, and the screen shows the server's
        // 没有记录 as a toast.
        open(AdvertisingListActivity.class, new Intent().putExtra("headerTitle", "已下架").putExtra("requestType", 999));
        assertEquals("没有记录", toast());
    }

    @Test
    public void loadMoreAsksTheNextPageUntilMinus21AndRefreshStartsOverAtPageOne() {
        RankingActivity ranking = open(RankingActivity.class);
        RecyclerView rows = ranking.findViewById(R.id.recycler_view);
        assertEquals("10 rows + load-more row", 11, rows.getAdapter().getItemCount());
        toEnd(rows);
        assertEquals("page 2 holds the other 5", 16, rows.getAdapter().getItemCount());
        toEnd(rows);
        assertTrue(texts(ranking).contains("没有更多了"));
        assertEquals(16, rows.getAdapter().getItemCount());

        ranking.onRefresh();
        settle();
        assertEquals(11, rows.getAdapter().getItemCount());
        toEnd(rows);
        assertEquals(16, rows.getAdapter().getItemCount());
    }

    private static void toEnd(RecyclerView rows) {
        // Scrolling to the last item lays out the load-more row, and settle lets the reply to its
        // request land.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
    }

    /** The success Msg, "-21", or "error " + the message a screen's onError gets, through either envelope callback. */
    private static String outcome(boolean codeCallback, String api) {
        // A one-element array lets the anonymous callbacks hand back their result.
        String[] out = new String[1];
        AbsCallback<CommonResponse<Object>> callback = codeCallback
                ? new GsonCodeCallback<CommonResponse<Object>>() {
                    public void onSuccess(Response<CommonResponse<Object>> r) { out[0] = r.body().Msg; }
                    public void onError(Response<CommonResponse<Object>> r) { out[0] = message(r); }
                }
                : new GsonResponseCallback<CommonResponse<Object>>() {
                    public void onSuccess(Response<CommonResponse<Object>> r) { out[0] = r.body().Msg; }
                    public void onError(Response<CommonResponse<Object>> r) { out[0] = message(r); }
                };
        // The request is posted straight through OkGo with Version 1.0, outside any screen.
        OkGo.<CommonResponse<Object>>post("http://app.mall.example/api/App/" + api).params("Version", "1.0").execute(callback);
        // settle waits for the reply and its callback on the main looper, so out[0] is filled on
        // return.
        settle();
        return out[0];
    }

    private static String message(Response<?> r) {
        String message = r.getException().getMessage();
        // A -21 message comes back bare and any other gets the error prefix, so the caller can
        // tell the end-of-list signal from a failure.
        return message.equals("-21") ? message : "error " + message;
    }
}
