// Stand-in for PatternLockView (not served): a 3x3 grid of circles drawn over by touch; view mode 2 = wrong.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode;
    private boolean inputEnabled = true;
    private boolean drawing;

    public PatternLockView(Context context) {
        super(context);
    }

    /**
     * Layout attributes go to View but are not read in this stub, unlike the library, which reads
     * styling attributes from the layout.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always 3 in this stub, unlike the library, where the dot count can be set through a layout
     * attribute.
     */
    public int getDotCount() {
        return 3;
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        viewMode = 0;
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = 0;
                drawing = true;
                for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                    listener.onStarted();
                }
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addDotAt(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    List<Dot> done = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                        listener.onComplete(done);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    private void addDotAt(float x, float y) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float hit = Math.min(cellWidth, cellHeight) * 0.4f;
        if (dx * dx + dy * dy > hit * hit || indexOf(row, column) >= 0) {
            return;
        }
        if (!pattern.isEmpty()) {
            // A stroke passing over the middle dot between two dots takes it too.
            Dot last = pattern.get(pattern.size() - 1);
            if ((row - last.getRow()) % 2 == 0 && (column - last.getColumn()) % 2 == 0) {
                int middleRow = (row + last.getRow()) / 2;
                int middleColumn = (column + last.getColumn()) / 2;
                if (indexOf(middleRow, middleColumn) < 0) {
                    pattern.add(new Dot(middleRow, middleColumn));
                }
            }
        }
        pattern.add(new Dot(row, column));
        invalidate();
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(progress);
        }
    }

    private int indexOf(int row, int column) {
        for (int i = 0; i < pattern.size(); i++) {
            if (pattern.get(i).getRow() == row && pattern.get(i).getColumn() == column) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        float radius = Math.min(cellWidth, cellHeight) * 0.12f;
        int selected = viewMode == 2 ? Color.RED : Color.rgb(33, 150, 243);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(selected);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine((from.getColumn() + 0.5f) * cellWidth, (from.getRow() + 0.5f) * cellHeight,
                    (to.getColumn() + 0.5f) * cellWidth, (to.getRow() + 0.5f) * cellHeight, paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                paint.setColor(indexOf(row, column) >= 0 ? selected : Color.LTGRAY);
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, radius, paint);
            }
        }
    }

    public static final class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }
}
