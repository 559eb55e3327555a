/*
 * Draws a ring-shaped progress indicator: a full background circle, then an arc for the current
 * progress, both stroked with the same width and cap. Progress arrives as a percentage and is kept
 * as a sweep angle. setProgress jumps straight to it, while setAnimatedProgress eases from the
 * current angle over 300 ms, redrawing on each frame. Only one animator is kept, and either setter
 * cancels it first.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

class CircularProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val startAngle = -85f
    private var progressAngle = 0f
    private var progressColor: Int = Color.BLACK
    private var progressWidth: Int = 40
    private var backgroundColor: Int = Color.parseColor("#D0E8FB")
    private var roundCap: Boolean = true
    private var textColor: Int = Color.BLACK
    private val maxProgress = 100
    private val fullAngle = 360f
    private val animationDuration = 300 // Animation duration in milliseconds
    private var animator: ValueAnimator? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewWidth = width
        viewHeight = height

        // Draw the background circle
        val backgroundRadius = if (viewWidth > viewHeight) viewHeight else viewWidth
        val backgroundRect = RectF(
            progressWidth / 2.toFloat(),
            progressWidth / 2.toFloat(),
            backgroundRadius - progressWidth / 2.toFloat(),
            backgroundRadius - progressWidth / 2.toFloat()
        )

        paint.color = backgroundColor
        paint.strokeWidth = progressWidth.toFloat()
        paint.isAntiAlias = true
        paint.strokeCap = if (roundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
        paint.style = Paint.Style.STROKE
        canvas.drawOval(backgroundRect, paint)

        // Draw the progress arc
        val circleRadius = if (viewWidth > viewHeight) viewHeight else viewWidth
        val rect = RectF(
            progressWidth / 2.toFloat(),
            progressWidth / 2.toFloat(),
            circleRadius - progressWidth / 2.toFloat(),
            circleRadius - progressWidth / 2.toFloat()
        )

        paint.color = progressColor
        paint.strokeWidth = progressWidth.toFloat()
        paint.isAntiAlias = true
        paint.strokeCap = if (roundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
        paint.style = Paint.Style.STROKE
        // The arc starts 5 degrees clockwise of the top, and 50 percent sweeps 180 degrees from
        // there.
        canvas.drawArc(rect, startAngle, progressAngle, false, paint)
    }

    fun setAnimatedProgress(progressPercentage: Int) {

        // Percent turns into degrees at 3.6 per percent, so 25 gives 90; values outside 0 to 100
        // are not clamped.
        val targetProgress = (fullAngle / maxProgress) * progressPercentage
        // Starts from the current angle, so a call during an animation cancels it and continues
        // from where the arc is.
        animator?.cancel()
        val valueAnimator = ValueAnimator.ofFloat(progressAngle, targetProgress)
        animator = valueAnimator
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = animationDuration.toLong()
        // Each frame stores the eased angle and invalidates, so onDraw picks up the new sweep.
        valueAnimator.addUpdateListener { animation ->
            progressAngle = animation.animatedValue as Float
            invalidate()
        }
        valueAnimator.start()
    }

    fun setProgress(progressPercentage: Int) {
        // Cancelling first keeps a running animation from overwriting this angle on its next
        // frame.
        animator?.cancel()
        this.progressAngle = (fullAngle / maxProgress) * progressPercentage
        invalidate()
    }

    fun setProgressColor(color: Int) {
        this.progressColor = color
        invalidate()
    }

    fun setProgressWidth(width: Int) {
        this.progressWidth = width
        invalidate()
    }

    fun setTextColor(color: Int) {
        this.textColor = color
        invalidate()
    }
}
