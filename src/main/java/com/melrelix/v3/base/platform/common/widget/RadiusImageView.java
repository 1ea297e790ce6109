/*
 * Draws the image through a clip path that is rebuilt on every draw from the view's current size:
 * a circle of the smaller side when isCircle is set, otherwise an oval filling the view when
 * isOval is set, otherwise a rounded rectangle using the per-corner radii. The constructor reads
 * every shape, border and selection setting once into final fields. Afterwards only the selected
 * flag changes. onTouchEvent sets it, and onDraw reads it to switch to the selected mask, border
 * width and border colour. When both isCircle and isOval are set, the circle wins.
 */
package com.melrelix.v3.base.platform.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.melrelix.v3.base.platform.common.R;

/**
 * An image view clipped to rounded corners (one radius, or one per corner), a circle or an oval,
 * with an optional border. With touch select mode a press covers it with the selected mask and
 * border. The placeholder image shows until an image is set.
 */
public class RadiusImageView extends AppCompatImageView {
    /**
     * Path.addRoundRect takes an x and y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left. Both values of a corner are set equal, so each corner is a
     * circular arc; cornerRadius r with roundTopLeft 0 gives [0,0,r,r,r,r,r,r].
     */
    private final float[] radii = new float[8];
    private final boolean isCircle;
    private final boolean isOval;
    private final int borderWidth;
    private final int borderColor;
    private final int selectedBorderWidth;
    private final int selectedBorderColor;
    private final int selectedMaskColor;
    private final boolean touchSelectMode;
    private boolean selected;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.RadiusImageViewStyle);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView, defStyleAttr, 0);
        // Each corner attribute falls back to cornerRadius, so one attribute rounds all four
        // corners and a corner attribute overrides only its own corner.
        float radius = a.getDimension(R.styleable.RadiusImageView_cornerRadius, 0);
        float[] corners = {
                a.getDimension(R.styleable.RadiusImageView_roundTopLeft, radius),
                a.getDimension(R.styleable.RadiusImageView_roundTopRight, radius),
                a.getDimension(R.styleable.RadiusImageView_roundBottomRight, radius),
                a.getDimension(R.styleable.RadiusImageView_roundBottomLeft, radius)};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        isCircle = a.getBoolean(R.styleable.RadiusImageView_isCircle, false);
        isOval = a.getBoolean(R.styleable.RadiusImageView_isOval, false);
        borderWidth = a.getDimensionPixelSize(R.styleable.RadiusImageView_borderWidth, 0);
        borderColor = a.getColor(R.styleable.RadiusImageView_borderColor, Color.GRAY);
        // The selected width and colour default to the normal border, so without them a press
        // changes only the mask.
        selectedBorderWidth = a.getDimensionPixelSize(R.styleable.RadiusImageView_selectedBorderWidth, borderWidth);
        selectedBorderColor = a.getColor(R.styleable.RadiusImageView_selectedBorderColor, borderColor);
        selectedMaskColor = a.getColor(R.styleable.RadiusImageView_selectedMaskColor, Color.TRANSPARENT);
        touchSelectMode = a.getBoolean(R.styleable.RadiusImageView_isTouchSelectModeEnabled, true);
        // getDrawable() here already reflects any image set by the superclass from the attributes,
        // so the placeholder is used only when none was given; a later setImage call replaces it.
        if (getDrawable() == null && a.hasValue(R.styleable.RadiusImageView_placeholderImage)) {
            setImageDrawable(a.getDrawable(R.styleable.RadiusImageView_placeholderImage));
        }
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // Without the reset, shapes from earlier draws would pile up in the path.
        path.reset();
        if (isCircle) {
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else if (isOval) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // The clip covers the image and the selected mask, so the mask tints only the shape;
        // restoring removes it before the border pass.
        int saved = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        if (selected) canvas.drawColor(selectedMaskColor);
        canvas.restoreToCount(saved);
        int width = selected ? selectedBorderWidth : borderWidth;
        if (width > 0) {
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on the path and clipped to it, so only its inner half shows:
            // width 4 px strokes 8 px and leaves a 4 px border inside the shape.
            paint.setStrokeWidth(width * 2);
            paint.setColor(selected ? selectedBorderColor : borderColor);
            saved = canvas.save();
            canvas.clipPath(path);
            canvas.drawPath(path, paint);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchSelectMode && isClickable()) {
            // DOWN sets the mask, and UP or CANCEL clears it. MOVE is ignored, so the mask stays
            // while the finger drags. The event still goes to super, so click handling is
            // unchanged.
            boolean pressed = event.getActionMasked() == MotionEvent.ACTION_DOWN;
            if (pressed || event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                selected = pressed;
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }
}
