/*
 * Builds its whole view in code: a title bar with cancel, title and OK, and a row of five wheel
 * columns. The choice lives in one Calendar, selectedCalendar, bounded by minCalendar and
 * maxCalendar. Each wheel turn reads all five wheels into that Calendar. refreshPickers then moves
 * it into range and resets every wheel's bounds and value from it, so the wheels and the Calendar
 * stay in step. Public setters that change the range or the date also end in refreshPickers.
 */
package com.it.nystore.wiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.it.nystore.R;
import com.it.nystore.util.DensityUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择框：wheels for year, month, day, hour and minute; configShowUI chooses how many show
 * (0 year, 1 year and month, 2 up to the day, 3 up to the hour, 4 up to the minute). The choice
 * stays between the dates given to setDateArea. The OK button hands the chosen date to its
 * callback, and the dialog closes unless the callback returns true.
 */
public class DateTimeWheelDialog extends Dialog {

    private static final int SHOW_YEAR = 0;
    private static final int SHOW_YEAR_MONTH = 1;
    private static final int SHOW_YEAR_MONTH_DAY = 2;
    private static final int SHOW_YEAR_MONTH_DAY_HOUR = 3;
    private static final int SHOW_YEAR_MONTH_DAY_HOUR_MINUTE = 4;

    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvOk;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    private Calendar minCalendar;
    private Calendar maxCalendar;
    /**
     * The one holder of the chosen date; it starts at the time the dialog is built and is what
     * both buttons pass to their callbacks.
     */
    private Calendar selectedCalendar = Calendar.getInstance();

    private OnClickCallBack cancelCallBack;
    private OnClickCallBack okCallBack;

