/*
 * Draws pages into an Android PrintedPdfDocument sized to US Letter with zero minimum margins,
 * then writes that document to the given file. A caller calls startNewPage, draws on getCanvas,
 * and calls finishCurrentPage for each page, then calls onGenerated once at the end. The canvas
 * and page-size getters read the open page, so they need startNewPage first. The page count is
 * fixed when the target is built, and finishing a page moves the inherited cursor back to the
 * origin.
 */
package com.pelletix.us.AfibTogether.features.shared.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RenderTargetPDF extends RenderTarget {
    private final File file;
    private final PrintedPdfDocument document;
    /**
     * Returned unchanged by getPageCount; nothing here compares it with the pages actually
     * started.
     */
    private final int pageCount;
    private PdfDocument.Page currentPage;

    public RenderTargetPDF(Context context, File file, int pageCount) {
        this.file = file;
        this.pageCount = pageCount;

        document = new PrintedPdfDocument(context, new PrintAttributes.Builder().setMinMargins(new PrintAttributes.Margins(0, 0, 0, 0)).setMediaSize(PrintAttributes.MediaSize.NA_LETTER).build());
    }


    @Override
    public void finishCurrentPage() {
        document.finishPage(currentPage);
        setCursorX(0);
        setCursorY(0);
    }

    @Override
    public Canvas getCanvas() {
        return currentPage.getCanvas();
    }

    @Override
    public int getCurrentPageIndex() {
        return currentPage.getInfo().getPageNumber();
    }

    @Override
    public int getCurrentPageNumber() {
        // getPages lists only finished pages, so this is a one-based number: while the first page
        // is open nothing is finished and it returns 1.
        return document.getPages().size() + 1;
    }

    public File getFile() {
        return file;
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public int getPageHeight() {
        return currentPage.getInfo().getPageHeight();
    }

    @Override
    public int getPageWidth() {
        return currentPage.getInfo().getPageWidth();
    }

    @Override
    public void onGenerated() throws IOException {
        // The document is closed in finally even when writing throws, so it cannot be written a
        // second time after this call.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            document.writeTo(outputStream);
        } finally {
            document.close();
        }
    }

    @Override
    public void startNewPage() {
        // Numbers each new page with the count of finished pages, giving 0, 1, 2 and so on.
        // PdfDocument refuses a new page while one is still open, so finishCurrentPage must come
        // between calls.
        currentPage = document.startPage(document.getPages().size());
    }
}
