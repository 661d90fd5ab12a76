/*
 * Shows the whole days between two dates the user picks. Tapping a date button opens a
 * DatePickerDialog seeded from that button's Calendar. The chosen date is written into that same
 * Calendar object, and showDays redraws both labels and the difference. The difference is taken as
 * an absolute value, so the start may come after the end.
 */
package com.ixbenex.xiaspeakcounter.Counter;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixbenex.xiaspeakcounter.Activity.BaseActivity;
import com.ixbenex.xiaspeakcounter.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date calculator: how many days lie between a start and an end date, both today at first.
 */
public class CounterActivity_Date extends BaseActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private Button mIdStart;
    private Button mIdEnd;
    private TextView mTvResult;
    /**
     * These are fields so that each pick changes the same object that showDays reads. set(year,
     * month, day) keeps the hour and minute, which is why both calendars stay at the same time of
     * day.
     */
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_date);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        // Fills the labels before any pick, so the result first reads 0 days.
        showDays();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_start:
                pickDate(mStart);
                break;
            case R.id.id_end:
                pickDate(mEnd);
                break;
        }
    }

    /**
     * The parameter is final so the anonymous listener can write into it. Month is zero-based in
     * both DatePicker and Calendar, so it passes through unchanged.
     */
    private void pickDate(final Calendar calendar) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                showDays();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Both calendars keep the time of day at which the screen opened, so rounding the difference
     * absorbs a daylight saving hour.
     */
    private void showDays() {
        // MM in the pattern prints the month one-based, so the zero-based month 1 shows as 02.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        mIdStart.setText("开始日期：" + format.format(mStart.getTime()));
        mIdEnd.setText("结束日期：" + format.format(mEnd.getTime()));
        // Example: a start on the 25th of a 28-day month and an end on the 7th of the next, at the
        // same time of day, differ by 864000000 ms, which divided by 86400000.0 rounds to 10.
        long days = Math.round(Math.abs(mEnd.getTimeInMillis() - mStart.getTimeInMillis()) / 86400000.0);
        mTvResult.setText("相差 " + days + " 天");
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdStart = findViewById(R.id.id_start);
        mIdEnd = findViewById(R.id.id_end);
        mTvResult = findViewById(R.id.tv_result);
        // Only the two date buttons get this screen as click listener; the result text is display
        // only.
        mIdStart.setOnClickListener(this);
        mIdEnd.setOnClickListener(this);
    }
}
