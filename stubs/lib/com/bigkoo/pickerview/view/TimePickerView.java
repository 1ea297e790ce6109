/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview, not served): a date/time picker dialog. It
 * shows the builder's layout, fills its year/month/day/hour/min/second wheels within the range (wheels
 * not in the type are hidden), starts on the builder's date, and returnData hands the picked date to the
 * listener. Called members only.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] mins = new int[6];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        dialog.setContentView(contentView);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        String packageName = builder.context.getPackageName();
        for (int i = 0; i < 6; i++) {
            int id = builder.context.getResources().getIdentifier(WHEEL_IDS[i], "id", packageName);
            WheelView wheel = id == 0 ? null : (WheelView) contentView.findViewById(id);
            if (wheel == null) continue;
            wheels[i] = wheel;
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheel.setTextSize(builder.textSize);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setTextXOffset(builder.textXOffsets[i]);
            // With centerLabel true the stub shows no label at all, where the library draws the
            // label beside the middle item only.
            if (!builder.centerLabel) wheel.setLabel(builder.labels[i]);
            if (builder.dividerColor != null) wheel.setDividerColor(builder.dividerColor);
            // Month and day wheels always run 1 to 12 and 1 to 31 here. The library narrows them
            // to the range's months and to the days of the chosen month. Here returnData clamps
            // the day only afterwards.
            int min = i == 0 ? (builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900)
                    : i == 1 || i == 2 ? 1 : 0;
            int max = i == 0 ? (builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100)
                    : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59;
            mins[i] = min;
            wheel.setAdapter(new NumericWheelAdapter(min, max));
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setCurrentItem(Math.max(0, Math.min(max, value) - min));
        }
        if (builder.customListener != null) builder.customListener.customLayout(contentView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private static int dayOf(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static void setDay(Calendar c, Calendar day) {
        c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** Hands the picked date, its day kept within the range's days, to the listener. */
    public void returnData() {
        Calendar picked = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        int day = 1;
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null || !builder.type[i]) continue;
            int value = wheels[i].getCurrentItem() + mins[i];
            if (i == 2) day = value;
            else picked.set(FIELDS[i], i == 1 ? value - 1 : value);
        }
        if (wheels[2] == null || !builder.type[2]) day = builder.date != null ? builder.date.get(Calendar.DAY_OF_MONTH) : 1;
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (builder.startDate != null && dayOf(picked) < dayOf(builder.startDate)) setDay(picked, builder.startDate);
        if (builder.endDate != null && dayOf(picked) > dayOf(builder.endDate)) setDay(picked, builder.endDate);
        builder.listener.onTimeSelect(picked.getTime(), contentView);
    }
}
