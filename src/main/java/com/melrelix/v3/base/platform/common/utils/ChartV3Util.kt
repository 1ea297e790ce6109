package com.melrelix.v3.base.platform.common.utils

import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.melrelix.v3.base.platform.common.R

/**
 * Sets up the history charts of the temperature sensors: the lines, their x labels (xValues[i]
 * names the entry at x = i), the y ranges and the alarm limit lines.
 */
object ChartV3Util {

    /**
     * Temperature on the left axis (-40..85 °C, or the same span in °F) and, when showHumidity,
     * humidity on the right axis (0..100 %).
     */
    @JvmStatic
    fun initHtHistoryChart(
        chart: LineChart, temperatureSet: LineDataSet, humiditySet: LineDataSet,
        xValues: List<String>, isCelsius: Boolean, showHumidity: Boolean
    ) {
        val context = chart.context
        temperatureSet.color = ContextCompat.getColor(context, R.color.common_color_FF8C33)
        humiditySet.color = ContextCompat.getColor(context, R.color.common_color_00BCD4)
        // Humidity goes on the right axis, so its 0..100 range stays apart from the temperature
        // one.
        humiditySet.axisDependency = YAxis.AxisDependency.RIGHT
        // The °F bounds are the -40 and 85 °C ends put through the same conversion, so both units
        // show the same span.
        chart.axisLeft.axisMinimum = if (isCelsius) -40f else NumUtils.translateCelsiusToHuaTemp(-40f)
        chart.axisLeft.axisMaximum = if (isCelsius) 85f else NumUtils.translateCelsiusToHuaTemp(85f)
        chart.axisRight.axisMinimum = 0f
        chart.axisRight.axisMaximum = 100f
        // Hiding the right axis alone is not enough; the humidity set is also left out of the data
        // below.
        chart.axisRight.isEnabled = showHumidity
        chart.xAxis.labels = xValues
        // The humidity set gets its colour and axis even when it is not shown, so a later call
        // that shows it finds it ready.
        chart.data = if (showHumidity) LineData(temperatureSet, humiditySet) else LineData(temperatureSet)
    }

    /** One temperature line on the left axis from yMin to yMax, its labels in textColor. */
    @JvmStatic
    fun initMST03HtHistoryChart(
        chart: LineChart, dataSet: LineDataSet, xValues: List<String>,
        yMin: Int, yMax: Int, textColor: Int
    ) {
        dataSet.color = ContextCompat.getColor(chart.context, R.color.common_color_FF8C33)
        chart.axisLeft.axisMinimum = yMin.toFloat()
        chart.axisLeft.axisMaximum = yMax.toFloat()
        chart.axisLeft.textColor = textColor
        chart.xAxis.textColor = textColor
        // A single line, so the right axis is turned off; any limit lines already on the left axis
        // are kept.
        chart.axisRight.isEnabled = false
        chart.xAxis.labels = xValues
        chart.data = LineData(dataSet)
    }

    /**
     * Limit lines of the two temperature alarm ranges (the first red, the second blue) and of the
     * humidity alarm range on the right axis (green); a range that is not open gets none.
     */
    @JvmStatic
    fun changeLimitLine(
        chart: LineChart,
        temperature1Open: Boolean, temperature1Low: Float, temperature1High: Float,
        temperature2Open: Boolean, temperature2Low: Float, temperature2High: Float,
        humidityOpen: Boolean, humidityLow: Int, humidityHigh: Int
    ) {
        val red = ContextCompat.getColor(chart.context, R.color.common_color_E10C0C)
        val blue = ContextCompat.getColor(chart.context, R.color.common_color_3664ED)
        val green = ContextCompat.getColor(chart.context, R.color.common_color_26C87E)
        // Cleared first so repeated calls don't stack lines, and a range that has been closed
        // loses its old ones.
        chart.axisLeft.removeAllLimitLines()
        chart.axisRight.removeAllLimitLines()
        if (temperature1Open) addRange(chart.axisLeft, temperature1Low, temperature1High, red, red, red, red)
        if (temperature2Open) addRange(chart.axisLeft, temperature2Low, temperature2High, blue, blue, blue, blue)
        // Humidity limits are whole percents, converted to float for the right axis.
        if (humidityOpen) addRange(chart.axisRight, humidityLow.toFloat(), humidityHigh.toFloat(), green, green, green, green)
    }

    /** Limit lines of the two temperature ranges, each in its line and text colour. */
    @JvmStatic
    fun changeMST03LimitLine(
        chart: LineChart,
        range1Open: Boolean, range1Low: Float, range1High: Float, range1LineColor: Int, range1TextColor: Int,
        range2Open: Boolean, range2Low: Float, range2High: Float, range2LineColor: Int, range2TextColor: Int
    ) {
        // Only the left axis is cleared; this chart has no right axis in use.
        chart.axisLeft.removeAllLimitLines()
        // Low and high lines share one pair of colours per range.
        if (range1Open) addRange(chart.axisLeft, range1Low, range1High, range1LineColor, range1TextColor, range1LineColor, range1TextColor)
        if (range2Open) addRange(chart.axisLeft, range2Low, range2High, range2LineColor, range2TextColor, range2LineColor, range2TextColor)
    }

    /** Limit lines of the two temperature ranges; the upper and lower line of each have their own colours. */
    @JvmStatic
    fun changePT100LimitLine(
        chart: LineChart,
        range1Open: Boolean, range1Low: Float, range1High: Float,
        range1HighLineColor: Int, range1HighTextColor: Int, range1LowLineColor: Int, range1LowTextColor: Int,
        range2Open: Boolean, range2Low: Float, range2High: Float,
        range2HighLineColor: Int, range2HighTextColor: Int, range2LowLineColor: Int, range2LowTextColor: Int
    ) {
        chart.axisLeft.removeAllLimitLines()
        // addRange takes the low colours before the high ones, the reverse of this method's
        // parameter order; keep that crossing when editing.
        if (range1Open) addRange(chart.axisLeft, range1Low, range1High, range1LowLineColor, range1LowTextColor, range1HighLineColor, range1HighTextColor)
        if (range2Open) addRange(chart.axisLeft, range2Low, range2High, range2LowLineColor, range2LowTextColor, range2HighLineColor, range2HighTextColor)
    }

    /**
     * Adds two lines, low then high, each labelled with its value; neither the order nor the range
     * of the values is checked.
     */
    private fun addRange(
        axis: YAxis, low: Float, high: Float,
        lowLineColor: Int, lowTextColor: Int, highLineColor: Int, highTextColor: Int
    ) {
        // The label is Float.toString, so 25.5 shows "25.5" and 30 shows "30.0".
        axis.addLimitLine(LimitLine(low, low.toString()).apply { lineColor = lowLineColor; textColor = lowTextColor })
        axis.addLimitLine(LimitLine(high, high.toString()).apply { lineColor = highLineColor; textColor = highTextColor })
    }
}
