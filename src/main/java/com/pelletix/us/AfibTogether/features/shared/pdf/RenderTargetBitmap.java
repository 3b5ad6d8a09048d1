package com.pelletix.us.AfibTogether.features.shared.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.print.PrintAttributes;

// Renders all pages off-screen into a single Bitmap, stacked vertically
public class RenderTargetBitmap extends RenderTarget {
    private final int pageCount;
    private final float scale;
    private final Bitmap bitmap;
    private final Canvas canvas;

    private int currentPageIndex = 0;

    // All pages live in one bitmap, so starting a page needs no work; finishing one moves the canvas down
    @Override public void startNewPage() { }
    @Override public void finishCurrentPage() {
        // The pre-increment moves to the next page's top. Finishing page 0 gives 792 * 1 = 792 on
        // Letter.
        float yOffset = getPageHeight() * ++currentPageIndex;

        // Translate the canvas to the next page
        getCanvas().setMatrix(null);
        getCanvas().scale(scale, scale);
        getCanvas().translate(/*xOffset=*/0, yOffset);

        // Reset the content placement offsets for the new page
        setCursorX(0);
        setCursorY(0);

        // Draw a grey line at the top
        Paint paint = new Paint();
        paint.setColor(0xff888888);
        getCanvas().drawLine(0, 0, getPageWidth(), 1, paint);
    }
    @Override public void onGenerated() { }

    @Override int getPageWidth() {
        // Mils are thousandths of an inch and / 1000 * 72 gives points (72 per inch), as in
        // PrintedPdfDocument. Letter is 8500 mils, which gives 612.
        return (int) (PrintAttributes.MediaSize.NA_LETTER.getWidthMils() / 1000F * 72);
    }

    @Override int getPageHeight() {
        // 11000 mils / 1000 * 72 = 792.
        return (int) (PrintAttributes.MediaSize.NA_LETTER.getHeightMils() / 1000F * 72);
    }

    @Override public int getPageCount() {
        return pageCount;
    }

    @Override public int getCurrentPageIndex() {
        return currentPageIndex;
    }
    @Override public int getCurrentPageNumber() {
        return currentPageIndex + 1;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public RenderTargetBitmap(int pageCount, float scale) {
        this.pageCount = pageCount;
        this.scale = scale;
        Paint paint;
        {
            int width = (int) (getPageWidth() * scale);
            // All pages share one bitmap. For example, 2 pages at scale 2 give 1224 x 3168 pixels.
            int height = (int) ((float) getPageHeight() * pageCount * scale);

            // RGB_565 has no alpha channel, so the white fill below provides the page background.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            paint = new Paint();
        }
        paint.setColor(0xffffffff);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
    }

    @Override Canvas getCanvas() {
        return canvas;
    }
}
