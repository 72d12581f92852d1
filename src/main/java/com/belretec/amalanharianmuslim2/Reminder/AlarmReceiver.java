/*
 * Handles alarm broadcasts by posting or removing one reminder notification, depending on the
 * string extra "extra". When that extra is "yes", it shows a notification whose text comes from
 * the "quote id" extra and which opens MainActivity when tapped. Any other value, including a
 * missing extra, cancels the notification. Both branches use the same fixed id, so a new reminder
 * replaces the previous one instead of stacking.
 */
package com.belretec.amalanharianmuslim2.Reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.belretec.amalanharianmuslim2.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Cancel only finds the notification because this id matches the one passed to notify.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // "yes" saat alarm berbunyi, "no" saat alarm dibatalkan
        if ("yes".equals(intent.getStringExtra("extra"))) {
            // Request code 0 with FLAG_UPDATE_CURRENT makes every alarm reuse the same
            // PendingIntent for MainActivity instead of adding a new one.
            PendingIntent bukaAplikasi = PendingIntent.getActivity(context, 0,
                    new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            // setAutoCancel removes the notification as soon as the user taps it.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle("Amalan Harian Muslim")
                    .setContentText(intent.getStringExtra("quote id"))
                    .setContentIntent(bukaAplikasi)
                    .setAutoCancel(true);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        } else {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }
}
