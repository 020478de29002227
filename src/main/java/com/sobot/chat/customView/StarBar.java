/*
 * Draws a row of star icons and fills them from the left in proportion to a score, letting the
 * user set the score by touching or dragging across the row. Attributes give the star size,
 * spacing, count and the empty and filled images. The filled image is rendered once into a bitmap
 * and painted through a shader, so part of a star can be filled by drawing a narrower rectangle.
 * Scores set from code or by touch are rounded, stored in starMark, reported to the listener and
 * trigger a redraw.
 */
package com.sobot.chat.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sobot.chat.R;

public class StarBar extends View {

    private Bitmap starFillBitmap;
    private Drawable starEmptyDrawable;
    /**
     * Current score in stars, e.g. 2.5 means two full stars and half of the third; it holds whole
     * numbers only when integerMark is set.
     */
    private float starMark;
    private int starDistance;
    private int starSize;
    private int starCount;

    private Paint paint;
    private OnStarChangeListener onStarChangeListener;
    private boolean integerMark ;
    private boolean clickAble;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {

        integerMark=false;
        clickAble = true;
        starDistance = 0;
        starCount = 5;
        starMark = 0;
        setClickable(true);
        // The getters below read by position within the StarBar styleable array, so they follow
        // the attribute order declared there. starSize must be read before drawableToBitmap runs,
        // because the bitmap is created at that size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarBar);
        starDistance = (int) typedArray.getDimension(1, 0);
        starSize = (int) typedArray.getDimension(4, 20);
        starCount = typedArray.getInteger(0, 5);
        starEmptyDrawable = typedArray.getDrawable(2);
        starFillBitmap = drawableToBitmap(typedArray.getDrawable(3));
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP keeps the shader from tiling: a rectangle drawn at the canvas origin shows the
        // filled star, and any width below starSize shows only its left part.
        paint.setShader(new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }
    //设置移动星星的个数
    public void setStarMark(float mark) {
        // In integer mode the score is rounded up, so 2.1 becomes 3. Otherwise it is rounded to
        // one decimal: 2.34 becomes 23.4, rounds to 23 and ends as 2.3. The listener hears every
        // call, even when the value is unchanged.
        if (integerMark) {
            this.starMark = (int)Math.ceil(mark);
        } else {
            this.starMark = Math.round(mark * 10) * 1.f / 10;
        }
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size ignores the parent's specs: with the default 5 stars of 20 px and no gap, the
        // view is 100 by 20.
        int widthSpecSize = starSize * starCount + starDistance * (starCount - 1);//计算总宽度
        setMeasuredDimension(widthSpecSize, starSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (starFillBitmap != null && starEmptyDrawable != null) {
            for (int i = 0; i < starCount; i++) {
                starEmptyDrawable.setBounds(i * (starDistance + starSize), 0, i * (starDistance + starSize) + starSize, starSize);//要绘制的区域就是上面的一个正方形
                starEmptyDrawable.draw(canvas);//绘制空星星
            }
            // 整星
            if (starMark > 1) {
                // Scores above 1 draw the first full star here, then move the canvas one star plus
                // gap at a time. The translations are not undone, so each rectangle lands at the
                // shifted origin.
                canvas.drawRect(0, 0, starSize, starSize, paint);
                //判断是否是整星
                if(starMark - (int)starMark == 0){

                // Whole score: for 3, i runs through 1 and 2, adding two more stars for three in
                // all.
                for (int i = 1; i < starMark; i++) {
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }

                } else {
                    // Fractional score: for 3.4, i runs while below 2.4, so 1 and 2 add two full
                    // stars; the last translation then draws 0.4 of the fourth star.
                    for (int i = 1; i < starMark - 1; i++) {
                        canvas.translate(starDistance + starSize, 0);
                        canvas.drawRect(0, 0, starSize, starSize, paint);
                    }
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, Math.round((starMark - (int)starMark) * 10) * 1.f / 10 * starSize, starSize, paint);
                }
            } else { // 半星
                // A score of 1 or less draws one partial star, e.g. 0.5 fills half of starSize; a
                // score of 0 draws nothing.
                canvas.drawRect(0, 0, starSize * starMark, starSize, paint);
            }
        }
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }
    //星星整星设置满
    public void setRating(int  num) {
        // Rounding has no effect on an int, so the stored score equals num; as in setStarMark, the
        // listener is notified and the view redraws.
        if (integerMark) {
            this.starMark = (int)Math.ceil(num);
        } else {
            this.starMark = Math.round(num * 10) * 1.f / 10;
        }
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x is clamped to the view width, then divided by the width of one star slot (total width
        // over starCount), so each slot includes a share of the gaps. With a width of 100 and 5
        // stars, a touch at 47 gives 2.35, which setStarMark turns into 2.4, or into 3 in integer
        // mode.
        if (clickAble) {
            int x = (int) event.getX();
            if (x < 0) {
                x = 0;
            }
            if (x > getMeasuredWidth()) {
                x = getMeasuredWidth();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    setStarMark(x * 1.f / (getMeasuredWidth() * 1.f / starCount));
                    break;
                default:
                    break;
            }
            invalidate();
        }
        // setClickable(true) in init makes the base View consume the DOWN event, so MOVE events
        // keep arriving here while the user drags.
        return super.onTouchEvent(event);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }


    /**
     * Drawable转换成Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Renders the drawable into a starSize square bitmap so it can back the shader; a missing
        // drawable gives null.
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, starSize, starSize);
        drawable.draw(canvas);
        return bitmap;
    }

}
