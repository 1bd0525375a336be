/*
 * Onboarding step that collects gender and birth date, then sends them together with the height
 * and weight received in the launching intent. init reads the extras, sets the picker bounds and
 * default date, and keeps the next button disabled. Tapping the date row or the prompt opens a
 * year-month-day picker whose callback stores the chosen time in date, fills the three date fields
 * and enables the button. The button posts all four values and, on success, moves on to the main
 * and target screens.
 */
package com.fenlaria.sport.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenlaria.sport.R;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.request.UserInfoPerfectReq;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.ui.tool.IntentTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SexDateOfBirthActivity extends SupportActivity implements View.OnClickListener {

    /**
     * Intent extra keys under which the previous step passes weight and height as strings; a
     * missing extra leaves the field null.
     */
    public static final String KEY_WEIGHT = "weight";
    public static final String KEY_HEIGHT = "height";

    private RadioButton rbMale, rbFemale;
    private TextView tvYear, tvMonth, tvDay;
    private Button btnNextStep;
    private LinearLayout llDate, llTisp;
    private Calendar startDate, defaultDate;
    /**
     * Chosen birth date in epoch milliseconds; init starts it at the default date.
     */
    private long date;
    private String weight;
    private String height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex_date_of_birth);
    }

    @Override
    protected void init() {

        weight = getIntent().getStringExtra(KEY_WEIGHT);
        height = getIntent().getStringExtra(KEY_HEIGHT);
        setTitle("");
        startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January: the picker starts at 1 January
        // 1920 and the default below is 1 January 1985, with the time of day left as when init
        // ran.
        startDate.set(1920, 0, 1);
        defaultDate = Calendar.getInstance();
        defaultDate.set(1985, 0, 1);
        date = defaultDate.getTimeInMillis();
        rbMale = findViewById(R.id.rb_male);
        rbFemale = findViewById(R.id.rb_female);
        tvYear = findViewById(R.id.tv_year);
        tvMonth = findViewById(R.id.tv_month);
        tvDay = findViewById(R.id.tv_day);
        btnNextStep = findViewById(R.id.btn_nextStep);
        llDate = findViewById(R.id.ll_date);
        llTisp = findViewById(R.id.ll_toast);
        // Stays disabled until the picker callback runs, so a birth date must be chosen before
        // submitting.
        btnNextStep.setEnabled(false);

        llDate.setOnClickListener(this);
        llTisp.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nextStep:
                // Gender is sent as 0 when male is checked and 1 otherwise, including when neither
                // button is checked; the birth date goes out as a millisecond string.
                setGenderBirthday(height,weight,rbMale.isChecked()?"0":"1",String.valueOf(date));
                break;
            case R.id.ll_date:
            case R.id.ll_toast:
                // Current moment, used as the latest date the picker allows, so a future birth
                // date can't be picked.
                Calendar selectedDate = Calendar.getInstance();

                TimePickerView pvTime = new TimePickerBuilder(this, (date, v1) -> {
                    btnNextStep.setEnabled(true);
                    llTisp.setVisibility(View.GONE);
                    llDate.setVisibility(View.VISIBLE);
                    // The lambda parameter date shadows the field, hence this.date to store the
                    // pick.
                    this.date = date.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String formatDate = format.format(date);
                    // E.g. 1990-07-15 splits into 1990, 07 and 15 for the three text fields.
                    String[] split = formatDate.split("-");
                    tvYear.setText(split[0]);
                    tvMonth.setText(split[1]);
                    tvDay.setText(split[2]);
                })
                        .setRangDate(startDate, selectedDate)//起始终止年月日设定
                        .setSubmitColor(getResources().getColor(R.color.color_main))
                        .setTitleBgColor(Color.WHITE)
                        .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                        .setCancelColor(Color.parseColor("#99000000"))
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setItemVisibleCount(5)
                        .build();

                // Each opening starts the wheels at the 1985 default, not at a previous pick.
                pvTime.setDate(defaultDate);
                pvTime.show();
                break;
            default:
                break;
        }
    }


    /**
     * On success the cached user info is refreshed and the main screen opened with the step target
     * over it. This screen is finished so back does not return to it.
     */
    private void setGenderBirthday(String height,String weight,String genderStr, String birthdayStr) {
        // Height, weight, gender and birthday are passed to UserInfoPerfectReq in that order; the
        // subscription is handed to addDisposable.
        addDisposable(MyApiFactory.getBasicApiService().modifyUserInfoWithHealth(new UserInfoPerfectReq(height,weight,genderStr, birthdayStr))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object response) {
                        UserCache.getInstance().refreshUserInfo();
                        IntentTool.getInstance().to(SexDateOfBirthActivity.this, MainActivity.class);
                        IntentTool.getInstance().to(SexDateOfBirthActivity.this, HomeTargetActivity.class);
                        SexDateOfBirthActivity.this.finish();
                    }
                }));
    }
}
