/*
 * Builds one labelled slider row (title, seek bar, value text) for a danmaku setting chosen by the
 * setting_type attribute: 0 text size, 1 speed, 2 alpha, 3 line count. Each slider step is an
 * index into a fixed value array for that type. For types 0 to 3, each progress change updates the
 * value text and pushes the chosen value to DanmakuHelper. On creation the slider starts at the
 * index of the value currently held in DanmakuHelper's config.
 */
package com.belrobex.renren.v2.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.desi.loan.kilat.pro.money.utils.XLogUtils
import com.belrobex.renren.R
import com.belrobex.renren.v2.ext.dp
import com.belrobex.renren.v2.ui.video.danmaku.DanmakuHelper

class DanmakuSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each array's order is the slider order; seek bar index n picks element n.
     */
    private val textSizeValues = arrayOf(0.6f, 0.8f, 1.0f, 1.25f, 2.0f)
    private val speedValues = arrayOf(0.5f, 1.0f, 1.5f, 2.0f)
    private val alphaValues = arrayOf(0.2f, 0.4f, 0.6f, 0.8f, 1.0f)
    private val lineNumValues = arrayOf(1, 2, 3, 4)
    private lateinit var tvValue: TextView
    /**
     * Read from setting_type; without attributes it stays 0, the text-size row.
     */
    private var type: Int = 0
    private var title: String = ""
    private var valueSuffix: String = ""

    private fun initViews() {
        orientation = HORIZONTAL
        val titleView = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 14f
            text = getTitle()
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                rightMargin = 10.dp
            }
            this@DanmakuSettingView.setVerticalGravity(Gravity.CENTER_VERTICAL)
        }
        addView(titleView)

        val seekBar = View.inflate(context, R.layout.view_danmaku_seekbar, null) as SeekBar
        // max is the last array index, e.g. 4 for the five text sizes; an unknown type gives 0.
        seekBar.max = getMax() ?: 0
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateValueText(progress)
            }
        })
        addView(seekBar.apply {
            // Zero width plus weight 1 makes the seek bar fill the space left between title and
            // value.
            layoutParams = LayoutParams(0.dp, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
            this@DanmakuSettingView.setVerticalGravity(Gravity.CENTER_VERTICAL)
        })
        tvValue = TextView(context).apply {
            gravity = Gravity.RIGHT
        }
        tvValue.apply {
            setTextColor(Color.WHITE)
            textSize = 14f
            layoutParams = LayoutParams(35.dp, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = 10.dp
            }
            this@DanmakuSettingView.setVerticalGravity(Gravity.CENTER_VERTICAL)
        }
        addView(tvValue)
        // indexOf returns -1 when the config holds a value not in the array, such as speed 1.25,
        // which then falls back to index 0.
        val defaultIndex = getDefaultValueIndex().takeIf { it != -1 } ?: 0
        seekBar.progress = defaultIndex
        // When progress already equals defaultIndex no change callback fires, so this call ensures
        // the value text is shown and the value is pushed.
        updateValueText(defaultIndex)
    }

    private fun updateValueText(progress: Int) {
        val values = getDataArray()
        // progress must stay within the array bounds, which the seek bar's max from getMax keeps
        // it to.
        values?.get(progress)?.let { value ->
            when (type) {
                0 -> {
                    XLogUtils.i("value: $value")
                    tvValue.text = "$value$valueSuffix"
                    DanmakuHelper.setTextSize2(value as Float)
                }
                1 -> {
                    tvValue.text = "$value$valueSuffix"
                    DanmakuHelper.setSpeed2(value as Float)
                }
                2 -> {
                    // Alpha shows as a percentage, e.g. 0.6 becomes 60 followed by the suffix.
                    tvValue.text = "${((value as Float) * 100).toInt()}$valueSuffix"
                    DanmakuHelper.setAlpha2(value)
                }
                3 -> {
                    // Line counts read as fractions of 4: 1 shows 1/4, 2 shows 1/2, 3 shows 3/4
                    // and 4 shows full screen.
                    if (value == 4) {
                        tvValue.text = "全屏"
                    } else if (value == 2) {
                        tvValue.text = "1/2"
                    } else {
                        tvValue.text = "$value/4"
                    }
                    DanmakuHelper.setLineNum2(value as Int)
                }
            }
        }
    }

    private fun getDataArray(): Array<*>? {
        return when(type) {
            0 -> textSizeValues
            1 -> speedValues
            2 -> alphaValues
            3 -> lineNumValues
            else -> null
        }
    }

    private fun getDefaultValueIndex(): Int {
        val config = DanmakuHelper.getConfig()
        return when(type) {
            0 -> textSizeValues.indexOf(config.textSize)
            1 -> speedValues.indexOf(config.speed)
            2 -> alphaValues.indexOf(config.alpha)
            3 -> lineNumValues.indexOf(config.lineNum)
            else -> -1
        }
    }

    private fun getMax(): Int? {
        return getDataArray()?.size?.minus(1)
    }

    private fun getTitle(): String {
        return when(type) {
            0 -> context.getString(R.string.danmaku_setting_text_size)
            1 -> context.getString(R.string.danmaku_setting_speed)
            2 -> context.getString(R.string.danmaku_setting_alpha)
            3 -> context.getString(R.string.danmaku_setting_line_num)
            else -> ""
        }
    }

    /**
     * This init sits after the property declarations so the value arrays are already set when
     * initViews reads them; moved above them, getDataArray would see unassigned arrays and fail.
     */
    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.DanmakuSettingView)
            title = ta.getString(R.styleable.DanmakuSettingView_danmaku_title) ?: ""
            valueSuffix = ta.getString(R.styleable.DanmakuSettingView_value_suffix) ?: ""
            type = ta.getInt(R.styleable.DanmakuSettingView_setting_type, 0)
            ta.recycle()
        }
        initViews()
    }

    companion object
}
