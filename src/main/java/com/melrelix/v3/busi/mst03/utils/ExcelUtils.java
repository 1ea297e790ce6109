/*
 * Exports MST03 temperature data to a two-column spreadsheet and reads a bundled PNG asset into
 * bytes. writeMST03Excel first opens an output stream whose location depends on the Android
 * version. It then lays out a title row, the report entries, a records heading, a colour legend, a
 * column header and one colour-coded row per temperature record, and writes the workbook. It
 * returns a Uri to the written file, or null when any step throws. loadImageFromAsserts is
 * independent and returns the asset bytes, or null on an IO failure.
 */
package com.melrelix.v3.busi.mst03.utils;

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
import com.melrelix.v3.busi.mst03.R;
import com.melrelix.v3.busi.mst03.bean.MST03ExcelBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
    /**
     * Write excel.
     *
     * @param context  the context
     * @param unit     the temperature unit, 0 for °C, otherwise °F
     * @param beans    the report entries
     * @param temps    the temperature records
     * @param fileName the file name
     * @return the uri of the written file, or null on failure
     */
    public static Uri writeMST03Excel(Context context, int unit, List<MST03ExcelBean> beans, List<MST03ExcelBean> temps, String fileName) {
        long time = System.currentTimeMillis();
        Uri uri = null;
        OutputStream os = null;
        try {
            // Up to API 29 (Q), the file goes straight into the root of the public Downloads
            // folder. Later versions go through MediaStore, so the file lands in Downloads/<app
            // name>/ht_history/MST03 instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                FileUtils.createOrExistsDir(dir);
                File file = new File(dir, fileName);
                // An existing file is kept here, and the FileOutputStream below truncates it, so a
                // file with the same name is overwritten.
                FileUtils.createOrExistsFile(file);
                // The Uri comes from the FileProvider so it can be passed to other apps. An
                // authority with no matching provider makes getUriForFile throw, and the catch
                // turns that into a null result.
                uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.valnora.sensor.client.fileprovider", file);
                os = new FileOutputStream(file);
            } else {
                String relativePath = Environment.DIRECTORY_DOWNLOADS + "/" + AppUtils.getAppName() + "/ht_history/MST03";
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                ContentResolver resolver = context.getApplicationContext().getContentResolver();
                // Insert returns null if MediaStore does not create the row, and in that case no
                // stream is opened here.
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    os = resolver.openOutputStream(uri);
                }
            }
            WritableWorkbook book = Workbook.createWorkbook(os);
            // 生成工作表，参数0表示这是第一页
            WritableSheet sheet = book.createSheet(context.getString(R.string.busi_mst03_temperature_data), 0);

            WritableFont cellFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.WHITE);
            WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
            cellFormat.setBackground(Colour.DARK_BLUE2);
            cellFormat.setAlignment(Alignment.CENTRE);
            Label label = new Label(0, 0, context.getString(R.string.busi_mst03_temperature_measurement_report), cellFormat);
            sheet.addCell(label);
            // Merging columns 0 to 1 in row 0 makes the dark-blue title span both columns.
            sheet.mergeCells(0, 0, 1, 0);
            // Rows are filled top-down. For example, with 3 beans the entries take rows 1–3, the
            // records heading row 4, the legend row 5, the column header row 6, and the
            // temperature records start at row 7.
            int rowNum = 1;
            for (int i = 0; i < beans.size(); i++) {
                sheet.addCell(new Label(0, rowNum, beans.get(i).getDisplayName()));
                sheet.addCell(new Label(1, rowNum, beans.get(i).getDisplayValue()));
                rowNum++;
            }
            label = new Label(0, rowNum, context.getString(R.string.busi_mst03_temperature_measurement_records), cellFormat);
            sheet.addCell(label);
            // The second heading goes directly below the last report entry, so its row depends on
            // beans.size().
            sheet.mergeCells(0, rowNum, 1, rowNum);
            rowNum++;

            String tempH = "◆" + context.getString(R.string.busi_mst03_upper_limit);
            String tempL = "◆" + context.getString(R.string.busi_mst03_below_limit);
            WritableFont redFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.RED);
            WritableCellFormat redCellFormat = new WritableCellFormat(redFont);
            redCellFormat.setAlignment(Alignment.CENTRE);
            WritableFont blueFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLUE);
            WritableCellFormat blueCellFormat = new WritableCellFormat(blueFont);
            blueCellFormat.setAlignment(Alignment.CENTRE);
            // The legend colours match the record formats below: red for status 1 (upper limit)
            // and blue for status 2 (below limit).
            sheet.addCell(new Label(0, rowNum, tempH, redCellFormat));
            sheet.addCell(new Label(1, rowNum, tempL, blueCellFormat));
            rowNum++;
            sheet.addCell(new Label(0, rowNum, context.getString(R.string.busi_mst03_temperature_measurement_time)));
            // A unit of 0 labels the column °C and any other value °F. Only the header text
            // changes; the values are written as the beans supply them.
            sheet.addCell(new Label(1, rowNum, context.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature) + "(" + (unit == 0 ? "°C" : "°F") + ")"));
            rowNum++;
            // rowTemp offsets each record from the first data row; rowNum itself is not advanced
            // inside the loop.
            int rowTemp = 0;

            WritableFont commonFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableFont warnFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.RED);
            WritableFont noFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLUE);
            for (int i = 0; i < temps.size(); i++) {
                MST03ExcelBean bean = temps.get(i);
                WritableCellFormat cellFormat2 = null;
                // Status 0 is drawn in black, 1 in red and 2 in blue. Both cells of a row share
                // the format, so the whole row shows one colour.
                if (bean.getStatus() == 0) {
                    cellFormat2 = new WritableCellFormat(commonFont);
                } else if (bean.getStatus() == 1) {
                    cellFormat2 = new WritableCellFormat(warnFont);
                } else if (bean.getStatus() == 2) {
                    cellFormat2 = new WritableCellFormat(noFont);
                }
                sheet.addCell(new Label(0, rowNum + rowTemp, bean.getDisplayName(), cellFormat2));
                sheet.addCell(new Label(1, rowNum + rowTemp, bean.getDisplayValue(), cellFormat2));
                rowTemp++;
            }
            // write serialises every added cell into os, and close then finishes the workbook. The
            // finally block closes os on both the success and failure paths.
            book.write();
            book.close();
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] loadImageFromAsserts(Context context) {
        InputStream inputStream = null;
        try {
            // The asset is read by fixed name from the app's assets folder.
            inputStream = context.getResources().getAssets().open("fmsh_1.png");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int c;
            // The stream is copied one byte at a time until read returns -1 at the end of the
            // stream.
            while ((c = inputStream.read()) != -1) {
                baos.write(c);
            }
            byte[] arr = baos.toByteArray();
            baos.close();
            return arr;
        } catch (IOException e) {
            // A missing or unreadable asset makes the method return null rather than throw.
            e.printStackTrace();
            return null;
        }
    }
}
