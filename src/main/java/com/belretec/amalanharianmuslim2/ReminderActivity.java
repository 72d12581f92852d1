/*
 * Lets the user schedule or cancel one daily reminder broadcast with a custom message. The time
 * picker defaults to 20:00 and the message field to a preset text. Start builds the alarm time for
 * today, moves it to tomorrow if that moment has passed, and registers a wake-up alarm whose
 * intent carries the message to AlarmReceiver. Stop sends that receiver an immediate broadcast
 * marked "no" and cancels any pending alarm. Both paths update the status text and save a reminder
 * flag and today's date to preferences through setAlarmText.
 */
package com.belretec.amalanharianmuslim2;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belretec.amalanharianmuslim2.Reminder.AlarmReceiver;
import com.belretec.amalanharianmuslim2.Util.PreferenceHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReminderActivity extends AppCompatActivity {



    AlarmManager alarmManager;
    private TimePicker alarmTimePicker;
    /**
     * Static handle to the running screen, set in onStart and cleared in onDestroy.
     */
    private static ReminderActivity inst;
    private TextView alarmTextView;
    private Context context;
    private PendingIntent pending_intent;
    private AlarmReceiver alarm;
    EditText pesan;
    Spinner spinner;

    /**
     * Message text copied from the field on each button press and sent with the intent under
     * "quote id".
     */
    String richard_quote = "";


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Reminder");


        this.alarmTextView = (TextView) findViewById(R.id.alarmText);
        // One intent is shared by both buttons; its extras are rewritten before every use.
        final Intent myIntent = new Intent(this, AlarmReceiver.class);
        // initialize our alarm manager
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        final Calendar calendar = Calendar.getInstance();

        this.alarmTimePicker = (TimePicker) findViewById(R.id.alarmTimePicker);
        alarmTimePicker.setIs24HourView(true);
        // setHour and setMinute exist from API 23; older versions use the deprecated
        // setCurrentHour and setCurrentMinute to reach the same 20:00 default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            alarmTimePicker.setHour(20);
            alarmTimePicker.setMinute(0);
        }else{
            alarmTimePicker.setCurrentHour(20);
            alarmTimePicker.setCurrentMinute(0);
        }

        pesan = (EditText)findViewById(R.id.textPesan);
        pesan.setText("Waktunya menghisab diri akhi/ukhti");


        Button start_alarm = (Button) findViewById(R.id.start_alarm);
        start_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onClick(View v) {

                if (pesan.getText().toString()!=null){
                    richard_quote = pesan.getText().toString();
                }else{
                    richard_quote ="Click me!";
                }



                int now_hour,now_minutes;

                // Resets the calendar to now so the date is today before the picked hour and
                // minute are applied; seconds keep their current value.
                calendar.setTime(new Date());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    calendar.set(Calendar.HOUR_OF_DAY, alarmTimePicker.getHour());
                    calendar.set(Calendar.MINUTE, alarmTimePicker.getMinute());
                    now_hour = alarmTimePicker.getHour();
                    now_minutes = alarmTimePicker.getMinute();
                }else{
                    calendar.set(Calendar.HOUR_OF_DAY, alarmTimePicker.getCurrentHour());
                    calendar.set(Calendar.MINUTE, alarmTimePicker.getCurrentMinute());
                    now_hour = alarmTimePicker.getCurrentHour();
                    now_minutes = alarmTimePicker.getCurrentMinute();
                }

                // jam yang sudah lewat hari ini berbunyi besok
                if (calendar.before(Calendar.getInstance())) {
                    calendar.add(Calendar.DATE, 1);
                }

                // Label text only: a pick of 20:05 shows "8:05", because hours above 12 lose 12
                // and minutes below 10 get a leading zero.
                String hour_string = String.valueOf(now_hour);
                String minute_string = String.valueOf(now_minutes);

                if(now_minutes < 10) {

                    minute_string = "0" + String.valueOf(now_minutes);

                }

                if(now_hour > 12) {

                    hour_string = String.valueOf(now_hour - 12);
                }

                // "yes" marks a start for the receiver, while the stop button sends "no".
                myIntent.putExtra("extra", "yes");
                myIntent.putExtra("quote id",richard_quote);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // its extras, so pressing start again replaces the earlier alarm instead of adding
                // another.
                pending_intent = PendingIntent.getBroadcast(ReminderActivity.this, 0,
                        myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // One-shot alarm at wall-clock time that wakes the device; nothing here repeats
                // it.
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        pending_intent);

                setAlarmText("Alarm set to " + hour_string + ":" + minute_string);
            }
        });



        Button stop_alarm = (Button) findViewById(R.id.stop_alarm);
        stop_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pesan.getText().toString()!=null){
                    richard_quote = pesan.getText().toString();
                }else{
                    richard_quote ="Click me!";
                }

                // The receiver gets "no" and the current message at once, before the scheduled
                // alarm is cancelled.
                myIntent.putExtra("extra", "no");
                myIntent.putExtra("quote id",richard_quote);
                sendBroadcast(myIntent);
                // alarm yang disetel sebelum layar ini dibuka lagi; null jika belum pernah disetel
                if (pending_intent == null) {
                    // FLAG_NO_CREATE only looks up an existing match, and intent matching ignores
                    // extras, so the rewritten extras do not stop it from finding the earlier
                    // alarm.
                    pending_intent = PendingIntent.getBroadcast(ReminderActivity.this, 0,
                            myIntent, PendingIntent.FLAG_NO_CREATE);
                }
                // no alarm has been set yet when start was never pressed
                if (pending_intent != null) {
                    alarmManager.cancel(pending_intent);
                }
                setAlarmText("Alarm canceled");
            }
        });
    }


    /**
     * Shows the status and stores "reminder" as "true" and "tgl" as today's date in eight digits,
     * year then month then day; both buttons call it, so the same values are also written on
     * cancel.
     */
    public void setAlarmText(String alarmText) {
        this.alarmTextView.setText(alarmText);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentDateandTime = sdf.format(new Date());

        //Save data to SharedPreference
        PreferenceHandler sharedPreferenceHandler =  new PreferenceHandler(this);
        sharedPreferenceHandler.put("reminder",String.valueOf(true));
        sharedPreferenceHandler.put("tgl",currentDateandTime);

    }

    @Override
    public void onStart() {
        super.onStart();
        inst = this;
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        inst = null;
        Log.e("MyActivity","on Destroy");
    }

}
