// Stand-in for the LuckyWheel library class of this name: draws the items as coloured pie slices with their
// text and a fixed pointer at the top, spins to a random item and reports its index.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private final Random random = new Random();
    private List<LuckyItem> items = new ArrayList<>();
    private int rounds = 5;
    private float angle;
    private ValueAnimator animator;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) { this(context, null); }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(0xFF37474F);
    }

    public void setData(List<LuckyItem> data) {
        items = new ArrayList<>(data);
        invalidate();
    }

    public void setRound(int rounds) { this.rounds = rounds; }

    /** The wheel never spins by touch in this stand-in, so there is nothing to switch. */
    public void setTouchEnabled(boolean touchEnabled) { }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Spins `rounds` turns plus the angle that stops a random item under the pointer, in about 3 s. */
    public void startLuckyWheelWithRandomTarget() {
        if (items.isEmpty() || (animator != null && animator.isRunning())) return;
        final int target = random.nextInt(items.size());
        float sweep = 360f / items.size();
        float start = angle % 360f;
        float end = rounds * 360f + (360f - target * sweep) % 360f;
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.LuckyRoundItemSelected(target);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = items.size();
        if (n == 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / n;
        textPaint.setTextSize(Math.min(radius / 7f, radius * 2.5f / n));

        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < n; i++) {
            LuckyItem item = items.get(i);
            // Item 0 is centred on the top of the wheel when the angle is 0.
            float startAngle = -90f - sweep / 2f + i * sweep;
            slicePaint.setColor(item.color);
            canvas.drawArc(oval, startAngle, sweep, true, slicePaint);
            if (item.topText != null) {
                textPaint.setColor(isLight(item.color) ? 0xFF212121 : Color.WHITE);
                canvas.save();
                canvas.rotate(i * sweep, cx, cy);
                canvas.drawText(item.topText, cx, cy - radius * 0.7f, textPaint);
                canvas.restore();
            }
        }
        canvas.restore();
        rimPaint.setStrokeWidth(radius / 40f);
        canvas.drawCircle(cx, cy, radius, rimPaint);

        // Fixed pointer at the top, pointing down into the wheel.
        float half = radius / 12f;
        pointer.reset();
        pointer.moveTo(cx - half, cy - radius - half);
        pointer.lineTo(cx + half, cy - radius - half);
        pointer.lineTo(cx, cy - radius + half * 1.5f);
        pointer.close();
        slicePaint.setColor(0xFF37474F);
        canvas.drawPath(pointer, slicePaint);
    }

    private static boolean isLight(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 160000;
    }
}
