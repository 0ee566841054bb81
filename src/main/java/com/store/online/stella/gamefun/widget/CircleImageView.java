/*
 * Draws a bitmap clipped to a circle centred in the view, with an optional stroked ring around it.
 * Each image setter turns its input into a bitmap held in imageBitmap and calls updateShader.
 * updateShader builds a clamped BitmapShader, derives the ring and image radii from the view size
 * and border width, and has updateShaderMatrix place the bitmap center-crop style. onDraw then
 * paints the two circles with those paints, and onSizeChanged and setBorderWidth rerun the same
 * setup. Setup requested before construction finishes is held in pendingSetup and replayed by
 * initView.
 */
package com.store.online.stella.gamefun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.store.online.stella.R;
import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.activity.AlarmReceiver;
import com.store.online.stella.gamefun.activity.CalendarActivity;
import com.store.online.stella.gamefun.activity.RepeatActivity;
import com.store.online.stella.gamefun.adapter.CalendarAdapter;
import com.store.online.stella.gamefun.model.Schedule;

/**
 * A CircleImageView is a circular image which view the container is a regular
 * rectangle ,and it's its scaletype must be centercrop.
 */
public class CircleImageView extends ImageView {
    /**
     * The only scale type accepted; onDraw never calls super.onDraw, so placement comes from
     * updateShaderMatrix rather than from ImageView's own drawing.
     */
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final int INDEX_ZERO = 0;
    private static final int INDEX_ONE = 1;
    private final RectF drawableRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private boolean pendingSetup;
    /**
     * isReady and pendingSetup have no initializers, so values assigned while the ImageView
     * constructor runs, before this class's field initializers, are kept.
     */
    private boolean isReady;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = 0;
    private BitmapShader imageShader;
    private Bitmap imageBitmap;
    private int bitmapHeight;
    /**
     * Static, so it holds the bitmap width from whichever instance last ran updateShader;
     * updateShaderMatrix reads it right after it is set.
     */
    public static int imageWidth;
    /**
     * Radius of the stroke's centre line, while circleRadius is the radius of the image circle
     * inside the border.
     */
    private float borderRadius;
    private float circleRadius;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    public CircleImageView(Context context) {
        super(context);
        initView();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CircleImageView, defStyle, 0);
        // The border width is in pixels. A width of 0 means no border is drawn.
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        this.borderColor = a.getColor(R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
        a.recycle();
        initView();
    }

    /**
     * Runs at the end of each constructor, after the border attributes are read. If an image was
     * set during the ImageView constructor, updateShader only set pendingSetup then, because
     * isReady was still false and the rect, matrix and paint fields were not yet initialized; that
     * setup is replayed here.
     */
    private void initView() {
        super.setScaleType(DEFAULT_SCALE_TYPE);
        isReady = true;
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * the scale type must be center crop.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other type throws; CENTER_CROP is accepted but not passed on, because initView
        // already set it on the superclass.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // Integer division puts the centre at the floor of half the size; circleRadius stays 0
        // until updateShader has run with a bitmap.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
        if (borderWidth != 0) {
            // The stroke is centred on borderRadius, so the ring spans borderRadius ±
            // borderWidth/2; e.g. a 100×100 view with border 10 gives borderRadius 45, so the ring
            // covers 40..50, meeting the image circle of radius 40 and the view edge.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and matrix depend on getWidth and getHeight, which are zero before the first
        // layout, so setup is redone once the size is known.
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        // Geometry does not depend on colour, so only the paint changes and a redraw is requested,
        // with no full setup.
        borderPaint.setColor(this.borderColor);
        invalidate();

    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        // Width changes both radii and the image rectangle, so the full setup reruns.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Stored as given, without going through drawableToBitmap.
        imageBitmap = bitmap;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        imageBitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads the drawable back after super has resolved the resource.
        imageBitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        imageBitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * A null drawable gives null. A BitmapDrawable returns its own bitmap. A ColorDrawable, or any
     * drawable with no intrinsic size, becomes one pixel that the CLAMP shader spreads over the
     * circle. Anything else is rendered at its intrinsic size. Running out of memory gives null,
     * which makes updateShader stop early.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The result of this check is not used.
        if (AddScheduleActivity.lastSyncTime <= -10L && AlarmReceiver.alarmCount <= 0
                && new CalendarAdapter().getFirstWeekEnd() <= 0 && TitleView.size <= 0
                && !TextUtils.isEmpty(new Schedule().getNote())
                && TextUtils.isEmpty(DateTimePickerDialog.positiveLabel) && TextUtils.isEmpty(LunarHelper.getLunarDate(10))
                && TextUtils.isEmpty(RemindTimeView.startTime) && CalendarUtils.getDaysInMonth(false, 3) <= 0
                && CalendarActivity.selectedPosition <= -5 && RepeatActivity.repeatOptions.length <= 0) {
            int measuredWidth = CircleTextView.lastMeasuredWidth;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the bitmap size so the drawable fills it, which for the 1×1 case
            // reduces the drawable to one pixel.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void updateShader() {
        // Reached during the ImageView constructor, before initView; marked for replay.
        if (!isReady) {
            pendingSetup = true;
            return;
        }
        if (imageBitmap == null) {
            // With no bitmap, the previous shader and radii are kept.
            return;
        }
        // CLAMP repeats the edge pixels past the bitmap's edges, which is what spreads a 1×1
        // bitmap over the circle and fills any gap left by the rounded translate.
        imageShader = new BitmapShader(imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(imageShader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        bitmapHeight = imageBitmap.getHeight();
        imageWidth = imageBitmap.getWidth();

        viewRect.set(0f, 0f, getWidth(), getHeight());
        // Halving (size − border) keeps the stroke's outer edge at half the shorter side of the
        // view.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);
        // Inset by the full border width on each side; e.g. a 100×60 view with border 4 gives a
        // 92×52 rect, circleRadius 26 and borderRadius 28.
        drawableRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        circleRadius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);
        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;
        shaderMatrix.set(null);

        // Compares the bitmap's aspect ratio with the rect's by cross-multiplying. A relatively
        // wider bitmap is scaled to the rect height and centred horizontally, otherwise to the
        // width and centred vertically, so the rect is always covered; e.g. 200×100 into 80×80:
        // 16000 > 8000, scale 0.8, scaled width 160, dx −40.
        if (imageWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / (float) bitmapHeight;
            dx = (drawableRect.width() - imageWidth * scale) * 0.5f;

        } else {
            scale = drawableRect.width() / (float) imageWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }
        shaderMatrix.setScale(scale, scale);
        // Offsets get +0.5 and an int cast, which truncates toward zero (dx −40 becomes −39), then
        // shift by the border inset, so border 10 gives an x translate of −29.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        imageShader.setLocalMatrix(shaderMatrix);
    }
}
