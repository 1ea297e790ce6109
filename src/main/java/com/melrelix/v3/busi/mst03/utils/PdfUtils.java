/*
 * Builds PDF temperature reports and lists saved PDF files. createMST03PdfData and
 * createMST03PdfData2 turn a list of tag name/value beans, an optional chart bitmap and a list of
 * record beans into an ordered list of iText elements, in which a null entry marks a page break.
 * createPdfFile then writes that list into a new PDF in the Downloads area and returns its Uri.
 * The create* table and cell helpers set up alignment, borders and padding for both builders, and
 * getString lists PDFs under one fixed folder, newest first.
 */
package com.melrelix.v3.busi.mst03.utils;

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
import com.melrelix.v3.busi.mst03.R;
import com.melrelix.v3.busi.mst03.bean.MST03ExcelBean;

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

public class PdfUtils {
    /**
     * Absolute path of a folder named DT160 directly under the primary external storage root;
     * getString reads PDFs only from here.
     */
    public static final String ADDRESS = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DT160";

    public static class Config {
        public final static boolean DEVELOPER_MODE = false;
    }

    /**
     * Returns absolute paths of the PDF files in ADDRESS, sorted newest first by FileComparator,
     * or null when storage is unmounted or the folder is absent; an existing folder with no PDFs
     * gives an empty array, not null.
     */
    public static String[] getString() {
        String state = Environment.getExternalStorageState();
        // Only the unmounted state returns early; any other storage state goes on to the folder
        // check.
        if (state.equals(Environment.MEDIA_UNMOUNTED)) {
            return null;
        }
        List<File> sortFileList = new ArrayList<File>();
        File file = new File(ADDRESS);
        // A plain file named DT160 counts as missing, so a non-directory path never reaches
        // listFiles.
        if (!file.exists() || !file.isDirectory()) {
            return null;
        }
        File[] files = file.listFiles();
        String[] fileNameList = null;
        // Only names ending in lowercase ".pdf" are kept, so "report.pdf" is listed but
        // "report.PDF" is not.
        for (int i = 0; i < files.length; i++) {
            if (files[i].getAbsolutePath().endsWith(".pdf")) {
                sortFileList.add(files[i]);
            }
        }
        // Sorting the File objects before taking paths lets the comparator read each file's
        // lastModified time.
        Collections.sort(sortFileList, new FileComparator());
        int length = sortFileList.size();
        fileNameList = new String[length];
        for (int i = 0; i < fileNameList.length; i++) {
            fileNameList[i] = sortFileList.get(i).getAbsolutePath().toString();
        }
        return fileNameList;
    }

