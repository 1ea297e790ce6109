/*
 * Builds a full-screen DialogX dialog that plots temperature and humidity history on an
 * MPAndroidChart LineChart. Its bind callback sets the unit label. It then either configures both
 * data sets, the marker, the legend and the alarm limit lines, or shows a no-data message, and
 * finally wires the bottom button to the caller's action. The dialog is capped at 85% of screen
 * height and is shown before being returned.
 */
package com.melrelix.v3.busi_mst01.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ScreenUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.utils.ChartV3Util
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.melrelix.v3.busi_mst01.R
import com.melrelix.v3.busi_mst01.widget.HtMarkerView
import com.rennotia.industry.bean.IndustryHtSensorConfiguration
import com.melrelix.v3.base.platform.common.R as CommonR

object MST01DialogUtil {

    /**
     * MST03的历史温湿度数据图表弹框
     *
     * @param context 上下文
     * @param isCelsius 是否是摄氏度
     * @param temperatureHistoryList 温度历史数据
     * @param humidityHistoryList 湿度历史数据
     * @param xValues X轴的时间
     * @param isCancelable 是否可以自动关闭弹框,默认为true
     * @param buttonAction 按钮点击事件,部分按钮文字不确定,故进行此回调 String为按钮的文字
     */
    fun showMst01HtHistoryDataChartViewDialog(
        context: Context,
        isCelsius: Boolean,
        temperatureHistoryList: ArrayList<Entry>,
        humidityHistoryList: ArrayList<Entry>,
        xValues: ArrayList<String>,//应该和数据个数相同
        sensorConfig: IndustryHtSensorConfiguration,
        isCancelable: Boolean = true,
        buttonText: String? = null,
        buttonAction: (buttonName: String, dialog: FullScreenDialog) -> Unit
    ): FullScreenDialog {
        // Holds the built dialog only for the return value; inside onBind, the parameter of the
        // same name shadows it, so the click handler passes the bound dialog instead.
        lateinit var dialog: FullScreenDialog
        dialog = FullScreenDialog.build().setCustomView(object :
            OnBindView<FullScreenDialog>(R.layout.mst01_dialog_ht_history_chart) {
            override fun onBind(dialog: FullScreenDialog, v: View) {
                val button = v.findViewById<AppCompatTextView>(R.id.bottom_btn)
                val lineChart = v.findViewById<LineChart>(R.id.linechart)

                v.findViewById<TextView>(R.id.tv_temperature_unit).text =
                    if (isCelsius) context.getString(CommonR.string.common_unit_c)
                    else context.getString(CommonR.string.common_unit_f)

                // Only the temperature list decides which branch runs, so an empty humidity list
                // alongside temperatures still takes the chart branch.
                if (temperatureHistoryList.isNotEmpty()) {
                    val temperatureSet =
                        LineDataSet(temperatureHistoryList, context.getString(CommonR.string.common_temperature))
                    val humiditySet = LineDataSet(humidityHistoryList, context.getString(CommonR.string.common_humidity))
                    // Runs before lineChart.data is read further down, where notifyDataChanged is
                    // called on it without a null check.
                    ChartV3Util.initHtHistoryChart(lineChart, temperatureSet, humiditySet, xValues, isCelsius, true)
                    val marker =
                        if (isCelsius) HtMarkerView(context, context.getString(CommonR.string.common_unit_c))
                        else HtMarkerView(context, context.getString(CommonR.string.common_unit_f))
                    val xAxis = lineChart.xAxis
                    // With force set to true, MPAndroidChart draws exactly two x labels, placed at
                    // the two ends of the axis.
                    xAxis.setLabelCount(2, true)
                    // The marker needs the chart reference so MPAndroidChart can keep it inside
                    // the chart bounds when it is drawn.
                    marker.chartView = lineChart
                    lineChart.marker = marker
                    // Reveals the lines along the x-axis over 1500 ms.
                    lineChart.animateX(1500)
                    val l = lineChart.legend
                    // Draws the legend keys as short lines instead of MPAndroidChart's default
                    // squares.
                    l.form = Legend.LegendForm.LINE
                    // Gives the marker the same x labels and both lists that feed the chart data
                    // sets.
                    marker.setXValues(xValues, temperatureHistoryList, humidityHistoryList)
                    val  data = lineChart.data
                    lineChart.marker = marker
                    // In Celsius mode the stored limits are passed as they are; otherwise each
                    // temperature limit first goes through NumUtils.translateCelsiusToHuaTemp with
                    // argument 1. Temperature limits come from htSettingData entries 0 and 1, and
                    // humidity only from entry 0, so the list must hold at least two entries or
                    // the indexing throws. Humidity limits are identical in both branches and
                    // truncated by toInt(), for example 65.9 becomes 65.
                    if (isCelsius) {
                        ChartV3Util.changeLimitLine(
                            lineChart,
                            sensorConfig.htSettingData[0].isOpenAlarmTemperature,
                            sensorConfig.htSettingData[0].lowTemperature,
                            sensorConfig.htSettingData[0].highTemperature,
                            sensorConfig.htSettingData[1].isOpenAlarmTemperature,
                            sensorConfig.htSettingData[1].lowTemperature,
                            sensorConfig.htSettingData[1].highTemperature,
                            sensorConfig.htSettingData[0].isOpenAlarmHumidity,
                            sensorConfig.htSettingData[0].lowHumidity.toInt(),
                            sensorConfig.htSettingData[0].highHumidity.toInt()
                        )
                    } else {
                        ChartV3Util.changeLimitLine(
                            lineChart,
                            sensorConfig.htSettingData[0].isOpenAlarmTemperature,
                            NumUtils.translateCelsiusToHuaTemp(sensorConfig.htSettingData[0].lowTemperature, 1),
                            NumUtils.translateCelsiusToHuaTemp(sensorConfig.htSettingData[0].highTemperature, 1),
                            sensorConfig.htSettingData[1].isOpenAlarmTemperature,
                            NumUtils.translateCelsiusToHuaTemp(sensorConfig.htSettingData[1].lowTemperature, 1),
                            NumUtils.translateCelsiusToHuaTemp(sensorConfig.htSettingData[1].highTemperature, 1),
                            sensorConfig.htSettingData[0].isOpenAlarmHumidity,
                            sensorConfig.htSettingData[0].lowHumidity.toInt(),
                            sensorConfig.htSettingData[0].highHumidity.toInt()
                        )
                    }
                    // Refreshes both sets, then the combined data, then the chart, and
                    // invalidate() then redraws with the limit lines and marker applied.
                    temperatureSet.notifyDataSetChanged()
                    humiditySet.notifyDataSetChanged()
                    data.notifyDataChanged()
                    lineChart.notifyDataSetChanged()
                    lineChart.invalidate()
                } else {
                    // With no temperature history the chart is left without data, so
                    // MPAndroidChart draws this text in its place.
                    lineChart.setNoDataText(context.getString(R.string.busi_mst01_no_history_ht_data))
                    lineChart.notifyDataSetChanged()
                    lineChart.invalidate()
                }

                // The action later reads the label back from the view, so it receives whichever
                // text is set here, including the common OK fallback.
                button.text = if (buttonText.isNullOrEmpty()) context.getString(CommonR.string.common_ok) else buttonText
                button.setOnClickListener(ClickProxy {
                    buttonAction.invoke(button.text.toString(), dialog)
                })
            }
        }).setMaxHeight((ScreenUtils.getScreenHeight() * 0.85f).toInt())
            .setCancelable(isCancelable)
            .show()
        // Returned so callers can keep a handle to the shown dialog, for example to dismiss it.
        return dialog
    }
}
