/*
 * Draws a 3 x 3 dot grid and turns one touch stroke into an ordered list of dots. onTouchEvent
 * hit-tests each event with hitDot and adds dots through addDot and selectDot into the shared
 * pattern list and selected grid. It tells every PatternListener when a stroke starts, is cleared
 * or ends. onDraw reads the same state, plus viewMode and inStealthMode, to paint the path and the
 * dots. Each stroke begins with ACTION_DOWN, which clears the last pattern, so listeners see
 * onPatternCleared before onPatternStart.
 */
package fancy.lib.applock.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3 x 3 grid of dots that the user joins with one stroke. The dots touched, in order, are the
 * pattern; patternToString turns it into the text that is hashed and compared.
 */
public class PatternLockViewFixed extends View {
    /**
     * Rows and columns per side. Dot ids run 0 to 8, so each id is a single digit in
     * patternToString.
     */
    public static final int SIZE = 3;

    /** View modes: the drawn pattern shows as correct, as being drawn, or as wrong. */
    public static final int MODE_CORRECT = 0;
    public static final int MODE_AUTO_DRAW = 1;
    public static final int MODE_WRONG = 2;

    /** One dot of the grid; id = row * 3 + column. */
    public static final class Dot {
        public final int row;
        public final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Row-major id: row 2, column 1 gives 2 * 3 + 1 = 7.
         */
        public int getId() {
            return row * SIZE + column;
        }
    }

    /**
     * One shared Dot per cell, built once in the static block. The pattern holds these same
     * instances, so hitDot and addDot always hand out identical objects for a cell.
     */
    private static final Dot[][] DOTS = new Dot[SIZE][SIZE];

    static {
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                DOTS[row][column] = new Dot(row, column);
            }
        }
    }

    /**
     * Told on the UI thread from onTouchEvent and clearPattern. ACTION_UP walks a copy, so a
     * listener may add or remove listeners while it is being told.
     */
    public final List<PatternListener> patternListeners = new ArrayList<>();
    /**
     * Dots in the order they were joined. The selected grid mirrors it, so no dot is added twice
     * in one stroke.
     */
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * clearPattern resets this to MODE_AUTO_DRAW. Setting MODE_WRONG turns the path and the
     * selected dots to the wrong colour.
     */
    private int viewMode = MODE_AUTO_DRAW;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. While it is set, onDraw adds a line
     * from the last dot to the finger at touchX, touchY.
     */
    private boolean drawing;
    private float touchX;
    private float touchY;

    public PatternLockViewFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The path is drawn as stroked lines with round ends and joins, so the segments meet
        // smoothly at each dot.
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** The pattern as text: the ids of its dots in order, e.g. "0124". */
    public static String patternToString(PatternLockViewFixed view, ArrayList list) {
        // Ids are appended with no separator, which works because each id is one digit. An empty
        // list gives an empty string, and an element that is not a Dot throws ClassCastException.
        StringBuilder sb = new StringBuilder();
        for (Object dot : list) {
            sb.append(((Dot) dot).getId());
        }
        return sb.toString();
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    /**
     * Empties pattern and selected together so they stay in step, and repaints before the
     * listeners are told.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            Arrays.fill(row, false);
        }
        viewMode = MODE_AUTO_DRAW;
        invalidate();
        for (PatternListener listener : patternListeners) {
            listener.onPatternCleared();
        }
    }

    private float cellWidth() {
        // The width without padding is split into three columns. For example, width 960 with 30 px
        // of padding on each side gives 300 px cells.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        // Middle of the column's cell. With 300 px cells and 30 px of left padding, column 1 is at
        // 30 + 300 + 150 = 480.
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2;
    }

    /** The dot within a third of a cell from (x, y), or null. */
    private Dot hitDot(float x, float y) {
        // The hit radius is a third of the smaller cell side, so 300 px cells give a 100 px
        // radius. A touch between dots returns null and adds nothing.
        float radius = Math.min(cellWidth(), cellHeight()) / 3;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= radius) {
                    return DOTS[row][column];
                }
            }
        }
        return null;
    }

    private void addDot(Dot dot) {
        if (!pattern.isEmpty()) {
            // A dot jumped over on a straight line (e.g. the centre between two corners) joins too.
            Dot last = pattern.get(pattern.size() - 1);
            int dRow = dot.row - last.row;
            int dColumn = dot.column - last.column;
            // Only jumps of exactly two along each axis that moves qualify. (0,0) to (0,2) adds
            // (0,1), and (0,0) to (2,2) adds the centre (1,1). (0,0) to (2,1) has a step of 1 and
            // adds nothing. Negative steps work too, since -2 % 2 is 0 and -2 / 2 is -1.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1 && (dRow % 2 == 0) && (dColumn % 2 == 0)) {
                Dot middle = DOTS[last.row + dRow / 2][last.column + dColumn / 2];
                // A middle dot already joined earlier in the stroke is not added again.
                if (!selected[middle.row][middle.column]) {
                    selectDot(middle);
                }
            }
        }
        selectDot(dot);
    }

    /**
     * Marks the dot in both structures. Unless tactile feedback is off, it also gives a haptic
     * tick that ignores the system setting.
     */
    private void selectDot(Dot dot) {
        selected[dot.row][dot.column] = true;
        pattern.add(dot);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes no touches, so the events go on to the views beneath it.
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        Dot dot = hitDot(touchX, touchY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new stroke starts from an empty pattern. A touch that lands between dots
                // starts drawing with no dot yet.
                clearPattern();
                drawing = true;
                for (PatternListener listener : patternListeners) {
                    listener.onPatternStart();
                }
                if (dot != null) {
                    addDot(dot);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving over a dot already joined is ignored, so each dot appears at most once.
                if (dot != null && !selected[dot.row][dot.column]) {
                    addDot(dot);
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty()) {
                    // Listeners get a copy, so the next clearPattern cannot change a list they
                    // keep. A stroke that touched no dot reports nothing.
                    ArrayList<Dot> detected = new ArrayList<>(pattern);
                    for (PatternListener listener : new ArrayList<>(patternListeners)) {
                        listener.onPatternDetected(detected);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is dropped and never reported as detected.
                drawing = false;
                clearPattern();
                break;
            default:
                // Other actions, such as extra pointers, are not consumed and cause no repaint.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only MODE_WRONG uses the wrong colour; every other mode uses the regular one.
        int color = ContextCompat.getColor(getContext(),
                viewMode == MODE_WRONG ? R.color.pattern_wrong : R.color.pattern_regular);
        // Dots are a tenth of the smaller cell side, and the path line is as wide as that radius;
        // 300 px cells give 30 px.
        float radius = Math.min(cellWidth(), cellHeight()) / 10;
        // Stealth mode hides the path and the selected colour while drawing, but a wrong pattern
        // is still shown.
        boolean showPath = !inStealthMode || viewMode == MODE_WRONG;
        pathPaint.setColor(color);
        pathPaint.setStrokeWidth(radius);
        if (showPath && !pattern.isEmpty()) {
            for (int i = 1; i < pattern.size(); i++) {
                Dot from = pattern.get(i - 1);
                Dot to = pattern.get(i);
                canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
            }
            if (drawing) {
                Dot last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
            }
        }
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                // Unselected dots, and every dot when the path is hidden, use the plain dot
                // colour.
                dotPaint.setColor(showPath && selected[row][column] ? color
                        : ContextCompat.getColor(getContext(), R.color.pattern_dot));
                canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
            }
        }
    }
}
