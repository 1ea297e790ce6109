/*
 * Exports temperature data as .xls workbooks through the jxl library and returns a Uri that points
 * to the written file. Both writers choose a storage route by SDK level. Up to Android 10 they
 * write a file into the public Downloads folder and wrap it with FileProvider. Later versions
 * insert a MediaStore Downloads entry under an app-named relative path and write through its
 * output stream. writeMst01Pt100Excel writes a plain two-column table of temperature and time,
 * while writePT100Excel lays out a report with summary rows, an alarm note and records coloured by
 * status; in both, any exception is printed and turned into a null return, and the stream is
 * closed in finally. loadImageFromAsserts separately reads one bundled asset into a byte array.
 */
package com.melrelix.v3.mst01.pt100.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.melrelix.ble.v3.utils.NumberUtil;
import com.melrelix.v3.mst01.pt100.R;
import com.melrelix.v3.mst01.pt100.bean.MST01PT1000ExcelBean;
import com.melrelix.v3.mst01.pt100.bean.MST01PT100ExcelBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ExcelUtils {
    /**
     * 将温度记录写入 Excel（温度、记录时间两列），返回文件 Uri，失败返回 null
     */
    public static Uri writeMst01Pt100Excel(Context context, List<MST01PT100ExcelBean> dataList, String excelName) {
        long dateTime = System.currentTimeMillis();
        OutputStream outputStream = null;
        try {
            Uri uri = null;
            // On Android 10 and earlier the public Downloads directory is written with a plain
            // File, so the directory and the file are created first. The Uri comes from
            // FileProvider, whose authority must match a provider declared in the manifest.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                FileUtils.createOrExistsDir(dir);
                File file = new File(dir, excelName);
                FileUtils.createOrExistsFile(file);

                uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.valnora.sensor.client.fileprovider", file);
                outputStream = new FileOutputStream(file);
            } else {
                // Above Android 10 the file goes through MediaStore under Downloads/<app
                // name>/ht_history/MST01/PT100, with DISPLAY_NAME giving the file name; if insert
                // yields no Uri, no stream is opened.
                String relativePath = Environment.DIRECTORY_DOWNLOADS + "/" + AppUtils.getAppName() + "/ht_history/MST01/PT100";
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, excelName);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);

                ContentResolver resolver = context.getApplicationContext().getContentResolver();
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

                if (uri != null) {
                    outputStream = resolver.openOutputStream(uri);
                }
            }

            WritableWorkbook wbook = Workbook.createWorkbook(outputStream);

            WritableSheet sheet = wbook.createSheet(context.getString(R.string.busi_mst01_pt100_data), 0); // 创建工作表

            //创建格式字体

            //1.设置字体,大小(可调整),加粗,是否加下划线,字体颜色
            WritableFont setKeyStyle = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, jxl.format.Colour.BLACK);
            //2.利用字体函数格式化excel单元格
            WritableCellFormat keyCellStyle = new WritableCellFormat(setKeyStyle);
            keyCellStyle.setAlignment(jxl.format.Alignment.CENTRE); // 设置居中
            Label cell = null;


            // Row 0 holds the two column headers, temperature in column 0 and record time in
            // column 1; Label takes the column before the row.
            cell = new Label(0, 0, context.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature), keyCellStyle);
            sheet.addCell(cell);
            cell = new Label(1, 0, context.getString(com.melrelix.v3.base.platform.common.R.string.common_record_time), keyCellStyle);
            sheet.addCell(cell);
            // Data rows start at row 1 below the headers, with i tracking the sheet row apart from
            // the list index j, so j = 0 lands in row 1.
            int i = 1;
            for (int j = 0; j < dataList.size(); j++) {
                MST01PT100ExcelBean excelBean = dataList.get(j);
                String temp = "";
                // tempUnit 1 means Fahrenheit: the stored value is converted as t × 1.8 + 32 (25.0
                // gives 77.0), passed through NumberUtil.setScale and formatted to two decimals
                // with °F appended. Every other unit value prints the stored value as Celsius,
                // e.g. 25.0 becomes 25.00°C. String.format uses the default locale, so the decimal
                // separator may be a comma.
                if (excelBean.getTempUnit() == 1) {
                    double f = excelBean.getTemperature() * 1.8 + 32;
                    temp = String.format("%.2f", NumberUtil.setScale((float) f, 2)) + "°F";
                } else {
                    temp = String.format("%.2f", excelBean.getTemperature()) + "°C";
                }

                cell = new Label(0, i, temp, keyCellStyle);
                sheet.addCell(cell);

                // The time column takes getTimeTamp as it is, so it must already be display text.
                cell = new Label(1, i, excelBean.getTimeTamp(), keyCellStyle);
                sheet.addCell(cell);

                i++;
            }

            // 写入Excel工作表
            wbook.write();

            // 关闭Excel工作簿对象
            wbook.close();

            // The workbook is written and closed before returning, so the Uri points to a complete
            // file; the stream is closed in the finally block.
            return uri;
        } catch (Exception e) {

            // Any failure, including I/O or jxl write errors, is only printed; callers detect it
            // by the null return below.
            e.printStackTrace();

        } finally {
            // The finally block also runs after the return above, so the stream is closed on
            // success and on failure; it stays null if no stream was opened.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Reads the fmsh_1.png asset into memory and returns its bytes, or null when the asset cannot
     * be opened or read.
     */
    public static byte[] loadImageFromAsserts(Context context) {
        try {
            InputStream is = context.getResources().getAssets().open("fmsh_1.png");

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int i;
            // read returns -1 at the end of the stream; every other value is a single byte from 0
            // to 255, appended to the buffer.
            while ((i = is.read()) != -1) {
                output.write(i);
            }
            byte[] result = output.toByteArray();
            output.close();
            return result;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 写入温度测量报告：概要信息、告警说明及按状态着色的测量记录，返回文件 Uri，失败返回 null
     */
    public static Uri writePT100Excel(Context context, int tempUnit, List<MST01PT1000ExcelBean> dataList, List<MST01PT1000ExcelBean> statusList, String excelName) {
        long dateTime = System.currentTimeMillis();
        OutputStream outputStream = null;
        try {
            Uri uri = null;
            // Same storage split as writeMst01Pt100Excel; only the MediaStore relative path
            // differs, ending in ht_history/MST03.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                FileUtils.createOrExistsDir(dir);
                File file = new File(dir, excelName);
                FileUtils.createOrExistsFile(file);

                uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.valnora.sensor.client.fileprovider", file);
                outputStream = new FileOutputStream(file);
            } else {
                String relativePath = Environment.DIRECTORY_DOWNLOADS + "/" + AppUtils.getAppName() + "/ht_history/MST03";
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, excelName);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);

                ContentResolver resolver = context.getApplicationContext().getContentResolver();
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

                if (uri != null) {
                    outputStream = resolver.openOutputStream(uri);
                }
            }

            // Everything below goes into the single sheet at index 0, and rows are tracked by
            // startRow because the number of summary rows varies.
            WritableWorkbook wbook = Workbook.createWorkbook(outputStream);

            WritableSheet sheet = wbook.createSheet(context.getString(R.string.busi_mst01_pt100_temperature_data), 0); // 创建工作表
            WritableFont setTitleStyle = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, jxl.format.Colour.WHITE);
            WritableCellFormat titleCellStyle = new WritableCellFormat(setTitleStyle);
            titleCellStyle.setBackground(Colour.DARK_BLUE2);
            titleCellStyle.setAlignment(jxl.format.Alignment.CENTRE);
            // Row 0 is a white-on-dark-blue title merged across columns 0 and 1.
            sheet.addCell(new Label(0, 0, context.getString(R.string.busi_mst01_pt100_temperature_measurement_report),
                    titleCellStyle));
            sheet.mergeCells(0, 0, 1, 0);

            WritableCellFormat keyCellStyle = new WritableCellFormat();
            keyCellStyle.setAlignment(jxl.format.Alignment.CENTRE); // 设置居中
            // Summary rows follow from row 1 as name and value pairs from dataList; with three
            // entries they fill rows 1 to 3 and startRow ends at 4.
            int startRow = 1;
            for (int i = 0; i < dataList.size(); i++) {
                sheet.addCell(new Label(0, startRow, dataList.get(i).getDisplayName(), keyCellStyle));
                sheet.addCell(new Label(1, startRow, dataList.get(i).getDisplayValue(), keyCellStyle));
                startRow++;
            }
            // Continuing that example, the records heading takes row 4, the red alarm note row 5,
            // the column headers row 6 and the first status record row 7; each ++startRow moves to
            // the next row before it is written.
            sheet.addCell(new Label(0, startRow, context.getString(R.string.busi_mst01_pt100_temperature_measurement_records),
                    titleCellStyle));
            sheet.mergeCells(0, startRow, 1, startRow);
            WritableFont setAlarmStyle = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, jxl.format.Colour.RED);
            keyCellStyle = new WritableCellFormat(setAlarmStyle);
            keyCellStyle.setAlignment(jxl.format.Alignment.CENTRE);
            sheet.addCell(new Label(0, ++startRow,
                    "◆" + context.getString(R.string.busi_mst01_pt100_temperature_alarm_over),
                    keyCellStyle));
            sheet.mergeCells(0, startRow, 1, startRow);

            keyCellStyle = new WritableCellFormat();
            keyCellStyle.setAlignment(jxl.format.Alignment.CENTRE); // 设置居中
            sheet.addCell(new Label(0, ++startRow, context.getString(R.string.busi_mst01_pt100_temperature_timestamp), keyCellStyle));
            // The unit label reads °C only when tempUnit is 0 and °F for any other value, unlike
            // writeMst01Pt100Excel, which checks each bean for 1.
            sheet.addCell(new Label(1, startRow,
                    context.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature) + "(" + (tempUnit == 0 ? "°C" : "°F") + ")",
                    keyCellStyle));

            startRow++;

            WritableFont setBlackStyle = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, jxl.format.Colour.BLACK);
            WritableFont setRedStyle = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, jxl.format.Colour.RED);
            WritableFont setBlueStyle = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, jxl.format.Colour.RED);
            // Each record gets a fresh format built from the font for its status: 0 uses
            // setBlackStyle, 1 uses setRedStyle and 2 uses setBlueStyle. For any other status the
            // format is null and centring is skipped. Both cells of the row share the chosen
            // format.
            for (int i = 0; i < statusList.size(); i++) {
                MST01PT1000ExcelBean excelBean = statusList.get(i);
                if (excelBean.getStatus() == 0) {
                    keyCellStyle = new WritableCellFormat(setBlackStyle);
                } else if (excelBean.getStatus() == 1) {
                    keyCellStyle = new WritableCellFormat(setRedStyle);
                } else if (excelBean.getStatus() == 2) {
                    keyCellStyle = new WritableCellFormat(setBlueStyle);
                } else {
                    keyCellStyle = null;
                }
                if (keyCellStyle != null) {
                    keyCellStyle.setAlignment(jxl.format.Alignment.CENTRE); // 设置居中
                }
                sheet.addCell(new Label(0, startRow, excelBean.getDisplayName(), keyCellStyle));
                sheet.addCell(new Label(1, startRow, excelBean.getDisplayValue(), keyCellStyle));
                startRow++;
            }

            // 写入Excel工作表
            wbook.write();

            // 关闭Excel工作簿对象
            wbook.close();

            return uri;
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
