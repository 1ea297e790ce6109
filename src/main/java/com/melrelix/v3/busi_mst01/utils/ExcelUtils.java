/*
 * Exports a list of MST01 readings as an .xls spreadsheet into the shared Downloads area and
 * returns a Uri to it, or null if anything fails. On API 29 and lower it creates a plain File
 * directly in the Downloads directory. On newer versions it inserts a MediaStore Downloads entry
 * under an app-named subfolder and writes through the ContentResolver stream. The sheet is built
 * with JExcelApi: one header row for temperature, humidity and record time, then one row per bean
 * in list order.
 */
package com.melrelix.v3.busi_mst01.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.melrelix.v3.busi_mst01.R;
import com.melrelix.v3.busi_mst01.bean.MST01ExcelBean;
import com.melrelix.ble.v3.utils.NumberUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ExcelUtils {

    public static Uri writeMst01Excel(Context context, List<MST01ExcelBean> temperatureList, String fileName) {
        long currentTimeMillis = System.currentTimeMillis();

        OutputStream os = null;
        try {
            Uri uri = null;

            // The comparison includes Q (API 29), so on API 29 the file goes straight into
            // Downloads rather than into the subfolder used by the MediaStore branch.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                FileUtils.createOrExistsDir(dir);

                File sdRecord = new File(dir, fileName);
                FileUtils.createOrExistsFile(sdRecord);

                uri = Uri.fromFile(sdRecord);

                os = new FileOutputStream(sdRecord);
            } else {
                // RELATIVE_PATH is resolved from the external storage root, giving for example
                // "Download/<app name>/ht_history/MST01".
                String path = Environment.DIRECTORY_DOWNLOADS + "/" + AppUtils.getAppName() + "/ht_history/MST01";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                values.put(MediaStore.Downloads.RELATIVE_PATH, path);
                ContentResolver cr = context.getApplicationContext().getContentResolver();
                uri = cr.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // When insert returns null no stream is opened here and os stays null.
                if (uri != null) {
                    os = cr.openOutputStream(uri);
                }
            }


            // The workbook writes into os but does not own it; the stream is closed separately in
            // the finally block.
            WritableWorkbook workbook = Workbook.createWorkbook(os); // 创建workbook
            WritableSheet sheet = workbook.createSheet(context.getString(R.string.busi_mst01_mst01_data), 0); // 创建sheet页
            // 表格标题单元格格式
            WritableFont font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);

            WritableCellFormat format = new WritableCellFormat(font);
            format.setAlignment(Alignment.CENTRE);
            sheet.addCell(new Label(0, 0, context.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature), format)); // 创建标题单元格sheet.addCell(String)方法在设置完单元格样式ccf后需要传入一个包含内容content和样式ccf的对象(new Label(int,int,String,WritableCellFormat)),且传入后样式会自动加上
            sheet.addCell(new Label(1, 0, context.getString(com.melrelix.v3.base.platform.common.R.string.common_humidity), format)); // 创建标题单元格
            sheet.addCell(new Label(2, 0, context.getString(com.melrelix.v3.base.platform.common.R.string.common_record_time), format)); // 创建标题单元格

            // j indexes the list and i is the sheet row, one ahead because row 0 holds the
            // headers, so list item 0 lands on row 1.
            for (int j = 0, i = 1; j < temperatureList.size(); j++, i++) {
                MST01ExcelBean temperatureInfo = temperatureList.get(j);

                // A tempUnit of 1 treats the stored value as Celsius and converts it with F = C ×
                // 1.8 + 32, rounded to two places, so 25.0 becomes "77.00°F". Any other unit
                // prints the raw value with "°C". Both use the default locale's decimal separator.
                String temStr = temperatureInfo.getTempUnit() == 1 ? String.format("%.2f",
                        Float.valueOf(NumberUtil.setScale(
                                (float) (temperatureInfo.getTemperature() * 1.8 + 32.0), 2))) + "°F" : String.format("%.2f",
                        Float.valueOf(temperatureInfo.getTemperature())) + "°C";

                String humStr = String.format("%.2f", Float.valueOf(temperatureInfo
                        .getHumidity()));

                sheet.addCell(new Label(0, i, temStr, format));
                sheet.addCell(new Label(1, i, humStr, format));
                sheet.addCell(new Label(2, i, temperatureInfo.getTimeTamp(), format));
            }
            // write() must come before close(); it flushes all added cells into the stream.
            workbook.write();
            workbook.close();
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success and failure alike; an error while closing is logged and does not
            // change the returned value.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
