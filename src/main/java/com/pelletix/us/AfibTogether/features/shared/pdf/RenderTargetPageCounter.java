/*
 * Counts pages without producing any output. Drawing goes to a Canvas that has no bitmap, and
 * finishing a page only increments a counter and moves the cursor back to the origin. Page size is
 * fixed at US Letter in points, the size the PDF target also uses.
 */
package com.pelletix.us.AfibTogether.features.shared.pdf;

import android.graphics.Canvas;
import android.print.PrintAttributes;

public class RenderTargetPageCounter extends RenderTarget {

    private final Canvas canvas;
    private int pagesFinished;

    public RenderTargetPageCounter() {
        canvas = new Canvas();

    }

    @Override
    public void finishCurrentPage() {
        pagesFinished++;
        setCursorX(0);
        setCursorY(0);
    }

    @Override
    public Canvas getCanvas() {
        return canvas;
    }

    @Override
    public int getCurrentPageIndex() {
        // Zero-based and equal to the finished count, so the first page is 0 and
        // getCurrentPageNumber is always one more.
        return pagesFinished;
    }

    @Override
    public int getCurrentPageNumber() {
        return pagesFinished + 1;
    }

    @Override
    public int getPageCount() {
        // Equals the pages finished so far, so it gives the total only after the last page has
        // been finished.
        return pagesFinished;
    }

    @Override
    public int getPageHeight() {
        // Mils are thousandths of an inch, and 72/1000 converts them to points: 11000 mils / 1000
        // × 72 = 792 (width 8500 → 612), as in PrintedPdfDocument.
        return (int) (PrintAttributes.MediaSize.NA_LETTER.getHeightMils() / 1000f * 72);
    }

    @Override
    public int getPageWidth() {
        return (int) (PrintAttributes.MediaSize.NA_LETTER.getWidthMils() / 1000f * 72);
    }

    @Override
    public void onGenerated() {
    }

    @Override
    public void startNewPage() {
    }
}
