/*
 * Receives the push SDK's broadcasts and branches on the intent action. A registration broadcast
 * and a connection broadcast each read one extra, a received notification passes its extras to
 * handleReceivedNotification, and an opened notification starts MainActivity carrying those same
 * extras. Actions outside these four are ignored.
 */
package com.elrotix.mall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrotix.mall.ui.app.MainActivity;

public class MyJPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {//Registration
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {//接受通知
            handleReceivedNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {//通知唤醒
            // Copying the notification's extras onto the new intent lets MainActivity read them.
            Intent start = new Intent(context, MainActivity.class);
            start.putExtras(bundle);
            // NEW_TASK is required because a receiver's context is not an Activity; CLEAR_TOP
            // removes any activities above an existing MainActivity in that task.
            start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(start);

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        }
    }

    /**
     * 收到通知后 可以在这里做相应的操作
     */
    private void handleReceivedNotification(Context context, Bundle bundle) {

        // Bundle.getInt returns 0 and getString returns null when a key is absent.
        int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");// 通知栏的id
        String extraTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");// 通知标题
        String alertContent = bundle.getString("cn.jpush.android.ALERT");// 通知内容
        String msgId = bundle.getString("cn.jpush.android.MSG_ID"); // 消息id

    }
}
