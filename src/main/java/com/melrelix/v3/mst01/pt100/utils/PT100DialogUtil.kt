/*
 * Shows a full-screen dialog that plots a sensor's temperature history on a line chart, in Celsius
 * or in the unit produced by NumUtils.translateCelsiusToHuaTemp. The one entry point builds the
 * dialog, and its bound view fills in the unit label. When there is history, the view also sets up
 * the chart with a fixed y range, a value marker and up to two pairs of threshold lines from the
 * sensor configuration. The view then labels and wires two buttons. Clicks go back to the caller
 * through lambdas that receive the button text and the dialog, so closing the dialog is left to
 * the caller.
 */
package com.melrelix.v3.mst01.pt100.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.ble.mst01.pt100.bean.HtSensorConfiguration
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.utils.ChartV3Util
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.melrelix.v3.mst01.pt100.R
import com.melrelix.v3.mst01.pt100.widget.TemperatureMarkerView
import com.melrelix.v3.base.platform.common.R as CommonR

object PT100DialogUtil {

    /**
     * Returns a dialog that is already shown. The xValues are the x-axis labels matched to the
     * history entries, and htSensorConfig supplies the threshold lines.
     */
    fun showMst01Pt100HtHistoryDataChartViewDialog(
        context: Context,
        isCelsius:Boolean,
        temperatureHistoryList: ArrayList<Entry>,
        xValues: ArrayList<String>,
        htSensorConfig: HtSensorConfiguration,
        isCancelable: Boolean = true,
        buttonText:String?=null,
        buttonAction:(text:String,dialog:FullScreenDialog)->Unit,
        exportText:String?=null,
        exportAction:(text:String,dialog:FullScreenDialog)->Unit,
    ): FullScreenDialog {
        // The custom view is bound when the dialog shows. The height is capped at 85% of the
        // screen: a 2000 px screen gives (2000 * 0.85F).toInt() = 1700.
        return FullScreenDialog.build()
            .setCustomView(object : OnBindView<FullScreenDialog>(R.layout.mst01_pt100_dialog_ht_history_chart) {
                override fun onBind(dialog: FullScreenDialog, v: View) {
                    val btnOk = v.findViewById<AppCompatTextView>(R.id.bottom_btn)
                    val exportDataBtn = v.findViewById<AppCompatTextView>(R.id.export_data_btn)
                    val mChart = v.findViewById<LineChart>(R.id.linechart)
                    val tvTemperatureUnit = v.findViewById<TextView>(R.id.tv_temperature_unit)
                    // The label uses the same isCelsius choice as the axis range, the marker and
                    // the limit lines below.
                    tvTemperatureUnit.text = if (isCelsius) context.getString(CommonR.string.common_unit_c) else  context.getString(CommonR.string.common_unit_f)

                    // An empty list skips all chart setup, so no marker or limit lines are added.
                    if (temperatureHistoryList.isNotEmpty()){
                        val temperatureSet = LineDataSet(temperatureHistoryList,
                            context.getString(CommonR.string.common_temperature)
                        )
                        // The y range is -200 to 200 in Celsius. For the other unit, both ends go
                        // through translateCelsiusToHuaTemp and are cut to whole numbers with
                        // toInt().
                        ChartV3Util.initMST03HtHistoryChart(mChart,
                            temperatureSet,
                            xValues, if (isCelsius) -200 else NumUtils.translateCelsiusToHuaTemp(
                                -200f
                            ).toInt(), if (isCelsius) 200 else  NumUtils.translateCelsiusToHuaTemp(
                                200f
                            ).toInt(), Color.parseColor("#333333"))
                        // The marker is given the matching unit string, and later the labels and
                        // entries it reads for a touched point.
                        val tvNewAdvChartMarkerView = if (isCelsius) TemperatureMarkerView(
                            context,
                            context.getString(CommonR.string.common_unit_c)
                        ) else  TemperatureMarkerView(
                            context,
                            context.getString(CommonR.string.common_unit_f)
                        )

                        tvNewAdvChartMarkerView.chartView = mChart
                        tvNewAdvChartMarkerView.setXValues(xValues, temperatureHistoryList)
                        // The limit-line call after this reads htSettingData entries 0 and 1, so
                        // the list must hold at least two entries. Each pair of lines is drawn
                        // only when both its low and its high value are set. In the other unit,
                        // each value is converted with a second argument of 1, and both pairs use
                        // the same four colours.
                        mChart.marker = tvNewAdvChartMarkerView
                        // -32768 marks an unset threshold
                        ChartV3Util.changePT100LimitLine(mChart,
                            htSensorConfig.htSettingData[0].lowTemperature != -32768f && htSensorConfig.htSettingData[0].highTemperature != -32768f,
                            if(isCelsius) htSensorConfig.htSettingData[0].lowTemperature else  NumUtils.translateCelsiusToHuaTemp(htSensorConfig.htSettingData[0].lowTemperature,1),
                            if(isCelsius) htSensorConfig.htSettingData[0].highTemperature else  NumUtils.translateCelsiusToHuaTemp(htSensorConfig.htSettingData[0].highTemperature,1),
                            ContextCompat.getColor(context, CommonR.color.common_color_E10C0C),
                            ContextCompat.getColor(context, CommonR.color.common_color_E10C0C),
                            ContextCompat.getColor(context, CommonR.color.common_color_3664ED),
                            ContextCompat.getColor(context, CommonR.color.common_color_3664ED),
                            htSensorConfig.htSettingData[1].lowTemperature != -32768f && htSensorConfig.htSettingData[1].highTemperature != -32768f,
                            if(isCelsius) htSensorConfig.htSettingData[1].lowTemperature else  NumUtils.translateCelsiusToHuaTemp(htSensorConfig.htSettingData[1].lowTemperature,1),
                            if(isCelsius) htSensorConfig.htSettingData[1].highTemperature else  NumUtils.translateCelsiusToHuaTemp(htSensorConfig.htSettingData[1].highTemperature,1),
                            ContextCompat.getColor(context, CommonR.color.common_color_E10C0C),
                            ContextCompat.getColor(context, CommonR.color.common_color_E10C0C),
                            ContextCompat.getColor(context, CommonR.color.common_color_3664ED),
                            ContextCompat.getColor(context, CommonR.color.common_color_3664ED)
                        )
                        // The data set, the chart's data object and the chart are told of the
                        // change in turn, and then the chart is invalidated. This makes it
                        // recompute and redraw with the marker and limit lines in place.
                        temperatureSet.notifyDataSetChanged()
                        val data =mChart.data
                        data.notifyDataChanged()
                        mChart.notifyDataSetChanged()
                        mChart.invalidate()
                    }else{
                        // The no-data text and a redraw stand in for the chart.
                        mChart.setNoDataText(context.getString(R.string.busi_mst01_pt100_no_history_temp_data))
                        mChart.notifyDataSetChanged()
                        mChart.invalidate()
                    }
                    // A null or empty buttonText falls back to the common OK string.
                    if(buttonText.isNullOrEmpty()){
                        btnOk.text = context.getString(CommonR.string.common_ok)
                    }else{
                        btnOk.text = buttonText
                    }
                    btnOk.setOnClickListener(
                        ClickProxy{
                            // The callback receives the label as currently shown, which is the
                            // fallback text when no buttonText was given.
                            buttonAction(btnOk.text.toString(),dialog)
                        }
                    )
                    // The export button uses the same fallback, the common OK string, when
                    // exportText is null or empty.
                    if(exportText.isNullOrEmpty()){
                        exportDataBtn.text = context.getString(CommonR.string.common_ok)
                    }else{
                        exportDataBtn.text = exportText
                    }
                    exportDataBtn.setOnClickListener(
                        ClickProxy {
                            exportAction(exportDataBtn.text.toString(),dialog)
                        }
                    )
                }
            }).setMaxHeight((ScreenUtils.getScreenHeight()*0.85F).toInt()).setCancelable(isCancelable)
            .show()
    }

}
