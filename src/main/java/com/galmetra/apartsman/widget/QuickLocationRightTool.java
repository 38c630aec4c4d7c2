package com.galmetra.apartsman.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母快速定位
 * <p>
 * A column of index letters, one above the other. Touching it reports the letter under the
 * finger: onTouchDown when the finger lands, onTouchMove each time it slides onto another letter,
 * and onLetterSelected then onTouchUp with the last letter when it lifts.
 */
public class QuickLocationRightTool extends View {

    public interface OnTouchingLetterChangedListener {
        void onLetterSelected(String letter);

        void onTouchDown(String letter);

        void onTouchMove(String letter);

        void onTouchUp(String letter);
    }

    /** The letters shown, top to bottom; "*" stands for the common entries, "#" for the rest. */
    private String[] b = {"*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float letterHeight;
    private OnTouchingLetterChangedListener listener;
    private int touchedIndex = -1;

    public QuickLocationRightTool(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        letterHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the letters shown.
     */
    public void setB(String[] letters) {
        b = letters;
        requestLayout();
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrapped, it is one letter wide and as tall as all the letters.
        int width = resolveSize((int) (letterHeight + getPaddingLeft() + getPaddingRight()), widthMeasureSpec);
        int height = resolveSize((int) (letterHeight * b.length + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = cellHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < b.length; i++) {
            // The text baseline is set so the letter is centred in its cell.
            float y = getPaddingTop() + cellHeight * i + (cellHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(b[i], x, y, paint);
        }
    }

    private float cellHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / b.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
        index = Math.max(0, Math.min(index, b.length - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIndex = index;
                if (listener != null) {
                    listener.onTouchDown(b[index]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchMove(b[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touchedIndex = -1;
                if (listener != null) {
                    listener.onLetterSelected(b[index]);
                    listener.onTouchUp(b[index]);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (listener != null) {
                    listener.onTouchUp(b[index]);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
