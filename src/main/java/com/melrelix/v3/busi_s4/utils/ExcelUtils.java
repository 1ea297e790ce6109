/*
 * Builds an Excel sheet of S4 device records and saves it to the public Downloads area, returning
 * a Uri for the saved file; it also reads a bundled image asset into bytes. writeS4Excel picks
 * where to store the file by API level and opens an output stream there. It then writes a header
 * row and one row per bean through jxl, and closes the stream in the finally block. Any exception
 * is printed and turned into a null result.
 */
package com.melrelix.v3.busi_s4.utils;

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
import com.melrelix.v3.busi_s4.R;
import com.melrelix.v3.busi_s4.bean.S4ExcelBean;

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
     * Returns the Uri of the written file, or null if any step throws.
     */
    public static Uri writeS4Excel(Context context, List<S4ExcelBean> list, String fileName) {
        long start = System.currentTimeMillis();
        OutputStream out = null;
        try {
            Uri url = null;
            // On API 29 and lower, a plain File goes straight into Downloads and is exposed
            // through FileProvider. On newer levels, MediaStore places the file under
            // Downloads/<app name>/ht_history/S4.
            if (Build.VERSION.SDK_INT <= 29) {
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                FileUtils.createOrExistsDir(folder);
                File excelFile = new File(folder, fileName);
                FileUtils.createOrExistsFile(excelFile);
                // getUriForFile throws if this authority or folder is not configured for the
                // provider; the catch then turns that into a null result.
                url = FileProvider.getUriForFile(context.getApplicationContext(), "com.valnora.sensor.client.fileprovider", excelFile);
                out = new FileOutputStream(excelFile);
            } else {
                String relativePath = Environment.DIRECTORY_DOWNLOADS + "/" + AppUtils.getAppName() + "/" + "ht_history/S4";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                values.put(MediaStore.Downloads.RELATIVE_PATH, relativePath);

                ContentResolver resolver = context.getApplicationContext().getContentResolver();
                // insert may return null, in which case no output stream is opened here.
                url = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (url != null) {
                    out = resolver.openOutputStream(url);
                }
            }
            // The workbook writes into out, which stays open until the finally block closes it.
            WritableWorkbook book = Workbook.createWorkbook(out);
            WritableSheet sheet = book.createSheet(context.getString(R.string.busi_s4_data), 0);
            WritableFont font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);

            WritableCellFormat format = new WritableCellFormat(font);
            format.setAlignment(Alignment.CENTRE);

            // Row 0 holds the headers: MAC in column 0, status in column 1 and record time in
            // column 2.
            sheet.addCell(new Label(0, 0, context.getString(com.melrelix.v3.base.platform.common.R.string.common_mac), format));
            sheet.addCell(new Label(1, 0, context.getString(com.melrelix.v3.base.platform.common.R.string.common_status), format));
            sheet.addCell(new Label(2, 0, context.getString(R.string.busi_s4_record_time), format));
            // Data rows start below the header, so three beans fill rows 1 to 3.
            int rowNum = 1;
            for (int i = 0; i < list.size(); i++) {
                S4ExcelBean bean = list.get(i);
                sheet.addCell(new Label(0, rowNum, bean.getMac(), format));
                // Type 0 is shown as a door and type 1 as a switch. A status of 1 means open or
                // on, and any other value means closed or off. Any other type leaves the status
                // cell of that row empty.
                if (bean.getType() == 0) {
                    String status;
                    if (bean.getStatus() == 1) {
                        status = context.getString(R.string.busi_s4_door_open);
                    } else {
                        status = context.getString(R.string.busi_s4_door_close);
                    }
                    sheet.addCell(new Label(1, rowNum, status, format));
                } else if (bean.getType() == 1) {
                    String status;
                    if (bean.getStatus() == 1) {
                        status = context.getString(R.string.busi_s4_switch_turn_on);
                    } else {
                        status = context.getString(R.string.busi_s4_switch_turn_off);
                    }
                    sheet.addCell(new Label(1, rowNum, status, format));
                }
                sheet.addCell(new Label(2, rowNum, bean.getTimeTamp(), format));
                rowNum++;
            }
            // write must come before close, because it is write that serializes the cells into the
            // stream.
            book.write();
            book.close();
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the asset fmsh_1.png fully into a byte array and returns null on an IOException.
     */
    public static byte[] loadImageFromAsserts(Context context) {
        try {
            InputStream is = context.getResources().getAssets().open("fmsh_1.png");
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            int len = 0;
            // read returns each byte as 0 to 255 and -1 at the end, so the loop copies one byte
            // per call until the asset is exhausted.
            while ((len = is.read()) != -1) {
                byteOut.write(len);
            }
            byte[] bytes = byteOut.toByteArray();
            byteOut.close();
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
