// Stand-in for the host's PDF writer: Robolectric has no back end for android.graphics.pdf.PdfDocument
// (its natives do nothing, so the first page fails). Each page is drawn by the host's own canvas into a
// page-sized bitmap, and writeTo hands the pages to PDFBox: the bitmap as the page's picture, with the
// text drawn on it laid over as invisible text, so that a PDF reader both shows and finds it. Needs
// Robolectric's NATIVE graphics mode, where the canvas really draws. Registered in robolectric.properties.
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
  private static final String TEXT_FONT = "src/main/res/font/titilliumweb_regular.ttf";

  private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
  private final List<PageCanvas> canvases = new ArrayList<>();
  private PdfDocument.Page currentPage;
  private boolean closed;

  @Implementation
  protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
    throwIfClosed();
    if (currentPage != null) {
      throw new IllegalStateException("Current page not finished!");
    }
    PageCanvas canvas = new PageCanvas(pageInfo.getPageWidth(), pageInfo.getPageHeight());
    canvases.add(canvas);
    currentPage = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
        ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    return currentPage;
  }

  @Implementation
  protected void finishPage(PdfDocument.Page page) {
    throwIfClosed();
    if (page != currentPage) {
      throw new IllegalStateException("invalid page");
    }
    pages.add(page.getInfo());
    currentPage = null;
  }

  @Implementation
  protected void writeTo(OutputStream out) throws IOException {
    throwIfClosed();
    if (currentPage != null) {
      throw new IllegalStateException("Current page not finished!");
    }
    try (PDDocument document = new PDDocument()) {
      PDType0Font font = PDType0Font.load(document, new File(TEXT_FONT));
      for (PageCanvas canvas : canvases) {
        canvas.addTo(document, font);
      }
      document.save(out);
    }
  }

  @Implementation
  protected List<PdfDocument.PageInfo> getPages() {
    return Collections.unmodifiableList(pages);
  }

  @Implementation
  protected void close() {
    closed = true;
    canvases.clear();
  }

  private void throwIfClosed() {
    if (closed) {
      throw new IllegalStateException("document is closed!");
    }
  }

  /** A page: the host's canvas over a white bitmap, noting each text it draws and where. */
  private static class PageCanvas extends Canvas {
    private final Bitmap bitmap;
    private final List<Text> texts = new ArrayList<>();

    PageCanvas(int width, int height) {
      this(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    private PageCanvas(Bitmap bitmap) {
      super(bitmap);
      this.bitmap = bitmap;
      bitmap.eraseColor(Color.WHITE);
    }

    private void note(CharSequence text, float x, float y, Paint paint) {
      float[] point = {x, y};
      Matrix matrix = getMatrix();
      matrix.mapPoints(point);
      float size = matrix.mapRadius(paint.getTextSize());
      if (paint.getTextAlign() != Paint.Align.LEFT) {
        float width = matrix.mapRadius(paint.measureText(text, 0, text.length()));
        point[0] -= paint.getTextAlign() == Paint.Align.CENTER ? width / 2 : width;
      }
      texts.add(new Text(text.toString(), point[0], point[1], size));
    }

    @Override
    public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
      note(new String(text, index, count), x, y, paint);
      super.drawText(text, index, count, x, y, paint);
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
      note(text, x, y, paint);
      super.drawText(text, x, y, paint);
    }

    @Override
    public void drawText(String text, int start, int end, float x, float y, Paint paint) {
      note(text.substring(start, end), x, y, paint);
      super.drawText(text, start, end, x, y, paint);
    }

    @Override
    public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
      note(text.subSequence(start, end), x, y, paint);
      super.drawText(text, start, end, x, y, paint);
    }

    @Override
    public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y,
        boolean isRtl, Paint paint) {
      note(new String(text, index, count), x, y, paint);
      super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint);
    }

    @Override
    public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y,
        boolean isRtl, Paint paint) {
      note(text.subSequence(start, end), x, y, paint);
      super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    void addTo(PDDocument document, PDType0Font font) throws IOException {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int[] pixels = new int[width * height];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
      image.setRGB(0, 0, width, height, pixels, 0, width);
      PDPage page = new PDPage(new PDRectangle(width, height));
      document.addPage(page);
      try (PDPageContentStream content = new PDPageContentStream(document, page)) {
        content.drawImage(LosslessFactory.createFromImage(document, image), 0, 0, width, height);
        content.beginText();
        content.setRenderingMode(RenderingMode.NEITHER);
        for (Text text : texts) {
          content.setFont(font, text.size);
          content.setTextMatrix(org.apache.pdfbox.util.Matrix.getTranslateInstance(text.x, height - text.y));
          content.showText(text.text);
        }
        content.endText();
      }
    }
  }

  private static class Text {
    final String text;
    final float x;
    final float y;
    final float size;

    Text(String text, float x, float y, float size) {
      this.text = text;
      this.x = x;
      this.y = y;
      this.size = size;
    }
  }
}
