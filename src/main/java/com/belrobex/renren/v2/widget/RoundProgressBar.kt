/*
 * Draws a circular progress indicator: a filled centre disc, a full ring around it, a progress arc
 * over that ring starting at the top, and a caption in the disc. Sizes and colours start from dp
 * and colour-resource defaults, may be overridden by TasksCompletedView styleable attributes, and
 * are copied into four Paint objects once during construction. Callers push values through
 * updateProgress or the progress setter, which schedule a redraw, and onDraw lays everything out
 * around the centre of the size chosen in onMeasure.
 */
package com.belrobex.renren.v2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lzf.easyfloat.utils.DisplayUtils
import com.belrobex.renren.R

class RoundProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * 中心点的颜色
     */
    private var centerColor: Int = ContextCompat.getColor(context, R.color.white)

    /**
     * 中心圆的半径
     */
    private var circleRadius: Float = dpToPx(20f)

    /**
     * 中心点
     */
    private var centerPaint = Paint()

    /**
     * 比例
     */
    var progress: Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * 比例画笔
     */
    private var progressPaint = Paint()

    /**
     * 当前进度的颜色
     */
    private var progressColor: Int =
        ContextCompat.getColor(context, R.color.tab_selected_color)

    /**
     * 值的颜色
     */
    private var textColor: Int = ContextCompat.getColor(context, R.color.white)

    /**
     * 圆环半径
     */
    private var arcRadius: Float = dpToPx(21f)

    /**
     * 圈的宽度
     */
    private var strokeWidth: Float = dpToPx(2f)

    /**
     * 圈的画笔
     */
    private var ringPaint = Paint()

    /**
     * 圈的颜色
     */
    private var ringColor: Int = ContextCompat.getColor(context, R.color.white)

    /**
     * 字体画笔
     */
    private var textPaint = Paint()

    /**
     * 字符串
     */
    var progressStr: String = ""
        private set

    /**
     * 最大值
     */
    private val maxProgress = 100

    private var centerX: Float = 0f;
    private var centerY: Float = 0f
    /**
     * textWidth is measured on every draw for the current string, while textHeight is fixed once
     * from font metrics in initPaints.
     */
    private var textWidth: Float = 0f
    private var textHeight: Float = 0f

    /**
     * Default 60dp square; onMeasure overwrites these and passes them back in as the next default.
     */
    private var viewWidth = dpToPx(60f).toInt();
    private var viewHeight = dpToPx(60f).toInt()

    init {

        // Attributes must be read before initPaints, because the paints copy colours, stroke width
        // and text size from these fields only once.
        readAttributes(context, attrs)
        initPaints()
    }

    private fun dpToPx(dpValue: Float): Float = DisplayUtils.dp2px(context, dpValue)

    /**
     * EXACTLY takes the given size, AT_MOST caps the default by it (default 180px with a 120px
     * limit gives 120px), and UNSPECIFIED keeps the default.
     */
    private fun measureSize(measureSpec: Int, defaultSize: Int): Int {
        var value: Int;
        var widthMode = MeasureSpec.getMode(measureSpec)
        var widthSize = MeasureSpec.getSize(measureSpec)

        value = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> Math.min(defaultSize, widthSize)
            else -> defaultSize
        }

        return value
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes the defaults stay, and arcRadius keeps its 21dp default, which
        // matches 20dp plus half the 2dp stroke.
        val resource = attrs ?: return
        val totalAttr = context.theme.obtainStyledAttributes(
            resource,
            R.styleable.TasksCompletedView, 0, 0
        )
        //中心圆颜色
        centerColor = totalAttr.getColor(R.styleable.TasksCompletedView_circleColor, centerColor)

        //中心圆半径
        circleRadius =
            totalAttr.getDimension(R.styleable.TasksCompletedView_circleRadius, circleRadius)

        //圈的宽度
        strokeWidth =
            totalAttr.getDimension(R.styleable.TasksCompletedView_strokeWidth, strokeWidth)

        //进度圈的颜色
        progressColor =
            totalAttr.getColor(R.styleable.TasksCompletedView_progressColor, progressColor)

        //文字色
        textColor = totalAttr.getColor(R.styleable.TasksCompletedView_textColor, textColor)

        //圈色
        ringColor = totalAttr.getColor(R.styleable.TasksCompletedView_ringColor, ringColor)

        //圆的半径
        arcRadius = circleRadius + strokeWidth / 2;
    }

    private fun initPaints() {
        //中心圆背景
        centerPaint.isAntiAlias = true
        centerPaint.color = centerColor
        centerPaint.style = Paint.Style.FILL
        centerPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

        //圆圈
        ringPaint.isAntiAlias = true
        ringPaint.color = ringColor
        ringPaint.style = Paint.Style.STROKE
        ringPaint.strokeWidth = strokeWidth

        //内部进度条
        progressPaint.isAntiAlias = true
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth

        //字体
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.color = textColor
        // Text size follows the disc, so a 20dp radius gives 14dp text.
        textPaint.textSize = circleRadius * 0.7f

        textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

        val fm = textPaint.fontMetrics
        // Full line height rounded up, used only to place the baseline in onDraw.
        textHeight = Math.ceil((fm.descent - fm.ascent).toDouble()).toFloat()

    }

    /**
     * 更新，「进度」和要显示的「内容」
     */
    fun updateProgress(progress: Int, progressStr: String) {

        // The setter already posts an invalidate; the second one after progressStr is set covers
        // the caption change.
        this.progress = progress
        this.progressStr = progressStr
        postInvalidate()

    }

    override fun onDraw(canvas: Canvas) {

        centerY = viewHeight * 0.5f
        centerX = viewWidth * 0.5f

        //画内圆
        canvas.drawCircle(centerX, centerY, circleRadius, centerPaint)

        // Square of side 2 * arcRadius centred on the view, the bounding box for both arcs.
        val oval = RectF(
            centerX - arcRadius, centerY - arcRadius,
            centerX - arcRadius + 2 * arcRadius, centerY - arcRadius + 2 * arcRadius
        )

        canvas.drawArc(oval, 0f, 360f, false, ringPaint)

        // Starts at -90 degrees (top) and sweeps clockwise; integer maths truncates, so progress
        // 37 gives 13320 / 100 = 133 degrees.
        canvas.drawArc(oval, -90f, (360 * progress / maxProgress).toFloat(), false, progressPaint)

        textWidth = textPaint.measureText(progressStr, 0, progressStr.length)

        // Centred horizontally by the measured width; the baseline sits 0.3 of the line height
        // below centre to bring the glyphs near the vertical middle.
        canvas.drawText(
            progressStr,
            centerX - textWidth / 2,
            centerY + 0.3f * textHeight,
            textPaint
        )

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // viewWidth is both the default and the result, so each pass starts from the previous
        // measured size.
        viewWidth = measureSize(widthMeasureSpec, viewWidth);
        viewHeight = measureSize(heightMeasureSpec, viewHeight)
        //设置view的宽高
        setMeasuredDimension(viewWidth, viewHeight)
    }
}
