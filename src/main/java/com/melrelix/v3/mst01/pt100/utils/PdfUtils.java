/*
 * Builds temperature-report PDFs with iText, saves them under Downloads, and lists PDF files from
 * a fixed folder. The two createMST01PT100PdfData builders turn tag-info beans, an optional curve
 * bitmap and history-record beans into an ordered list of iText elements, where a null entry marks
 * a page break. createPdfFile then writes that list into an A2 document and returns the saved
 * file's Uri. The table and cell factory methods apply shared alignment, padding and border
 * settings to those elements, and getString scans the folder for PDFs, ordering them with
 * FileComparator.
 */
package com.melrelix.v3.mst01.pt100.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.melrelix.v3.mst01.pt100.R;
import com.melrelix.v3.mst01.pt100.bean.MST01PT1000ExcelBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * All members are static, and the ADDRESS constant is the only field, so calls share no state and
 * can run in any order. The one contract between them is that createPdfFile reads a null in its
 * list as "start a new page", as the builders produce.
 */
public class PdfUtils {

    /**
     * Folder that getString scans: the external storage root plus a DT160 subfolder, computed once
     * when the class is loaded.
     */
    public static final String ADDRESS = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DT160";

    /**
     * Returns the absolute paths of the .pdf files directly inside ADDRESS, newest first. Returns
     * null when the storage state is unmounted, or when the folder is missing or is not a
     * directory; an existing folder with no PDFs gives an empty array.
     */
    public static String[] getString() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_UNMOUNTED)) {
            return null;
        }
        List<File> list = new ArrayList<>();
        File file = new File(ADDRESS);
        String[] num = null;
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                // The match is case-sensitive, so a name ending in .PDF is skipped, and subfolders
                // are not searched.
                if (files[i].getAbsolutePath().endsWith(".pdf")) {
                    list.add(files[i]);
                }
            }
            // Sorting happens before the copy into num, which fixes the array order. For files
            // last modified at 200 and 100, FileComparator returns a positive value for (the 100
            // file, the 200 file), so the 200 file is placed first.
            Collections.sort(list, new FileComparator());
            num = new String[list.size()];
            for (int i = 0, len = list.size(); i < len; i++) {
                num[i] = list.get(i).getAbsolutePath().toString();
            }
        }
        return num;
    }

    /**
     * Writes datas into a new A2 document and returns the file's Uri. Returns null when datas is
     * null or empty, or when any step throws. Elements are added in list order, and a null entry
     * starts a new page instead of being added; this is how the builders put the history records
     * on their own pages.
     */
    public static Uri createPdfFile(Context context, String pdfFileName, List<Element> datas) {
        if (datas == null || datas.isEmpty()) {
            return null;
        }
        Document document = new Document(PageSize.A2);
        try {
            Uri pdfUri = null;
            OutputStream pdfOutputStream = null;
            // Up to and including API 29, the PDF is written straight into the public Downloads
            // folder and shared through FileProvider. Later versions insert a MediaStore Downloads
            // row and write through the stream it returns.
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                FileUtils.createOrExistsDir(file);
                File pdfFile = new File(file, pdfFileName);
                // createOrExistsFile keeps an existing file of the same name, but FileOutputStream
                // below truncates it, so an older report with that name is overwritten.
                FileUtils.createOrExistsFile(pdfFile);
                // getUriForFile throws when no provider with this authority covers the file, and
                // the catch below then turns that into a null result.
                pdfUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.valnora.sensor.client.fileprovider", pdfFile);
                pdfOutputStream = new FileOutputStream(pdfFile);
            } else {
                // From API 30 on, the file appears under Downloads/<app
                // name>/ht_history/MST01_PT100, which is a different place from the plain
                // Downloads folder used on older versions.
                String relativePath = Environment.DIRECTORY_DOWNLOADS + "/" + AppUtils.getAppName() + "/ht_history/MST01_PT100";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, pdfFileName);
                values.put(MediaStore.DownloadColumns.RELATIVE_PATH, relativePath);
                ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
                // insert may return null; in that case no output stream is opened here.
                pdfUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (pdfUri != null) {
                    pdfOutputStream = contentResolver.openOutputStream(pdfUri);
                }
            }

            // The writer has to be bound to the document before open(); otherwise the document
            // would have no writer to receive its pages.
            PdfWriter.getInstance(document, pdfOutputStream);
            document.open();
            // A null element is never passed to document.add; it only triggers newPage, so
            // consecutive nulls still give a single page break when the current page is empty.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) == null) {
                    document.newPage();
                } else {
                    document.add(datas.get(i));
                }
            }
            // Closing the document finishes the PDF structure. The stream is flushed and closed
            // only after that, so the trailing PDF data reaches the file or the MediaStore entry.
            document.close();
            pdfOutputStream.flush();
            pdfOutputStream.close();
            return pdfUri;
        } catch (Exception e) {
            // Failures from I/O, FileProvider or iText are only printed. A file or MediaStore row
            // created before the failure stays in place.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the language code, such as "en", of the locale in the context's resource
     * configuration. This can differ from the system language that the builders check through
     * LanguageUtils.
     */
    public static String getCurrentLanguage(Context context){
        Locale loc = context.getResources().getConfiguration().locale;
        return loc.getLanguage();
    }

    /**
     * Builds the element list for a report. The list holds a centred title, a rule, a tag-info
     * table, the curve image when one is given, and then the history records in pages of up to 360
     * entries, laid out as four side-by-side tables of 90 rows. Records fill the tables strictly
     * in list order. Any exception is printed and the list built so far is returned, so a failure
     * can yield a partial report instead of an empty one.
     */
    public static List<Element> createMST01PT100PdfData(Context context, List<MST01PT1000ExcelBean> dataTagInfo, Bitmap temperatureCurve, List<MST01PT1000ExcelBean> historyRecords) {
        List<Element> result = new ArrayList<>();

        try {
            BaseFont baseFont = null;
            // When the system language is Chinese, a CJK font with Identity-H encoding is used so
            // that Chinese strings render. Every other language gets iText's default built-in
            // font, which has no Chinese glyphs.
            if (LanguageUtils.getSystemLanguage().getLanguage().equals(Locale.CHINA.getLanguage())) {
                baseFont = BaseFont.createFont("STSong-Light", "Identity-H", false);
            } else {
                baseFont = BaseFont.createFont();
            }

            Font font14 = new Font(baseFont, 14f, Font.BOLD);
            Font font20 = new Font(baseFont, 20f, Font.BOLD);
            Font font30 = new Font(baseFont, 30f, Font.BOLD);

            Font FontChinese12 = new Font(baseFont, 12f);
            Font FontChinese16 = new Font(baseFont, 16f);

            Font FontChinese12R = new Font(baseFont, 12f, Font.NORMAL, BaseColor.RED);
            Font FontChinese12B = new Font(baseFont, 12f, Font.NORMAL, BaseColor.BLUE);
            /**---------start------ 页头标题---------------------------------------------------*/
            //第一个参数是要输入的内容， 第二个参数是字体格式
            Paragraph headTitle = new Paragraph(context.getString(R.string.busi_mst01_pt100_temperature_data_report), font30);
            //设置对齐方式
            headTitle.setAlignment(Paragraph.ALIGN_CENTER);

            result.add(headTitle);
            /**---------end------ 页头标题---------------------------------------------------*/

            /**---------start------ 分隔线------------------------------------------------*/
            Paragraph preface = new Paragraph();
            // A Chunk wrapping a LineSeparator draws a horizontal rule across the text width.
            // Leading 0 keeps the paragraph from adding a line of text height, and 20 points of
            // space come before it.
            preface.add(new Chunk(new LineSeparator()));
            preface.setLeading(0);
            preface.setSpacingBefore(20);

            result.add(preface);

            /**---------end------ 分隔线------------------------------------------------*/

            /**---------start-----tag信息--------------------------------------------------*/
            Paragraph tagInfoTitle = new Paragraph(context.getString(R.string.busi_mst01_pt100_temperature_data_tag_info), font20);
            tagInfoTitle.setSpacingBefore(15);
            result.add(tagInfoTitle);

            // Each tag row uses four equal columns: name, value and two empty cells. Every bean
            // therefore fills exactly one row, with its name and value in the left half of the
            // page.
            PdfPTable tagInfoTable = createTable(4, 5);
            tagInfoTable.setWidthPercentage(100);
            // A null dataTagInfo throws here; through the catch, the result then holds only the
            // title, the rule and the tag-info heading.
            for (int i = 0; i < dataTagInfo.size(); i++) {
                PdfPCell pdfPCell;

                MST01PT1000ExcelBean bean = dataTagInfo.get(i);
                pdfPCell = createCell(String.format("%s", bean.getDisplayName()), FontChinese16, 0, false);
                tagInfoTable.addCell(pdfPCell);
                pdfPCell = createCell(String.format("%s", bean.getDisplayValue()), FontChinese16, 0, false);
                tagInfoTable.addCell(pdfPCell);

                pdfPCell = createCell("", FontChinese16, 0, false);
                tagInfoTable.addCell(pdfPCell);
                pdfPCell = createCell("", FontChinese16, 0, false);
                tagInfoTable.addCell(pdfPCell);
            }
            tagInfoTable.setSpacingBefore(15);
            result.add(tagInfoTable);

            // The same separator paragraph instance is added again to draw a second rule below the
            // tag table.
            result.add(preface);
            /**----------end----tags信息---------------------------------------------------*/

            /**---------start------ 温度曲线----------------------------------------------*/
            Paragraph temperatureCurveTitle = new Paragraph(context.getString(R.string.busi_mst01_pt100_temperature_measurement_temperature_curve), font20);
            temperatureCurveTitle.setSpacingBefore(15);
            result.add(temperatureCurveTitle);
            if (temperatureCurve != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The bitmap is encoded in memory as a JPEG at quality 100 so that
                // Image.getInstance can read the bytes.
                temperatureCurve.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                Image image = Image.getInstance(baos.toByteArray());
                float scaleWidth = 1200;
                float scaleHeight = 800;
                // scaleToFit keeps the aspect ratio inside a 1200 by 800 box. An 1800 by 900
                // bitmap scales by min(1200/1800, 800/900) = 0.667 to 1200 by 600.
                image.scaleToFit(scaleWidth, scaleHeight);
                result.add(image);
            }
            /**---------end------ 温度曲线----------------------------------------------*/

            /**---------start-----温度记录--------------------------------------------------------------*/

            /**---------sart01----每页有4个表格，每个表格的最大行数----------------------------------------------------*/
            final int ROW_MAX = 90;
            /**---------sart01----每页有4个表格，每个表格的最大行数end---------------------------------------------*/


            //计算总共多少页
            int pageCount = historyRecords.size() / (ROW_MAX * 4);
            int singlePageDataSize = historyRecords.size() % (ROW_MAX * 4);
            if (singlePageDataSize != 0) {
                pageCount = pageCount + 1;
            }

            //创建每一页的table
            int index = 0;
            for (int p = 0; p < pageCount; p++) {
                // The null is read by createPdfFile as a page break, so each block of 360 records
                // starts on a fresh page.
                result.add(null); //表示新创建一页面

                // Outer four-column table; each of its cells will hold one of the four
                // single-column tables built below, placing them side by side.
                PdfPTable historyRecordsTable = createTable(4, 0);
                historyRecordsTable.setWidthPercentage(100);
                historyRecordsTable.setSpacingBefore(15);

                // The records heading appears only once, above the first page of records.
                if (p == 0) {
                    Paragraph temperatureTitle = new Paragraph(context.getString(R.string.busi_mst01_pt100_temperature_measurement_records), font20);
                    temperatureTitle.setSpacingBefore(15);
                    result.add(temperatureTitle);
                }

                /**-----------------table开始-------------------------------------------------*/

                PdfPTable historyRecordsTable1 = createTable(1, 1);
                historyRecordsTable1.setWidthPercentage(25); //设置表格所占宽度百分比

                String[] array = {context.getString(R.string.busi_mst01_pt100_temperature_measurement_time), context.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature)};
                PdfPCell headRowCell1 = null;
                // The String[] is passed as the varargs array itself, so its two entries fill the
                // two %s slots: the time label first, then the temperature label.
                headRowCell1 = createCell(String.format("      %s                  %s", array), FontChinese12, 1, true);
                historyRecordsTable1.addCell(headRowCell1);

                int idn = 0;
                // idn is the stop index, clipped to the record count. On the last page of 725
                // records, index starts at 720, so this table takes records 720 to 724 and the
                // next three tables get only their headers.
                if (historyRecords.size() < index + ROW_MAX) {
                    idn = historyRecords.size();
                } else {
                    idn = index + ROW_MAX;
                }
                for (; index < idn; index++) {
                    MST01PT1000ExcelBean historyBean = historyRecords.get(index);
                    String[] values = {historyBean.getDisplayName(), historyBean.getDisplayValue()};
                    headRowCell1 = createCell(String.format("%s        %s", values), FontChinese12, 1, true);
                    historyRecordsTable1.addCell(headRowCell1);
                }


                // The second, third and fourth tables repeat the same steps, each continuing from
                // where index stopped.
                PdfPTable historyRecordsTable2 = createTable(1, 1);
                historyRecordsTable2.setWidthPercentage(25); //设置表格所占宽度百分比

                headRowCell1 = createCell(String.format("      %s                  %s", array), FontChinese12, 1, true);
                historyRecordsTable2.addCell(headRowCell1);
                idn = 0;
                if (historyRecords.size() < index + ROW_MAX) {
                    idn = historyRecords.size();
                } else {
                    idn = index + ROW_MAX;
                }
                for (; index < idn; index++) {
                    MST01PT1000ExcelBean historyBean = historyRecords.get(index);
                    String[] values = {historyBean.getDisplayName(), historyBean.getDisplayValue()};
                    headRowCell1 = createCell(String.format("%s        %s", values), FontChinese12, 1, true);
                    historyRecordsTable2.addCell(headRowCell1);
                }

                PdfPTable historyRecordsTable3 = createTable(1, 1);
                historyRecordsTable3.setWidthPercentage(25); //设置表格所占宽度百分比

                headRowCell1 = createCell(String.format("      %s                  %s", array), FontChinese12, 1, true);
                historyRecordsTable3.addCell(headRowCell1);
                idn = 0;
                if (historyRecords.size() < index + ROW_MAX) {
                    idn = historyRecords.size();
                } else {
                    idn = index + ROW_MAX;
                }
                for (; index < idn; index++) {
                    MST01PT1000ExcelBean historyBean = historyRecords.get(index);
                    String[] values = {historyBean.getDisplayName(), historyBean.getDisplayValue()};
                    headRowCell1 = createCell(String.format("%s        %s", values), FontChinese12, 1, true);
                    historyRecordsTable3.addCell(headRowCell1);
                }

                PdfPTable historyRecordsTable4 = createTable(1, 1);
                historyRecordsTable4.setWidthPercentage(25); //设置表格所占宽度百分比

                headRowCell1 = createCell(String.format("      %s                  %s", array), FontChinese12, 1, true);
                historyRecordsTable4.addCell(headRowCell1);
                idn = 0;
                if (historyRecords.size() < index + ROW_MAX) {
                    idn = historyRecords.size();
                } else {
                    idn = index + ROW_MAX;
                }
                for (; index < idn; index++) {
                    MST01PT1000ExcelBean historyBean = historyRecords.get(index);
                    String[] values = {historyBean.getDisplayName(), historyBean.getDisplayValue()};
                    headRowCell1 = createCell(String.format("%s        %s", values), FontChinese12, 1, true);
                    historyRecordsTable4.addCell(headRowCell1);
                }

                // Each inner table is wrapped in a PdfPCell and added in order, filling the outer
                // table's four columns left to right.
                PdfPCell c1 = new PdfPCell(historyRecordsTable1);
                historyRecordsTable.addCell(c1);

                PdfPCell c2 = new PdfPCell(historyRecordsTable2);
                historyRecordsTable.addCell(c2);

                PdfPCell c3 = new PdfPCell(historyRecordsTable3);
                historyRecordsTable.addCell(c3);

                PdfPCell c4 = new PdfPCell(historyRecordsTable4);
                historyRecordsTable.addCell(c4);

                /**-----------table结束-------------------------------------------------------*/
                result.add(historyRecordsTable);
            }
        } catch (Exception e) {
            // Errors from fonts, resources, images or list access all end here, with whatever was
            // added to result before the failure.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the font asset fully into memory and creates an embedded BaseFont with Identity-H
     * encoding, so the PDF carries the glyphs it shows. NOT_CACHED keeps iText from keeping the
     * font in its cache under fontPath. A missing asset throws IOException from open().
     */
    public static BaseFont loadFontFromAssets(Context context, String fontPath)
            throws IOException, DocumentException {

        return BaseFont.createFont(fontPath, BaseFont.IDENTITY_H, BaseFont.EMBEDDED,
                BaseFont.NOT_CACHED, convertInputStreamToByteArray(context.getAssets().open(fontPath)), null);
    }

    /**
     * Copies the stream into a byte array in 1024-byte chunks until read returns -1, so streams of
     * any length are handled.
     */
    private static byte[] convertInputStreamToByteArray(InputStream inputStream) throws IOException {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;

        while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }

        byteArrayOutputStream.flush();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Builds the same report head as createMST01PT100PdfData. The history pages, however, use one
     * four-column table per page filled column by column, colour each record by its status, and
     * add the unit to the temperature header. Failures are printed, and the elements gathered so
     * far are returned.
     */
    public static List<Element> createMST01PT100PdfData2(Context context, List<MST01PT1000ExcelBean> dataTagInfo, Bitmap temperatureCurve, List<MST01PT1000ExcelBean> historyRecords, int temperatureUnit) {
        List<Element> result = new ArrayList<>();

        try {
            BaseFont baseFont = null;
            // On Chinese systems the font comes from an asset file. If loadFontFromAssets throws,
            // the method returns an empty list, since nothing has been added yet.
            if (LanguageUtils.getSystemLanguage().getLanguage().equals(Locale.CHINA.getLanguage())) {
                baseFont = PdfUtils.loadFontFromAssets(context, "AlibabaPuHuiTi-3-45-Light.ttf");
            } else {
                baseFont = BaseFont.createFont();
            }

            Font font14 = new Font(baseFont, 14f, Font.BOLD);
            Font font20 = new Font(baseFont, 20f, Font.BOLD);
            Font font30 = new Font(baseFont, 30f, Font.BOLD);

            Font FontChinese12 = new Font(baseFont, 12f);
            Font FontChinese16 = new Font(baseFont, 16f);

            Font FontChinese12R = new Font(baseFont, 12f, Font.NORMAL, BaseColor.RED);
            Font FontChinese12B = new Font(baseFont, 12f, Font.NORMAL, BaseColor.RED);
            /**---------start------ 页头标题---------------------------------------------------*/
            //第一个参数是要输入的内容， 第二个参数是字体格式
            Paragraph headTitle = new Paragraph(context.getString(R.string.busi_mst01_pt100_temperature_data_report), font30);
            //设置对齐方式
            headTitle.setAlignment(Paragraph.ALIGN_CENTER);

            result.add(headTitle);
            /**---------end------ 页头标题---------------------------------------------------*/

            /**---------start------ 分隔线------------------------------------------------*/
            Paragraph preface = new Paragraph();
            preface.add(new Chunk(new LineSeparator()));
            preface.setLeading(0);
            preface.setSpacingBefore(20);

            result.add(preface);

            /**---------end------ 分隔线------------------------------------------------*/

            /**---------start-----tag信息--------------------------------------------------*/
            Paragraph tagInfoTitle = new Paragraph(context.getString(R.string.busi_mst01_pt100_temperature_data_tag_info), font20);
            tagInfoTitle.setSpacingBefore(15);
            result.add(tagInfoTitle);

            PdfPTable tagInfoTable = createTable(4, 5);
            tagInfoTable.setWidthPercentage(100);
            for (int i = 0; i < dataTagInfo.size(); i++) {
                PdfPCell pdfPCell;

                MST01PT1000ExcelBean bean = dataTagInfo.get(i);
                pdfPCell = createCell(String.format("%s", bean.getDisplayName()), FontChinese16, 0, false);
                tagInfoTable.addCell(pdfPCell);
                pdfPCell = createCell(String.format("%s", bean.getDisplayValue()), FontChinese16, 0, false);
                tagInfoTable.addCell(pdfPCell);

                pdfPCell = createCell("", FontChinese16, 0, false);
                tagInfoTable.addCell(pdfPCell);
                pdfPCell = createCell("", FontChinese16, 0, false);
                tagInfoTable.addCell(pdfPCell);
            }
            tagInfoTable.setSpacingBefore(15);
            result.add(tagInfoTable);

            result.add(preface);
            /**----------end----tags信息---------------------------------------------------*/

            /**---------start------ 温度曲线----------------------------------------------*/
            Paragraph temperatureCurveTitle = new Paragraph(context.getString(R.string.busi_mst01_pt100_temperature_measurement_temperature_curve), font20);
            temperatureCurveTitle.setSpacingBefore(15);
            result.add(temperatureCurveTitle);
            if (temperatureCurve != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                temperatureCurve.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                Image image = Image.getInstance(baos.toByteArray());
                float scaleWidth = 1200;
                float scaleHeight = 800;
                image.scaleToFit(scaleWidth, scaleHeight);
                result.add(image);
            }
            /**---------end------ 温度曲线----------------------------------------------*/

            /**---------start-----温度记录--------------------------------------------------------------*/

            /**---------sart01----每页有4列，每列的最大行数----------------------------------------------------*/
            final int ROW_MAX = 90;
            /**---------sart01----每页有4列，每列的最大行数end---------------------------------------------*/


            //计算总共多少页
            int pageCount = historyRecords.size() / (ROW_MAX * 4);
            int singlePageDataSize = historyRecords.size() % (ROW_MAX * 4);
            if (singlePageDataSize != 0) {
                pageCount = pageCount + 1;
            }

            //温度单位：0 为摄氏度，否则为华氏度
            String temperatureVal = "(";
            if (temperatureUnit == 0) {
                temperatureVal += "°C";
            } else {
                temperatureVal += "°F";
            }
            temperatureVal += ")";
            //创建每一页的table
            for (int p = 0; p < pageCount; p++) {
                // The null marks a page break for createPdfFile, so every page of records begins
                // on a new PDF page.
                result.add(null); //表示新创建一页面

                // The first page opens with a five-column row: the detail-data title in 20-point
                // bold, the alarm legend prefixed with "◆" in red 12-point text, and three empty
                // cells that complete the row.
                if (p == 0) {
                    String text = "◆" + context.getString(R.string.busi_mst01_pt100_temperature_alarm_over);

                    PdfPTable historyRecordsTable5 = createTable(5, 1);
                    historyRecordsTable5.setWidthPercentage(100); //设置表格所占宽度百分比
                    PdfPCell pdeCell;


                    pdeCell = createCell(context.getString(R.string.busi_mst01_pt100_temperature_detail_data), font20, 0, false);
                    historyRecordsTable5.addCell(pdeCell);

                    pdeCell = createCell(text, FontChinese12R, 0, false);
                    historyRecordsTable5.addCell(pdeCell);

                    pdeCell = createCell("", FontChinese12B, 0, false);
                    historyRecordsTable5.addCell(pdeCell);

                    pdeCell = createCell("", FontChinese12B, 0, false);
                    historyRecordsTable5.addCell(pdeCell);

                    pdeCell = createCell("", FontChinese12B, 0, false);
                    historyRecordsTable5.addCell(pdeCell);

                    result.add(historyRecordsTable5);
                }


                /**-----------------table开始-------------------------------------------------*/

                PdfPTable historyRecordsTable1 = createTable(4, 1);
                historyRecordsTable1.setWidthPercentage(100); //设置表格所占宽度百分比

                String[] array = {context.getString(R.string.busi_mst01_pt100_temperature_time), context.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature) + temperatureVal};
                PdfPCell headRowCell1 = null;
                headRowCell1 = createCell(String.format("      %s                  %s", array), FontChinese12, 1, true);
                historyRecordsTable1.addCell(headRowCell1);
                historyRecordsTable1.addCell(headRowCell1);
                historyRecordsTable1.addCell(headRowCell1);
                historyRecordsTable1.addCell(headRowCell1);

                List<MST01PT1000ExcelBean> recordSplitBeans = null;
                // The last page takes everything from p * 360 to the end, and earlier pages take
                // exactly 360. With 725 records, page 2 covers records 720 to 724. The sublists
                // are views, so historyRecords must not change while this runs.
                if (p == pageCount - 1) {
                    recordSplitBeans = historyRecords.subList(p * ROW_MAX * 4, historyRecords.size());
                } else {
                    recordSplitBeans = historyRecords.subList(p * ROW_MAX * 4, ROW_MAX * 4 + p * ROW_MAX * 4);
                }

                //本页数据按列依次排布，计算每列行数
                int recCount = 4;
                int recCount1 = recordSplitBeans.size() / recCount;
                if (recordSplitBeans.size() % recCount != 0) {
                    recCount1 += 1;
                }

                // Row m holds the records at m, m + recCount1, m + 2·recCount1 and m +
                // 3·recCount1, so records run down the first column and continue at the top of the
                // next. For 5 records with 2 rows, row 0 shows 0, 2, 4 and an empty cell, and row
                // 1 shows 1, 3 and two empty cells.
                for (int m = 0; m < recCount1; m++) {
                    // The first column needs no bound check: m stays below recCount1, and
                    // recCount1 never exceeds the slice size because every slice holds at least
                    // one record.
                    MST01PT1000ExcelBean historyBean = recordSplitBeans.get(m);
                    // Status selects the font: 0 uses plain text, 1 uses FontChinese12R and 2 uses
                    // FontChinese12B. Only these three statuses add a cell.
                    if (historyBean.getStatus() == 0) {
                        headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12, 1, true);
                        historyRecordsTable1.addCell(headRowCell1);
                    } else if (historyBean.getStatus() == 1) {
                        headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12R, 1, true);
                        historyRecordsTable1.addCell(headRowCell1);
                    } else if (historyBean.getStatus() == 2) {
                        headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12B, 1, true);
                        historyRecordsTable1.addCell(headRowCell1);
                    }

                    if ((recCount1 + m) < recordSplitBeans.size()) {
                        historyBean = recordSplitBeans.get(recCount1 + m);
                        if (historyBean.getStatus() == 0) {
                            headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12, 1, true);
                            historyRecordsTable1.addCell(headRowCell1);
                        } else if (historyBean.getStatus() == 1) {
                            headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12R, 1, true);
                            historyRecordsTable1.addCell(headRowCell1);
                        } else if (historyBean.getStatus() == 2) {
                            headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12B, 1, true);
                            historyRecordsTable1.addCell(headRowCell1);
                        }
                    } else {
                        // Blank cells pad the row to four cells, so later rows stay aligned under
                        // the same column headers.
                        headRowCell1 = createCell("", FontChinese12, 1, true);
                        historyRecordsTable1.addCell(headRowCell1);
                    }


                    if ((recCount1 * 2 + m) < recordSplitBeans.size()) {
                        historyBean = recordSplitBeans.get(recCount1 * 2 + m);
                        if (historyBean.getStatus() == 0) {
                            headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12, 1, true);
                            historyRecordsTable1.addCell(headRowCell1);
                        } else if (historyBean.getStatus() == 1) {
                            headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12R, 1, true);
                            historyRecordsTable1.addCell(headRowCell1);
                        } else if (historyBean.getStatus() == 2) {
                            headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12B, 1, true);
                            historyRecordsTable1.addCell(headRowCell1);
                        }
                    } else {
                        headRowCell1 = createCell("", FontChinese12, 1, true);
                        historyRecordsTable1.addCell(headRowCell1);
                    }

                    if ((recCount1 * 3 + m) < recordSplitBeans.size()) {
                        historyBean = recordSplitBeans.get(recCount1 * 3 + m);
                        if (historyBean.getStatus() == 0) {
                            headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12, 1, true);
                            historyRecordsTable1.addCell(headRowCell1);
                        } else if (historyBean.getStatus() == 1) {
                            headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12R, 1, true);
                            historyRecordsTable1.addCell(headRowCell1);
                        } else if (historyBean.getStatus() == 2) {
                            headRowCell1 = createCell(String.format("%s        %s", historyBean.getDisplayName(), historyBean.getDisplayValue()), FontChinese12B, 1, true);
                            historyRecordsTable1.addCell(headRowCell1);
                        }
                    } else {
                        headRowCell1 = createCell("", FontChinese12, 1, true);
                        historyRecordsTable1.addCell(headRowCell1);
                    }

                }

                // The finished page table is added once all rows are placed, after the page-break
                // null and, on page 0, after the header row.
                result.add(historyRecordsTable1);

                /**-----------table结束-------------------------------------------------------*/
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Creates a table with colNumber equal columns and the given horizontal alignment, and sets
     * the default cell border to 20. The default cell only shapes cells the table builds from text
     * or phrases; PdfPCell objects passed to addCell, as used throughout this class, keep their
     * own border. colNumber must be positive, or the PdfPTable constructor throws before the try
     * block.
     */
    public static PdfPTable createTable(int colNumber, int alignment) {
        PdfPTable table = new PdfPTable(colNumber);
        try {
            table.setHorizontalAlignment(alignment);
            //设置默认单元格边框
            table.getDefaultCell().setBorder(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return table;
    }

    /**
     * Variant using relative column widths: {1, 3} makes the second column three times as wide as
     * the first. No table alignment is set here.
     */
    public static PdfPTable createTable(float[] widths) {
        PdfPTable table = new PdfPTable(widths);
        try {
            //设置默认单元格边框
            table.getDefaultCell().setBorder(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return table;
    }

    /**
     * Makes a top-aligned cell holding value in font. The border is cleared only when isShowBorder
     * is false; otherwise PdfPCell's default border remains. align takes iText Element constants,
     * where 1 means centred, as used for the record rows.
     */
    public static PdfPCell createCell(String value, Font font, int align, boolean isShowBorder) throws IOException, DocumentException {
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(align);
        cell.setPhrase(new Phrase(value, font));

        if (!isShowBorder) {
            cell.setBorder(0);
        }
        return cell;
    }

    /**
     * Builds a top-aligned cell in the same way as the four-argument overload, clearing the border
     * only when isShowBorder is false.
     */
    public static PdfPCell createCell(String value, Font font, int align, BaseColor borderColor, boolean isShowBorder) throws IOException, DocumentException {
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(align);
        cell.setPhrase(new Phrase(value, font));

        if (!isShowBorder) {
            cell.setBorder(0);
        }
        return cell;
    }

    /**
     * 创建单元格
     */
    public static PdfPCell createCell(String value, Font font, int align, int colspan, boolean isTopBorder) {

        // Builds a cell spanning colspan columns with 3 points of padding. Both values of
        // isTopBorder remove the border; the flag only sets vertical padding, 15 above and 8 below
        // when false, and 0 above and 15 below when true.
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(align);
        cell.setColspan(colspan);
        cell.setPhrase(new Paragraph(value, font));
        //修改内补白
        cell.setPadding(3);

        if (!isTopBorder) {
            //取消边框线
            cell.setBorder(0);

            //修改顶部的边距
            cell.setPaddingTop(15);
            cell.setPaddingBottom(8);
        }else {
            if(isTopBorder){
                cell.setBorder(0);

                cell.setPaddingTop(0);
                cell.setPaddingBottom(15);
            }
        }
        return cell;
    }

    public static PdfPCell createCell(String value, Font font, int align, int colspan, int rowspan, boolean isShowBorder) {

        // Cell spanning both columns and rows, with 3 points of padding on every side. It keeps
        // the default border unless isShowBorder is false.
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(align);
        cell.setColspan(colspan);
        cell.setRowspan(rowspan);
        cell.setPhrase(new Paragraph(value, font));
        //修改内补白
        cell.setPadding(3);

        if (!isShowBorder) {
            cell.setBorder(0);
        }
        return cell;
    }

    public static PdfPCell createCellRowSpan(String value, Font font, int align, int rowspan, boolean isTopBorder) {

        // Row-spanning counterpart of the colspan padding cell. It has the same 3-point padding
        // and is always borderless, with isTopBorder again choosing 15/8 or 0/15 points of top and
        // bottom padding.
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(align);
        cell.setRowspan(rowspan);
        cell.setPhrase(new Paragraph(value, font));
        //修改内补白
        cell.setPadding(3);

        if (!isTopBorder) {
            cell.setBorder(0);

            //修改顶部的边距
            cell.setPaddingTop(15);
            cell.setPaddingBottom(8);
        }else {
            if(isTopBorder){
                cell.setBorder(0);

                cell.setPaddingTop(0);
                cell.setPaddingBottom(15);
            }
        }
        return cell;
    }

    /**
     * Vertically centred, left-aligned text cell; the border is cleared when isShowBorder is
     * false.
     */
    public static PdfPCell createCell(String value, Font font, boolean isShowBorder) {
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPhrase(new Phrase(value, font));
        if (!isShowBorder) {
            cell.setBorder(0);
        }
        return cell;
    }

    /**
     * 文件排序，按修改时间从新到旧
     */
    static class FileComparator implements Comparator<File> {

        @Override
        public int compare(File file1, File file2) {
            // The arguments are compared in reverse, so a larger lastModified sorts first. A file
            // whose time cannot be read reports 0 and therefore goes last.
            return Long.compare(file2.lastModified(), file1.lastModified());
        }

    }

    public static class Config {
        /**
         * DEVELOPER_MODE is a compile-time constant, so its value is copied into every class that
         * reads it; changing it means recompiling those classes as well.
         */
        public static final boolean DEVELOPER_MODE = false;
    }
}
