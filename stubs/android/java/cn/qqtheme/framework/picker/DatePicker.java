// Stand-in for AndroidPicker (cn.qqtheme.framework.picker; not served by any registry): the
// year-month date picker. show() opens a dialog with a year wheel and a month wheel, bounded by
// the range and starting at the selected item; on 确定 the OnYearMonthPickListener receives the
// year and the zero-padded month ("2019", "03") as the library gives them. Only the year-month
// mode is made here.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

public class DatePicker {

    public static final int YEAR_MONTH = 1;

    private final Activity activity;
    private int gravity = Gravity.CENTER;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int startYear = 2010, startMonth = 1, endYear = 2020, endMonth = 12;
    private int selectedYear = 2010, selectedMonth = 1;
    private OnYearMonthPickListener listener;

    /**
     * The mode argument is ignored, so this stub always shows year and month wheels, whereas the
     * library builds its wheels from the mode.
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeightPixels() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker years = new NumberPicker(activity);
        final NumberPicker months = new NumberPicker(activity);
        years.setMinValue(startYear);
        years.setMaxValue(endYear);
        years.setValue(selectedYear);
        limitMonths(years.getValue(), months);
        months.setValue(selectedMonth);
        years.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitMonths(newVal, months);
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        layout.addView(years);
        layout.addView(months);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onDatePicked(String.valueOf(years.getValue()),
                                    String.format(Locale.US, "%02d", months.getValue()));
                        }
                    }
                })
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(width, height);
    }

    /** Months 1-12, cut to the range's month in its first and last year. */
    private void limitMonths(int year, NumberPicker months) {
        months.setMinValue(year == startYear ? startMonth : 1);
        months.setMaxValue(year == endYear ? endMonth : 12);
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }
}