    /**
     * Used by getString to order the PDF list.
     */
    static class FileComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            // This orders files newest first. Files with equal timestamps compare as equal.
            return Long.compare(file2.lastModified(), file1.lastModified());
        }
    }


    /**
     * Writes each element of eles into a new A2-size PDF named fileName and returns its Uri, or
     * null when eles is null or empty or when any step throws. A null entry in eles starts a new
     * page instead of being added, which is how the builder methods below separate their record
     * pages.
     */
    public static Uri createPdfFile(Context context, String fileName, List<Element> eles) {
        if (eles == null || eles.isEmpty()) return null;
        Document doc = new Document(PageSize.A2);//建立一个Document
        try {
            OutputStream os = null;
            Uri uri = null;
            // Up to and including Android 10 (Q), the file is created directly in the public
            // Downloads folder and exposed through FileProvider; on later versions it is inserted
            // through MediaStore instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                File parentFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                FileUtils.createOrExistsDir(parentFile);
                File file = new File(parentFile, fileName);
                // createOrExistsFile keeps an existing file of the same name, and the
                // FileOutputStream below then overwrites its contents.
                FileUtils.createOrExistsFile(file);
                // This authority must match a FileProvider declared in the app manifest, or
                // getUriForFile cannot build the Uri.
                String authority = "com.valnora.sensor.client.fileprovider";
                uri = FileProvider.getUriForFile(context.getApplicationContext(), authority,
                        file);
                os = new FileOutputStream(file);
            } else {
                String appName = AppUtils.getAppName();
                // MediaStore places the file in Downloads/<app name>/ht_history/MST03; for an app
                // named "Demo" the relative path is "Download/Demo/ht_history/MST03".
                String parentPath = Environment.DIRECTORY_DOWNLOADS + "/" + (appName + "/ht_history/MST03");
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                values.put(MediaStore.Downloads.RELATIVE_PATH, parentPath);
                ContentResolver cr = context.getApplicationContext().getContentResolver();

                // The insert returns a content Uri for the new row, and the output stream is
                // opened only when that Uri is not null.
                uri = cr.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    os = cr.openOutputStream(uri);
                }
            }
            // The writer must be bound to the stream before doc.open(), since opening the document
            // starts output.
            PdfWriter.getInstance(doc, os);//建立一个书写器
            doc.open();
            // Elements are added in list order, so the builders' order of title, tables, image and
            // page markers is the order on paper.
            for (int i = 0; i < eles.size(); i++) {
                if (eles.get(i) == null) {
                    doc.newPage();
                } else {
                    doc.add(eles.get(i));
                }
            }
            // Closing the document finishes the PDF data before the stream itself is flushed and
            // closed.
            doc.close();
            os.flush();
            os.close();
            return uri;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the language code of the context's current resource configuration locale, such as
     * "en" for English.
     */
    public static String getCurrentLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Builds the report elements for createPdfFile: title, a rule line, tag info in a four-column
     * table, the chart image, then record pages of up to 360 records each. On any exception the
     * stack trace is printed and the elements added so far are returned, so the list may be
     * partial.
     */
    public static List<Element> createMST03PdfData(Context context, List<MST03ExcelBean> tag, Bitmap bitmap, List<MST03ExcelBean> event) {
        List<Element> eles = new ArrayList<>();
        try {
            BaseFont baseFont;
            // When the system language matches Chinese, iText's built-in STSong-Light CJK font
            // with Identity-H encoding is used so Chinese text renders; any other language uses
            // iText's default font.
            if (LanguageUtils.getSystemLanguage().getLanguage().equals(Locale.CHINA.getLanguage())) {
                baseFont = BaseFont.createFont("STSong-Light", "Identity-H", false);
            } else {
                baseFont = BaseFont.createFont();
            }

            Font titleBigFont = new Font(baseFont, 14, Font.BOLD);
            Font titleFont = new Font(baseFont, 20, Font.BOLD);
            Font reportFont = new Font(baseFont, 30, Font.BOLD);
            Font textFont = new Font(baseFont, 12);
            Font textFontBigger = new Font(baseFont, 16);

            Font textRedFont = new Font(baseFont, 12, Font.NORMAL, BaseColor.RED);
            Font textBlueFont = new Font(baseFont, 12, Font.NORMAL, BaseColor.BLUE);

            //标题
            Paragraph pt = new Paragraph(context.getString(R.string.busi_mst03_temperature_data_report), reportFont);
            pt.setAlignment(Element.ALIGN_CENTER);
            eles.add(pt);
            // A paragraph holding only a LineSeparator draws a horizontal rule; zero leading keeps
            // it from adding line height beyond the 20-point spacing before it.
            Paragraph line = new Paragraph();
            line.add(new Chunk(new LineSeparator()));
            line.setLeading(0);
            line.setSpacingBefore(20);
            eles.add(line);

            Paragraph pt2 = new Paragraph(context.getString(R.string.busi_mst03_temperature_data_tag_info), titleFont);
            pt2.setSpacingBefore(15);
            eles.add(pt2);


            // Each tag takes one row: name, value and two empty borderless cells, so all four
            // columns stay filled and rows stay aligned.
            PdfPTable table = createTable(4, Element.ALIGN_MIDDLE);
            table.setWidthPercentage(100f);

            for (int i = 0; i < tag.size(); i++) {
                MST03ExcelBean mst03ExcelBean = tag.get(i);
                table.addCell(createCell(String.format("%s", mst03ExcelBean.getDisplayName()), textFontBigger, Element.ALIGN_LEFT, false));
                table.addCell(createCell(String.format("%s", mst03ExcelBean.getDisplayValue()), textFontBigger, Element.ALIGN_LEFT, false));
                table.addCell(createCell("", textFontBigger, Element.ALIGN_LEFT, false));
                table.addCell(createCell("", textFontBigger, Element.ALIGN_LEFT, false));
            }
            table.setSpacingBefore(15);
            eles.add(table);

            // The same rule paragraph object is added a second time to separate tag info from the
            // chart section.
            eles.add(line);
            Paragraph pt3 = new Paragraph(context.getString(R.string.busi_mst03_temperature_measurement_temperature_curve), titleFont);
            pt3.setSpacingBefore(15);
            eles.add(pt3);

            // With no bitmap, the chart heading is still printed but no image follows it.
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                Image image = Image.getInstance(bytes);
                // JPEG at quality 100 is embedded, then scaled down proportionally to fit within
                // 1200 by 800 points.
                image.scaleToFit(1200, 800);
                eles.add(image);
            }


            //每页360条记录，分4列，每列90条
            int length = event.size();
            int count;
            // count is the number of record pages, the ceiling of length/360: 720 records give 2
            // pages, 721 give 3, and 0 records give none, so no records section is produced.
            if (length % 360 == 0) {
                count = length / 360;
            } else {
                count = length / 360 + 1;
            }

            // index is shared across all four column tables and all pages, so each record is
            // placed exactly once in input order.
            int index = 0;
            for (int i = 0; i < count; i++) {
                // A null entry tells createPdfFile to start a new page, so every record page
                // begins on its own page after the chart.
                eles.add(null);

                PdfPTable table4 = createTable(4, Element.ALIGN_LEFT);
                table4.setWidthPercentage(100f);

                //一行4个表格
                table4.setSpacingBefore(15);

                // The records heading appears only on the first record page.
                if (i == 0) {
                    Paragraph pt4 = new Paragraph(context.getString(R.string.busi_mst03_temperature_measurement_records), titleFont);
                    pt4.setSpacingBefore(15);
                    eles.add(pt4);
                }


                // Each of the four inner single-column tables takes the next run of up to 90
                // records, so columns fill top to bottom before moving right.
                PdfPTable table1 = createTable(1, Element.ALIGN_CENTER);
                table1.setWidthPercentage(25f);
                table1.addCell(createCell(String.format("      %s                  %s", context.getString(R.string.busi_mst03_temperature_measurement_time), context.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature)), textFont, Element.ALIGN_CENTER, true));
                // deep is capped at the list size; with 500 records, page 2 starts at index 360,
                // table1 takes 360 to 449, table2 takes 450 to 499, and table3 and table4d get
                // only their header cell.
                int deep = index + 90;
                if (event.size() < deep) {
                    deep = event.size();
                }

                // The loop continues from the shared index, leaving index at deep for the next
                // column table.
                for (; index < deep; index++) {
                    MST03ExcelBean mst03ExcelBean = event.get(index);
                    table1.addCell(createCell(String.format("%s        %s", mst03ExcelBean.getDisplayName(), mst03ExcelBean.getDisplayValue()), textFont, Element.ALIGN_CENTER, true));
                }

                PdfPTable table2 = createTable(1, Element.ALIGN_CENTER);
                table2.setWidthPercentage(25f);
                table2.addCell(createCell(String.format("      %s                  %s", context.getString(R.string.busi_mst03_temperature_measurement_time), context.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature)), textFont, Element.ALIGN_CENTER, true));
                deep = index + 90;
                if (event.size() < deep) {
                    deep = event.size();
                }
                for (; index < deep; index++) {
                    MST03ExcelBean mst03ExcelBean = event.get(index);
                    table2.addCell(createCell(String.format("%s        %s", mst03ExcelBean.getDisplayName(), mst03ExcelBean.getDisplayValue()), textFont, Element.ALIGN_CENTER, true));
                }


                PdfPTable table3 = createTable(1, Element.ALIGN_CENTER);
                table3.setWidthPercentage(25f);
                table3.addCell(createCell(String.format("      %s                  %s", context.getString(R.string.busi_mst03_temperature_measurement_time), context.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature)), textFont, Element.ALIGN_CENTER, true));
                deep = index + 90;
                if (event.size() < deep) {
                    deep = event.size();
                }
                for (; index < deep; index++) {
                    MST03ExcelBean mst03ExcelBean = event.get(index);
                    table3.addCell(createCell(String.format("%s        %s", mst03ExcelBean.getDisplayName(), mst03ExcelBean.getDisplayValue()), textFont, Element.ALIGN_CENTER, true));
                }


                PdfPTable table4d = createTable(1, Element.ALIGN_CENTER);
                table4d.setWidthPercentage(25f);
                table4d.addCell(createCell(String.format("      %s                  %s", context.getString(R.string.busi_mst03_temperature_measurement_time), context.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature)), textFont, Element.ALIGN_CENTER, true));
                deep = index + 90;
                if (event.size() < deep) {
                    deep = event.size();
                }
                for (; index < deep; index++) {
                    MST03ExcelBean mst03ExcelBean = event.get(index);
                    table4d.addCell(createCell(String.format("%s        %s", mst03ExcelBean.getDisplayName(), mst03ExcelBean.getDisplayValue()), textFont, Element.ALIGN_CENTER, true));
                }

                // The four inner tables are wrapped as cells of the four-column outer table,
                // placing them side by side on one page.
                table4.addCell(new PdfPCell(table1));
                table4.addCell(new PdfPCell(table2));
                table4.addCell(new PdfPCell(table3));
                table4.addCell(new PdfPCell(table4d));
                eles.add(table4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eles;
    }

    /**
     * Reads the named file from app assets into memory and builds an embedded Identity-H font from
     * those bytes; throws IOException when the asset cannot be opened or read.
     */
    public static BaseFont loadFontFromAssets(Context context, String fontName) throws IOException, DocumentException {
        BaseFont baseFont;
        InputStream is = context.getAssets().open(fontName);
        byte[] fontBytes = convertInputStreamToByteArray(is);
        // Passing the bytes directly lets iText build the font without a file path, and the false
        // argument keeps it out of iText's font cache.
        baseFont = BaseFont.createFont(fontName,
                BaseFont.IDENTITY_H, BaseFont.EMBEDDED, false, fontBytes, null);
        return baseFont;
    }

    /**
     * Copies the whole stream into a byte array, reading in 1024-byte chunks until read returns -1
     * at end of stream.
     */
    private static byte[] convertInputStreamToByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;
        // Only bytesRead bytes are written, since the last chunk is usually shorter than the
        // buffer.
        while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
            baos.write(buffer, 0, bytesRead);
        }
        baos.flush();
        return baos.toByteArray();
    }

    /**
     * Builds the same header, tag table and chart as createMST03PdfData, then lays out records at
     * up to 360 per page in one four-column table per page, coloring each record by its status. On
     * exception the stack trace is printed and the elements built so far are returned.
     */
    public static List<Element> createMST03PdfData2(Context context, List<MST03ExcelBean> tag, Bitmap bitmap, List<MST03ExcelBean> event) {
        List<Element> eles = new ArrayList<>();
        try {
            com.itextpdf.text.pdf.BaseFont baseFont;
            // For Chinese, a font file from app assets is embedded instead of STSong-Light; if
            // that asset is missing, the exception ends the build and only the elements created so
            // far are returned.
            if (LanguageUtils.getSystemLanguage().getLanguage().equals(Locale.CHINA.getLanguage())) {
                baseFont = loadFontFromAssets(context, "AlibabaPuHuiTi-3-45-Light.ttf");
            } else {
                baseFont = BaseFont.createFont();
            }
            Font titleBigFont = new Font(baseFont, 14, Font.BOLD);
            Font titleFont = new Font(baseFont, 20, Font.BOLD);
            Font reportFont = new Font(baseFont, 30, Font.BOLD);
            Font textFont = new Font(baseFont, 12);
            Font textFontBigger = new Font(baseFont, 16);

            Font textRedFont = new Font(baseFont, 12, Font.NORMAL, BaseColor.RED);
            Font textBlueFont = new Font(baseFont, 12, Font.NORMAL, BaseColor.BLUE);

            //标题
            Paragraph pt = new Paragraph(context.getString(R.string.busi_mst03_temperature_data_report), reportFont);
            pt.setAlignment(Element.ALIGN_CENTER);
            eles.add(pt);
            Paragraph line = new Paragraph();
            line.add(new Chunk(new LineSeparator()));
            line.setLeading(0);
            line.setSpacingBefore(20);
            eles.add(line);

            Paragraph pt2 = new Paragraph(context.getString(R.string.busi_mst03_temperature_data_tag_info), titleFont);
            pt2.setSpacingBefore(15);
            eles.add(pt2);


            PdfPTable table = createTable(4, Element.ALIGN_MIDDLE);
            table.setWidthPercentage(100f);

            for (int i = 0; i < tag.size(); i++) {
                MST03ExcelBean mst03ExcelBean = tag.get(i);
                table.addCell(createCell(String.format("%s", mst03ExcelBean.getDisplayName()), textFontBigger, Element.ALIGN_LEFT, false));
                table.addCell(createCell(String.format("%s", mst03ExcelBean.getDisplayValue()), textFontBigger, Element.ALIGN_LEFT, false));
                table.addCell(createCell("", textFontBigger, Element.ALIGN_LEFT, false));
                table.addCell(createCell("", textFontBigger, Element.ALIGN_LEFT, false));
            }
            table.setSpacingBefore(15);
            eles.add(table);

            eles.add(line);
            Paragraph pt3 = new Paragraph(context.getString(R.string.busi_mst03_temperature_measurement_temperature_curve), titleFont);
            pt3.setSpacingBefore(15);
            eles.add(pt3);

            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                com.itextpdf.text.Image image = com.itextpdf.text.Image.getInstance(bytes);
                image.scaleToFit(1200, 800);
                eles.add(image);
            }

            //每页的记录数
            int deep = 360;
            // Page count is the ceiling of event.size()/360, so 800 records give 3 pages.
            int length = event.size();
            int count;
            if (length % deep == 0) {
                count = length / deep;
            } else {
                count = length / deep + 1;
            }

            // Each page begins with a null page-break marker for createPdfFile.
            for (int i = 0; i < count; i++) {
                eles.add(null);
                // On the first record page, the heading shares a five-column row with the red
                // upper-limit and blue lower-limit legend markers plus two blank cells.
                if (i == 0) {
                    String upper = "◆" + context.getString(R.string.busi_mst03_upper_limit);
                    String below = "◆" + context.getString(R.string.busi_mst03_below_limit);
                    PdfPTable tableTitle = createTable(5, Element.ALIGN_CENTER);
                    tableTitle.setWidthPercentage(100f);

                    tableTitle.addCell(createCell(context.getString(R.string.busi_mst03_temperature_measurement_records), titleFont, Element.ALIGN_LEFT, false));
                    tableTitle.addCell(createCell(upper, textRedFont, Element.ALIGN_LEFT, false));
                    tableTitle.addCell(createCell(below, textBlueFont, Element.ALIGN_LEFT, false));
                    tableTitle.addCell(createCell("", textBlueFont, Element.ALIGN_LEFT, false));
                    tableTitle.addCell(createCell("", textBlueFont, Element.ALIGN_LEFT, false));
                    eles.add(tableTitle);
                }
                PdfPTable table4 = createTable(4, Element.ALIGN_CENTER);
                table4.setWidthPercentage(100f);

                //一行4个cell
                PdfPCell cell = createCell(String.format("      %s                  %s", context.getString(R.string.busi_mst03_temperature_measurement_time), context.getString(com.melrelix.v3.base.platform.common.R.string.common_temperature)), textFont, Element.ALIGN_CENTER, true);
                // The same header cell object is added four times, giving one time/temperature
                // header per column.
                table4.addCell(cell);
                table4.addCell(cell);
                table4.addCell(cell);
                table4.addCell(cell);

                List<MST03ExcelBean> eventList;
                // The last page takes every remaining record; earlier pages take exactly 360. With
                // 800 records the pages cover indices 0 to 359, 360 to 719 and 720 to 799.
                if (i == count - 1) {
                    //最后
                    eventList = event.subList(i * deep, event.size());
                } else {
                    //中间
                    eventList = event.subList(i * deep, i * deep + deep);
                }
                // cellRow is the number of table rows, the ceiling of page size/4: 80 records give
                // 20 rows, 10 give 3.
                int cellRow = 0;
                if (eventList.size() % 4 == 0) {
                    cellRow = eventList.size() / 4;
                } else {
                    cellRow = eventList.size() / 4 + 1;
                }
                // Records are laid out column by column: row j holds items j, j+cellRow,
                // j+2·cellRow and j+3·cellRow of the page. With 10 records and cellRow 3 the rows
                // are (0,3,6,9), (1,4,7,blank) and (2,5,8,blank).
                for (int j = 0; j < cellRow; j++) {
                    MST03ExcelBean mst03ExcelBean = eventList.get(j);
                    // Status 0 is printed in the plain font, 1 in red and 2 in blue, matching the
                    // legend; any other status adds no cell for that slot.
                    if (mst03ExcelBean.getStatus() == 0) {
                        table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean.getDisplayName(), mst03ExcelBean.getDisplayValue()), textFont, Element.ALIGN_CENTER, true));
                    } else if (mst03ExcelBean.getStatus() == 1) {
                        table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean.getDisplayName(), mst03ExcelBean.getDisplayValue()), textRedFont, Element.ALIGN_CENTER, true));
                    } else if (mst03ExcelBean.getStatus() == 2) {
                        table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean.getDisplayName(), mst03ExcelBean.getDisplayValue()), textBlueFont, Element.ALIGN_CENTER, true));
                    }
                    // Past the end of the page's records an empty bordered cell is added, so every
                    // row gets its full four cells.
                    if (j + cellRow < eventList.size()) {
                        MST03ExcelBean mst03ExcelBean1 = eventList.get(j + cellRow);
                        if (mst03ExcelBean1.getStatus() == 0) {
                            table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean1.getDisplayName(), mst03ExcelBean1.getDisplayValue()), textFont, Element.ALIGN_CENTER, true));

                        } else if (mst03ExcelBean1.getStatus() == 1) {
                            table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean1.getDisplayName(), mst03ExcelBean1.getDisplayValue()), textRedFont, Element.ALIGN_CENTER, true));

                        } else if (mst03ExcelBean1.getStatus() == 2) {
                            table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean1.getDisplayName(), mst03ExcelBean1.getDisplayValue()), textBlueFont, Element.ALIGN_CENTER, true));
                        }
                    } else {
                        table4.addCell(createCell("", textFont, Element.ALIGN_CENTER, true));

                    }
                    // Same bounds check for the third column, at offset 2·cellRow.
                    if (j + cellRow * 2 < eventList.size()) {
                        MST03ExcelBean mst03ExcelBean1 = eventList.get(j + cellRow * 2);
                        if (mst03ExcelBean1.getStatus() == 0) {
                            table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean1.getDisplayName(), mst03ExcelBean1.getDisplayValue()), textFont, Element.ALIGN_CENTER, true));
                        } else if (mst03ExcelBean1.getStatus() == 1) {
                            table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean1.getDisplayName(), mst03ExcelBean1.getDisplayValue()), textRedFont, Element.ALIGN_CENTER, true));
                        } else if (mst03ExcelBean1.getStatus() == 2) {
                            table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean1.getDisplayName(), mst03ExcelBean1.getDisplayValue()), textBlueFont, Element.ALIGN_CENTER, true));
                        }
                    } else {
                        table4.addCell(createCell("", textFont, Element.ALIGN_CENTER, true));
                    }
                    // Same bounds check for the fourth column, at offset 3·cellRow.
                    if (j + cellRow * 3 < eventList.size()) {
                        MST03ExcelBean mst03ExcelBean1 = eventList.get(j + cellRow * 3);
                        if (mst03ExcelBean1.getStatus() == 0) {
                            table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean1.getDisplayName(), mst03ExcelBean1.getDisplayValue()), textFont, Element.ALIGN_CENTER, true));
                        } else if (mst03ExcelBean1.getStatus() == 1) {
                            table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean1.getDisplayName(), mst03ExcelBean1.getDisplayValue()), textRedFont, Element.ALIGN_CENTER, true));
                        } else if (mst03ExcelBean1.getStatus() == 2) {
                            table4.addCell(createCell(String.format("%s        %s", mst03ExcelBean1.getDisplayName(), mst03ExcelBean1.getDisplayValue()), textBlueFont, Element.ALIGN_CENTER, true));
                        }
                    } else {
                        table4.addCell(createCell("", textFont, Element.ALIGN_CENTER, true));
                    }
                }
                eles.add(table4);
            }

        } catch (Exception e) {
            // As in createMST03PdfData, an error leaves the caller with whatever elements were
            // added before it.
            e.printStackTrace();
        }
        return eles;
    }

    /**
     * Creates a table with colNumber equal-width columns and the given horizontal alignment on the
     * page.
     */
    public static PdfPTable createTable(int colNumber, int align) {
        PdfPTable table = new PdfPTable(colNumber);
        try {
            table.setHorizontalAlignment(align);
            // The default cell is used for content added as plain text or phrases; cells passed in
            // as PdfPCell keep their own settings.
            table.getDefaultCell().setBorder(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return table;
    }

    /**
     * Creates a table whose column count and relative widths come from the widths array, so {1, 3}
     * gives two columns with the second three times as wide.
     */
    public static PdfPTable createTable(float[] widths) {
        PdfPTable table = new PdfPTable(widths);

        try {
            table.getDefaultCell().setBorder(20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return table;
    }

    /**
     * Builds a top-aligned text cell with the given horizontal alignment; the cell keeps its
     * border only when isYh is true. The report builders pass true for record cells and false for
     * tag and title cells.
     */
    public static PdfPCell createCell(String value,
                                      Font font, int align, boolean isYh) throws IOException, DocumentException {
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(align);
        cell.setPhrase(new Phrase(value, font));
        if (!isYh) {
            cell.setBorder(PdfPCell.NO_BORDER);
        }
        return cell;
    }

    public static PdfPCell createCell(String value, Font font, int align, BaseColor color, boolean isYh) throws IOException, DocumentException {
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(align);
        cell.setPhrase(new Phrase(value, font));
        if (!isYh) {
            cell.setBorder(PdfPCell.NO_BORDER);
        }
        return cell;
    }

    /**
     * Builds a cell spanning colspan columns with 3-point padding, then resets top and bottom
     * padding by isYh: 15 top and 8 bottom when false, 0 top and 15 bottom when true. Both
     * branches remove the border, so isYh changes only the padding.
     */
    public static PdfPCell createCell(String value,
                                      Font font, int align, int colspan, boolean isYh) {
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(align);
        cell.setColspan(colspan);
        // Text is wrapped in a Paragraph rather than a Phrase, so the content keeps
        // paragraph-level settings.
        cell.setPhrase(new Paragraph(value, font));
        cell.setPadding(3.0f);
        if (!isYh) {
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setPaddingTop(15.0f);
            cell.setPaddingBottom(8.0f);
        } else if (isYh) {
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setPaddingTop(0.0f);
            cell.setPaddingBottom(15.0f);
        }
        return cell;
    }

    /**
     * Like the colspan form but also spans rowspan rows, keeps uniform 3-point padding, and
     * removes the border only when isYh is false.
     */
    public static PdfPCell createCell(String value,
                                      Font font, int align, int colspan, int rowspan, boolean isYh) {
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(align);
        cell.setColspan(colspan);
        cell.setRowspan(rowspan);
        cell.setPhrase(new Paragraph(value, font));
        cell.setPadding(3.0f);
        if (!isYh) {
            cell.setBorder(PdfPCell.NO_BORDER);
        }
        return cell;
    }

    /**
     * Spans rowspan rows with the same padding rules as the colspan form: 15 top and 8 bottom when
     * isYh is false, 0 top and 15 bottom when true, with no border in either case.
     */
    public static PdfPCell createCellRowSpan(String value, Font font, int align, int rowspan, boolean isYh) {
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(align);
        cell.setRowspan(rowspan);
        cell.setPhrase(new Paragraph(value, font));
        cell.setPadding(3.0f);
        if (!isYh) {
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setPaddingTop(15.0f);
            cell.setPaddingBottom(8.0f);
        } else if (isYh) {
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setPaddingTop(0.0f);
            cell.setPaddingBottom(15.0f);
        }
        return cell;
    }

    /**
     * Builds a left-aligned, vertically centered text cell, borderless unless isYh is true.
     */
    public static PdfPCell createCell(String value, Font font, boolean isYh) {


        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPhrase(new Phrase(value, font));
        if (!isYh) {
            cell.setBorder(PdfPCell.NO_BORDER);
        }
        return cell;
    }
}
