/*
 * Robolectric tests that drive ReminderActivity's time picker, message field and Start and Stop
 * buttons, then inspect the shadow AlarmManager and NotificationManager for what was scheduled,
 * posted or cancelled. Helpers fetch these shadows, read the intent saved inside an alarm's
 * PendingIntent, and open MainActivity's Amalan menu item so the alarm it schedules can be read.
 * The tests expect the reminder flag and date stored in preferences to keep Amalan from replacing
 * a reminder set today. Most tests end by peeking the next scheduled alarm, which must be null
 * after Stop.
 */
package com.belretec.amalanharianmuslim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belretec.amalanharianmuslim2.Util.PreferenceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// Reminder: alarm disetel, dibatalkan, notifikasinya, dan alarm bawaan dari Amalan
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private ShadowAlarmManager alarm(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The reminder message travels as the "quote id" extra, so reading the saved intent checks the
     * message without firing the alarm.
     */
    private Intent isiAlarm(ShadowAlarmManager.ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent();
    }

    private List<Notification> notifikasi(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * The hour is given in 24-hour form; clicking Start schedules the alarm, and the returned
     * activity lets callers read its status text.
     */
    private ReminderActivity setel(int jam, int menit, String pesan) {
        ReminderActivity activity = Robolectric.setupActivity(ReminderActivity.class);
        TimePicker picker = (TimePicker) activity.findViewById(R.id.alarmTimePicker);
        picker.setHour(jam);
        picker.setMinute(menit);
        ((EditText) activity.findViewById(R.id.textPesan)).setText(pesan);
        activity.findViewById(R.id.start_alarm).performClick();
        return activity;
    }

    private String bukaAmalanLaluBacaPesanAlarm() throws Exception {
        // AsyncTasks go to a paused executor instead of a real background thread, and the main
        // looper is idled afterwards so queued work finishes before the alarm is peeked.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.nav_amalan);
        shadowOf(Looper.getMainLooper()).idle();
        return isiAlarm(alarm(main).peekNextScheduledAlarm()).getStringExtra("quote id");
    }

    @Test
    public void startMenyetelAlarmDanMenyimpanPilihan() throws Exception {
        ReminderActivity activity = setel(14, 5, "Muhasabah");
        // The label shows the hour on a 12-hour clock with a zero-padded minute, so 14:05 appears
        // as "2:05".
        assertEquals("Alarm set to 2:05", ((TextView) activity.findViewById(R.id.alarmText)).getText().toString());

        ShadowAlarmManager.ScheduledAlarm terjadwal = alarm(activity).peekNextScheduledAlarm();
        Calendar waktu = Calendar.getInstance();
        waktu.setTimeInMillis(terjadwal.getTriggerAtMs());
        assertEquals(14, waktu.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, waktu.get(Calendar.MINUTE));
        assertEquals("Muhasabah", isiAlarm(terjadwal).getStringExtra("quote id"));

        PreferenceHandler preferensi = new PreferenceHandler(activity);
        assertEquals("true", preferensi.get("reminder"));
        // The stored date is compared with today's date formatted in the same yyyyMMdd pattern.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), preferensi.get("tgl"));

        // Amalan tidak menimpa pengingat yang disetel hari ini
        assertEquals("Muhasabah", bukaAmalanLaluBacaPesanAlarm());
    }

    @Test
    public void alarmBerbunyiMemasangNotifikasiStopMenghapusnya() throws Exception {
        ReminderActivity activity = setel(6, 30, "Waktunya dzikir pagi");
        // Sending the alarm's PendingIntent delivers its intent as the alarm would; idling the
        // main looper then lets the receiver post exactly one notification.
        alarm(activity).peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> terpasang = notifikasi(activity);
        assertEquals(1, terpasang.size());
        assertEquals("Waktunya dzikir pagi", terpasang.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification must open MainActivity, which is checked through the component
        // of its content intent.
        assertEquals(MainActivity.class.getName(),
                shadowOf(terpasang.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // Stop must clear both the scheduled alarm and the notification already posted.
        activity.findViewById(R.id.stop_alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alarm canceled", ((TextView) activity.findViewById(R.id.alarmText)).getText().toString());
        assertNull(alarm(activity).peekNextScheduledAlarm());
        assertTrue(notifikasi(activity).isEmpty());
    }

    @Test
    public void stopSebelumStartTidakMenyetelApaPun() {
        // A fresh activity has scheduled nothing, yet Stop must still show the cancelled text
        // without failing.
        ReminderActivity activity = Robolectric.setupActivity(ReminderActivity.class);
        activity.findViewById(R.id.stop_alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alarm canceled", ((TextView) activity.findViewById(R.id.alarmText)).getText().toString());
        assertNull(alarm(activity).peekNextScheduledAlarm());
    }

    @Test
    public void amalanMenyetelAlarmBawaanJamDelapanMalam() throws Exception {
        // With no reminder set beforehand, Amalan schedules its default message for 20:00.
        assertEquals("Waktunya menghisab diri akhi/ukhti", bukaAmalanLaluBacaPesanAlarm());
        Calendar waktu = Calendar.getInstance();
        // The application context is used because the helper does not return the MainActivity it
        // opened.
        waktu.setTimeInMillis(alarm(RuntimeEnvironment.getApplication()).peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(20, waktu.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, waktu.get(Calendar.MINUTE));
    }

    @Test
    public void jamYangLewatBerbunyiBesokDanStopSetelahDibukaLagi() {
        // Midnight has normally already passed today, so the alarm must roll over to the next
        // midnight.
        ReminderActivity pertama = setel(0, 0, "Tahajud");
        long picu = alarm(pertama).peekNextScheduledAlarm().getTriggerAtMs();
        long sekarang = new Date().getTime();
        // The trigger must fall after now and at most 86,400,000 ms (24 × 60 × 60 × 1000) later.
        assertTrue(picu > sekarang && picu <= sekarang + 24L * 60 * 60 * 1000);
        pertama.finish();

        // Stop on a new instance must still cancel the alarm that the finished first instance
        // scheduled.
        ReminderActivity kedua = Robolectric.setupActivity(ReminderActivity.class);
        kedua.findViewById(R.id.stop_alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarm(kedua).peekNextScheduledAlarm());
    }
}