    public DateTimeWheelDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        // The default range must be in place before refreshPickers first runs, since it reads both
        // bounds; setDateArea replaces it.
        minCalendar = Calendar.getInstance();
        minCalendar.set(1900, Calendar.JANUARY, 1, 0, 0);
        maxCalendar = Calendar.getInstance();
        maxCalendar.set(2100, Calendar.DECEMBER, 31, 23, 59);
        // The content is set before the window is sized; the dialog then sits at the bottom, full
        // width and as tall as its views.
        setContentView(createView(context));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // All five wheels show until configShowUI is called again; refreshPickers then moves the
        // current time into range and gives each wheel its bounds before the dialog is shown.
        configShowUI(SHOW_YEAR_MONTH_DAY_HOUR_MINUTE);
        refreshPickers();
    }

    private View createView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        root.setBackground(background);

        int padding = DensityUtil.dip2px(context, 14);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        tvCancel = createText(context, "取消", Color.parseColor("#999999"));
        tvCancel.setPadding(padding, padding, padding, padding);
        tvTitle = createText(context, "", Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        tvOk = createText(context, "确定", Color.parseColor("#DE5217"));
        tvOk.setPadding(padding, padding, padding, padding);
        titleBar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(tvOk, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = createPicker(context, wheels, "年");
        monthPicker = createPicker(context, wheels, "月");
        dayPicker = createPicker(context, wheels, "日");
        hourPicker = createPicker(context, wheels, "时");
        minutePicker = createPicker(context, wheels, "分");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing callback, or one that returns false, closes the dialog; the date
                // passed is the one the wheels show at the tap.
                if (cancelCallBack == null || !cancelCallBack.callBack(v, getSelectedDate())) {
                    dismiss();
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCallBack == null || !okCallBack.callBack(v, getSelectedDate())) {
                    dismiss();
                }
            }
        });
        return root;
    }

    private TextView createText(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }

    /**
     * Adds one wheel with its unit label; turning it moves the selected date.
     */
    private NumberPicker createPicker(Context context, LinearLayout parent, String unit) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.HORIZONTAL);
        column.setGravity(Gravity.CENTER_VERTICAL);
        NumberPicker picker = new NumberPicker(context);
        // Blocks focus from reaching the wheel's inner text field, so a tap on a number does not
        // bring up the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reading must come first: refreshPickers rewrites every wheel from
                // selectedCalendar, so calling it alone would put the turned wheel back.
                readPickers();
                refreshPickers();
            }
        });
        column.addView(picker);
        TextView unitTv = createText(context, unit, Color.parseColor("#333333"));
        column.addView(unitTv);
        int margin = DensityUtil.dip2px(context, 4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        parent.addView(column, params);
        return picker;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The text goes to the centre label of the title bar built in createView, not to a window
        // title.
        tvTitle.setText(title);
    }

    /**
     * @param config 0 年, 1 年月, 2 年月日, 3 年月日时, 4 年月日时分
     */
    public void configShowUI(int config) {
        // The year column is always shown; a config below 0 shows only it and one above 4 shows
        // all five.
        showPicker(yearPicker, true);
        showPicker(monthPicker, config >= SHOW_YEAR_MONTH);
        showPicker(dayPicker, config >= SHOW_YEAR_MONTH_DAY);
        showPicker(hourPicker, config >= SHOW_YEAR_MONTH_DAY_HOUR);
        showPicker(minutePicker, config >= SHOW_YEAR_MONTH_DAY_HOUR_MINUTE);
    }

    /**
     * Hides the whole column built in createPicker, so the unit label goes with its wheel; a
     * hidden wheel keeps the value refreshPickers gave it, and readPickers still reads it.
     */
    private void showPicker(NumberPicker picker, boolean show) {
        ((View) picker.getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCancelButton(String text, OnClickCallBack callBack) {
        tvCancel.setText(text);
        this.cancelCallBack = callBack;
    }

    public void setOKButton(String text, OnClickCallBack callBack) {
        tvOk.setText(text);
        this.okCallBack = callBack;
    }

    /**
     * Limits the choice to the dates from min to max. With keepLastSelected the date chosen so
     * far stays (moved inside the range if needed); otherwise the choice starts at min.
     */
    public void setDateArea(@NonNull Date min, @NonNull Date max, boolean keepLastSelected) {
        // Bounds are replaced before the selection is touched; a kept selection outside the new
        // range is moved to its nearest end by refreshPickers.
        minCalendar.setTime(min);
        maxCalendar.setTime(max);
        if (!keepLastSelected) {
            selectedCalendar.setTime(min);
        }
        refreshPickers();
    }

    public void updateSelectedDate(@NonNull Date date) {
        // A date outside the range is not refused: refreshPickers moves it to the nearest end, and
        // the wheels show that.
        selectedCalendar.setTime(date);
        refreshPickers();
    }

    private Date getSelectedDate() {
        // Calendar.getTime builds a new Date, so a callback cannot change the selection through
        // the value it gets.
        return selectedCalendar.getTime();
    }

    private void readPickers() {
        // The day goes to 1 before year and month change so the Calendar cannot roll over. With
        // day 31 of month 1 and the month wheel moved to 2, keeping 31 would spill into month 3.
        // From day 1 it stays in month 2, and the day is then capped at 28 or 29.
        selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        selectedCalendar.set(Calendar.YEAR, yearPicker.getValue());
        selectedCalendar.set(Calendar.MONTH, monthPicker.getValue() - 1);
        int maxDay = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), maxDay));
        selectedCalendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        selectedCalendar.set(Calendar.MINUTE, minutePicker.getValue());
    }

    /**
     * Moves the selected date into the range and sets each wheel's range and value: a field is
     * bounded by the range only while the fields above it equal the range's end.
     */
    private void refreshPickers() {
        if (selectedCalendar.before(minCalendar)) {
            selectedCalendar.setTime(minCalendar.getTime());
        }
        if (selectedCalendar.after(maxCalendar)) {
            selectedCalendar.setTime(maxCalendar.getTime());
        }
        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH) + 1;
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = selectedCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = selectedCalendar.get(Calendar.MINUTE);

        setRange(yearPicker, minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR), year);

        // Each flag stays true only while every larger field equals the bound's. Example with min
        // at month 3, day 15, 10:30 of year Y: a selection in Y gets months 3 to 12; in month 3,
        // days 15 to the last; on day 15, hours 10 to 23; at hour 10, minutes 30 to 59. A
        // selection in month 4 of Y gets every smaller wheel in full.
        boolean atMin = year == minCalendar.get(Calendar.YEAR);
        boolean atMax = year == maxCalendar.get(Calendar.YEAR);
        setRange(monthPicker, atMin ? minCalendar.get(Calendar.MONTH) + 1 : 1,
                atMax ? maxCalendar.get(Calendar.MONTH) + 1 : 12, month);

        atMin = atMin && month == minCalendar.get(Calendar.MONTH) + 1;
        atMax = atMax && month == maxCalendar.get(Calendar.MONTH) + 1;
        // Without the max bound, the top is the real length of the selected month, 28 to 31, which
        // is why readPickers caps the day the same way.
        setRange(dayPicker, atMin ? minCalendar.get(Calendar.DAY_OF_MONTH) : 1,
                atMax ? maxCalendar.get(Calendar.DAY_OF_MONTH) : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), day);

        atMin = atMin && day == minCalendar.get(Calendar.DAY_OF_MONTH);
        atMax = atMax && day == maxCalendar.get(Calendar.DAY_OF_MONTH);
        setRange(hourPicker, atMin ? minCalendar.get(Calendar.HOUR_OF_DAY) : 0,
                atMax ? maxCalendar.get(Calendar.HOUR_OF_DAY) : 23, hour);

        atMin = atMin && hour == minCalendar.get(Calendar.HOUR_OF_DAY);
        atMax = atMax && hour == maxCalendar.get(Calendar.HOUR_OF_DAY);
        setRange(minutePicker, atMin ? minCalendar.get(Calendar.MINUTE) : 0,
                atMax ? maxCalendar.get(Calendar.MINUTE) : 59, minute);
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // The value is clamped too, so it lies within the bounds just set on the wheel.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    /**
     * Shared by both buttons: the view is the tapped label, and the date is the one selected at
     * that moment.
     */
    public interface OnClickCallBack {
        /**
         * @return true keeps the dialog open, false closes it
         */
        boolean callBack(View v, @NonNull Date selectedDate);
    }
}
