/*
 * Draws a battery icon as a custom View, either horizontal or vertical, with a filled bar sized by
 * a power level. The constructor reads colour, orientation and starting power from XML attributes.
 * onMeasure caches the measured size. onDraw picks the normal or low-battery colour, then one of
 * two drawing routines, which share the single paint and switch it from stroke to fill as they go.
 * setPower clamps the level and calls invalidate, which schedules a fresh onDraw.
 */
package com.melrelix.v3.base.platform.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.melrelix.v3.base.platform.common.R;
import com.melrelix.v3.base.platform.common.utils.DensityUtil;

public class BatteryView extends View {

    /**
     * Power level in percent. setPower keeps it within 0–100, but a value read from XML is stored
     * as given.
     */
    private int mPower = 100;
    /**
     * 电池画笔
     */
    private Paint mPaint;

    /**
     * 绘制正常电池时的颜色
     */
    private int mColor;

    /**
     * 绘制低电时的颜色
     */
    private int mLowBatteryColor;

    /**
     * 电池边框的圆角弧度
     */
    private float radius;

    /**
     * 电池外部的宽度
     */
    private int width;

    /**
     * 电池外部的高度
     */
    private int height;

    /**
     * 电池方向，0 为水平，其他为竖直
     */
    private int orientation;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        // Corner radius of 1.8dp for every rounded rectangle, converted to pixels once so it
        // scales with screen density.
        radius = DensityUtil.dip2px(getContext(), 1.8f);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        mColor = ta.getColor(R.styleable.Battery_batteryColor, Color.WHITE);
        mLowBatteryColor = ta.getColor(R.styleable.Battery_lowBatteryColor, Color.WHITE);
        orientation = ta.getInt(R.styleable.Battery_batteryOrientation, 0);
        mPower = ta.getInt(R.styleable.Battery_batteryPower, 100);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        ta.recycle();
    }


    /**
     * Caches the measured size, because both drawing routines size everything from width and
     * height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Levels 0–19 use the low-battery colour; 20 and above use the normal colour.
        if (mPower < 20) {
            mPaint.setColor(mLowBatteryColor);
        } else {
            mPaint.setColor(mColor);
        }
        if (orientation == 0) {
            drawHorizontalBattery(canvas);
        } else {
            drawVerticalBattery(canvas);
        }
    }

    private void drawHorizontalBattery(Canvas canvas) {
        //先画电池的外边框
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 1/20 of the width. For a width of 100 the stroke is 5 and the offset is
        // 2.5. The outline then spans x 2.5–92.5, which leaves x 95–100 for the head.
        float strokeWidth = width / 20.0f;
        float offset = strokeWidth / 2;
        mPaint.setStrokeWidth(strokeWidth);
        RectF rect = new RectF(offset, offset, width - strokeWidth - offset, height - offset);
        canvas.drawRoundRect(rect, radius, radius, mPaint);

        //填充电池的电量,画笔的style改为能充满
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
        // The fill length scales with power. At width 100 and power 50 it is (100 − 10) × 50 / 100
        // = 45. It is inset by 1dp on every side so it does not touch the outline.
        float v = (width - strokeWidth * 2) * mPower / 100f;
        float p = DensityUtil.dip2px(getContext(), 1);
        RectF powerRect = new RectF(strokeWidth + p, strokeWidth + p, v - p,
                height - strokeWidth - p);
        canvas.drawRoundRect(powerRect, radius, radius, mPaint);

        //画电池头部
        RectF bodyRect = new RectF(width - strokeWidth, height * 0.25f, width, height * 0.75f);
        canvas.drawRoundRect(bodyRect, radius, radius, mPaint);
    }

    private void drawEmptyText(Canvas canvas, RectF rect) {
        DisplayMetrics display = getResources().getDisplayMetrics();
        float density = display.density;

        Paint textPaint = new Paint();
        textPaint.setTextSize(6 * density);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.BLACK);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float baseline = rect.centerY() + distance;
        canvas.drawText("N/A", rect.centerX() - 10, baseline, textPaint);
    }

    private void drawVerticalBattery(Canvas canvas) {
        //先画电池的外边框
        mPaint.setStyle(Paint.Style.STROKE);
        float strokeWidth = height / 20.0f;
        float offset = strokeWidth / 2;
        mPaint.setStrokeWidth(strokeWidth);
        // The cap height is the stroke rounded to whole pixels, so a height of 100 gives 5. The
        // outline starts below the cap.
        float body = (int) (strokeWidth + 0.5f);
        RectF rect = new RectF(offset, offset + body, width - offset, height - offset);
        canvas.drawRoundRect(rect, radius, radius, mPaint);

        //电池的电量
        mPaint.setStrokeWidth(0);
        // The empty part, measured from the top, grows as power falls. At height 100 and power 75
        // it is (100 − 5 − 5) × 25 / 100 = 22.5, so the fill starts at y 32.5.
        float powerHeight = (height - body - strokeWidth) * (100 - mPower) / 100f;
        RectF powerRect = new RectF(strokeWidth, body + strokeWidth + powerHeight, width
                - strokeWidth, height - strokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(powerRect, radius, radius, mPaint);

        //画电池头部
        RectF bodyRect = new RectF(width / 4f, 0, width * 0.75f, body);
        canvas.drawRoundRect(bodyRect, radius, radius, mPaint);
    }

    /**
     * Clamps the value into 0–100, so −5 becomes 0 and 150 becomes 100, then requests a redraw.
     */
    public void setPower(int power) {
        if (power < 0) {
            mPower = 0;
        } else {
            if (power > 100) {
                mPower = 100;
            } else {
                mPower = power;
            }
        }
        invalidate();
    }

    public int getPower() {
        return mPower;
    }
}
