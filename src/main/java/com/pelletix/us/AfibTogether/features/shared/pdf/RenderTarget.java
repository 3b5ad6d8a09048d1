package com.pelletix.us.AfibTogether.features.shared.pdf;

import android.graphics.Canvas;

import java.io.IOException;

/**
 * Where a PDFBase document is drawn: the page counter, the preview bitmap or the PDF file. All
 * targets keep the cursor the same way: X from the page's left edge, and Y as a running total
 * down the whole document, so page n (1-based) spans (n - 1) * pageHeight to n * pageHeight. That
 * is the measure PDFBase's page-bottom limit uses, so every target breaks pages at the same place.
 */
public abstract class RenderTarget {

    private float cursorX;
    private float cursorY;

    public abstract void startNewPage();

    public abstract void finishCurrentPage();

    public abstract void onGenerated() throws IOException;

    abstract Canvas getCanvas();

    abstract int getPageWidth();

    abstract int getPageHeight();

    public abstract int getPageCount();

    public abstract int getCurrentPageIndex();

    public abstract int getCurrentPageNumber();

    public float getCursorX() {
        return cursorX;
    }

    public float getCursorY() {
        return cursorY;
    }

    void offsetX(float dx) {
        cursorX += dx;
    }

    void offsetY(float dy) {
        cursorY += dy;
    }

    void setCursorX(float x) {
        cursorX = x;
    }

    /**
     * Places the cursor y below the top of the current page, which is the page after the one just
     * finished when called from finishCurrentPage.
     */
    void setCursorY(float y) {
        cursorY = (getCurrentPageNumber() - 1) * getPageHeight() + y;
    }
}
