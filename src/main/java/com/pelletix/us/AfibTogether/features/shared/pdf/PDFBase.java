/*
 * Lays out and draws a multi-page PDF report onto a RenderTarget, using a cursor in which the
 * canvas origin and the target's X/Y offsets move together. generate starts the first page, which
 * gets a footer logo and footer text, a page counter, an app logo and a disclaimer. It then runs
 * the subclass's drawBody, finishes the page and calls onGenerated. Most helpers build a
 * StaticLayout at the canvas origin, start a new page if the block would pass the page's bottom
 * limit, draw it, and then advance the cursor by its height. Paints, drawables, spans and most
 * dimensions are loaded once in the constructor and shared by every helper.
 */
package com.pelletix.us.AfibTogether.features.shared.pdf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.util.MiscUtilities;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static android.graphics.Paint.ANTI_ALIAS_FLAG;
import static android.graphics.Paint.FILTER_BITMAP_FLAG;
import static android.text.Layout.Alignment.ALIGN_CENTER;
import static android.text.Layout.Alignment.ALIGN_NORMAL;
import static android.text.Layout.Alignment.ALIGN_OPPOSITE;

public abstract class PDFBase {

    /**
     * The PDF render canvas.
     **/
    final RenderTarget renderTarget;
    /**
     * Resource object to access assets.
     **/
    final Resources resources;
    /**
     * Each paint pairs a typeface, size and color set once in the constructor. contentPaint,
     * boldContentPaint and contextPaint are package-visible; the rest are used only by the helpers
     * in this class.
     */
    private final TextPaint headerPaint = new TextPaint(ANTI_ALIAS_FLAG);
    private final TextPaint logoTextPaint = new TextPaint(ANTI_ALIAS_FLAG);
    private final TextPaint datePaint = new TextPaint(ANTI_ALIAS_FLAG);
    private final TextPaint disclaimerPaint = new TextPaint(ANTI_ALIAS_FLAG);
    private final TextPaint headingPaint = new TextPaint(ANTI_ALIAS_FLAG);
    private final TextPaint subheadingPaint = new TextPaint(ANTI_ALIAS_FLAG);
    final TextPaint contentPaint = new TextPaint(ANTI_ALIAS_FLAG);
    final TextPaint boldContentPaint = new TextPaint(ANTI_ALIAS_FLAG);
    final TextPaint contextPaint = new TextPaint(ANTI_ALIAS_FLAG);
    private final TextPaint valuesPaint = new TextPaint(ANTI_ALIAS_FLAG);
    private final TextPaint footerPaint = new TextPaint(ANTI_ALIAS_FLAG);
    private final TextPaint scoreNoticePaint = new TextPaint(ANTI_ALIAS_FLAG);
    /**
     * The drawables.
     **/
    private final Drawable headerBackground, bulletPoint;
    /**
     * Dimensions read from the resources.
     **/
    private final float margin;
    /**
     * Bottom reserve of every page: getPageBottomLimit subtracts it, so no block may end inside
     * it, and getUsableHeight subtracts it to place the footer logo.
     */
    private final float marginBottom;
    private final float bulletPadding;
    private final float logoMarginHorizontal;
    private final float logoTextSize;
    private final float headerMarginBottom;
    private final float footerTextSize;
    private final float footerLogoMarginTop;
    private final float dateMarginBottom;
    private final float disclaimerMarginBottom;
    private final float disclaimerMarginHorizontal;
    private final float headingPaddingHorizontal;
    private final float headingPaddingVertical;
    private final float headingMarginTop;
    private final float headingMarginBottom;
    private final float contentMarginBottom;
    private final float orgContentMarginBottom;
    private final float organizationXOffset;
    private final float organizationYOffset;
    private final float emptyOrganizationYOffset;
    private final float bulletTextMarginBottom;
    private final float riskFactorMarginBottom;
    private final float riskFactorMarginSeparator;
    /**
     * Wrap width of the score notice text in drawScoreNotice; cast to int when the layout is
     * built.
     */
    private final float scoreNoticeWidth;
    /**
     * drawOrganization compares its int argument with this value to choose between the
     * empty-organization and normal vertical offsets.
     */
    private final float emptyOrganizationLogoWidth;

    /**
     * highlightSpan and secondHighlightSpan share one color but are separate objects, because
     * setting the same span object on a Spannable a second time moves it instead of adding a
     * second range.
     */
    final ForegroundColorSpan highlightSpan, secondHighlightSpan, riskFactorSpan;
    /**
     * Package-visible and non-final, so it can be changed before generate; drawFooter reads it on
     * every page, and a null value would fail on unboxing.
     */
    Integer footerResId = R.string.pdf_print;

    /**
     * resources must be assigned first, because every getDimension call below reads that field.
     */
    PDFBase(Context context, RenderTarget renderTarget) {
        resources = context.getResources();

        this.renderTarget = renderTarget;

        margin = getDimension(R.dimen.pdf_margin);
        marginBottom = getDimension(R.dimen.pdf_margin_bottom);
        bulletPadding = getDimension(R.dimen.pdf_bullet_padding);
        float logoMarginTop = getDimension(R.dimen.pdf_header_logo_margin_top);
        logoMarginHorizontal = getDimension(R.dimen.pdf_header_logo_margin_horizontal);
        logoTextSize = getDimension(R.dimen.pdf_header_logo_text);
        headerMarginBottom = getDimension(R.dimen.pdf_header_margin_bottom);
        footerTextSize = getDimension(R.dimen.pdf_footer_text);
        footerLogoMarginTop = getDimension(R.dimen.pdf_footer_pfizer_logo_top_margin);
        float footerLogoMarginBottom = getDimension(R.dimen.pdf_footer_pfizer_logo_bottom_margin);
        dateMarginBottom = getDimension(R.dimen.pdf_date_margin_bottom);
        disclaimerMarginBottom = getDimension(R.dimen.pdf_disclaimer_margin_bottom);
        disclaimerMarginHorizontal = getDimension(R.dimen.pdf_disclaimer_margin_horizontal);
        headingPaddingHorizontal = getDimension(R.dimen.pdf_heading_padding_horizontal);
        headingPaddingVertical = getDimension(R.dimen.pdf_heading_padding_vertical);
        headingMarginTop = getDimension(R.dimen.pdf_heading_margin_top);
        headingMarginBottom = getDimension(R.dimen.pdf_heading_margin_bottom);
        contentMarginBottom = getDimension(R.dimen.pdf_content_margin_bottom);
        orgContentMarginBottom = getDimension(R.dimen.pdf_org_content_margin_bottom);
        organizationXOffset = getDimension(R.dimen.pdf_organization_x_offset);
        organizationYOffset = getDimension(R.dimen.pdf_organization_y_offset);
        emptyOrganizationYOffset = getDimension(R.dimen.pdf_empty_organization_y_offset);
        bulletTextMarginBottom = getDimension(R.dimen.pdf_bullet_text_margin_bottom);
        riskFactorMarginBottom = getDimension(R.dimen.pdf_risk_factor_margin_bottom);
        riskFactorMarginSeparator = getDimension(R.dimen.pdf_risk_factor_margin_separator);
        scoreNoticeWidth = getDimension(R.dimen.pdf_score_notice_width);
        emptyOrganizationLogoWidth = getDimension(R.dimen.empty_organization_logo_width);

        // Three weights of one font family: regular for body text, semibold (loaded but not
        // assigned to any paint here) and bold for headers, dates and bold content.
        Typeface contentRegular = ResourcesCompat.getFont(context, R.font.titilliumweb_regular);
        Typeface contentSemibold = ResourcesCompat.getFont(context, R.font.titilliumweb_semibold);
        Typeface headerBold = ResourcesCompat.getFont(context, R.font.titilliumweb_bold);

        headerPaint.setTextSize(getDimension(R.dimen.pdf_header_text));
        headerPaint.setColor(ContextCompat.getColor(context, R.color.pdfHeaderText));
        headerPaint.setTypeface(headerBold);

        logoTextPaint.setTextSize(logoTextSize);
        logoTextPaint.setColor(ContextCompat.getColor(context, R.color.pdfHeaderLogoText));
        logoTextPaint.setTypeface(headerBold);

        datePaint.setTextSize(getDimension(R.dimen.pdf_date_text));
        datePaint.setColor(ContextCompat.getColor(context, R.color.pdfDateText));
        datePaint.setTypeface(headerBold);

        disclaimerPaint.setTextSize(getDimension(R.dimen.pdf_disclaimer_text));
        disclaimerPaint.setColor(ContextCompat.getColor(context, R.color.pdfDisclaimerText));
        disclaimerPaint.setTypeface(contentRegular);

        headingPaint.setTextSize(getDimension(R.dimen.pdf_heading_text));
        headingPaint.setColor(ContextCompat.getColor(context, R.color.pdfHeadingText));
        headingPaint.setTypeface(headerBold);

        // Same size as the heading paint, but it uses the body text color instead of the heading
        // color.
        subheadingPaint.setTextSize(getDimension(R.dimen.pdf_heading_text));
        subheadingPaint.setColor(ContextCompat.getColor(context, R.color.pdfContextText));
        subheadingPaint.setTypeface(headerBold);

        contentPaint.setTextSize(getDimension(R.dimen.pdf_content_text));
        contentPaint.setColor(ContextCompat.getColor(context, R.color.pdfContextText));
        contentPaint.setTypeface(contentRegular);

        // contextPaint uses the small disclaimer size with the body color, not the content size.
        contextPaint.setTextSize(getDimension(R.dimen.pdf_disclaimer_text));
        contextPaint.setColor(ContextCompat.getColor(context, R.color.pdfContextText));
        contextPaint.setTypeface(contentRegular);

        boldContentPaint.setTextSize(getDimension(R.dimen.pdf_content_text));
        boldContentPaint.setColor(ContextCompat.getColor(context, R.color.pdfContextText));
        boldContentPaint.setTypeface(headerBold);

        valuesPaint.setTextSize(getDimension(R.dimen.pdf_risk_factor_text));
        valuesPaint.setColor(ContextCompat.getColor(context, R.color.pdfValuesPink));
        valuesPaint.setTypeface(contentRegular);

        footerPaint.setTextSize(footerTextSize);
        footerPaint.setColor(ContextCompat.getColor(context, R.color.pdfFooterText));
        footerPaint.setTypeface(contentRegular);

        // No text size is set here, so the notice keeps the Paint default size.
        scoreNoticePaint.setColor(ContextCompat.getColor(context, R.color.pdfScoreNoticeText));
        scoreNoticePaint.setTypeface(contentRegular);

        // mutate gives these drawables their own state, so setBounds and draw calls here do not
        // change other users of the same resource.
        headerBackground = ContextCompat.getDrawable(context, R.drawable.bg_pdf_header).mutate();

        bulletPoint = ContextCompat.getDrawable(context, R.drawable.pdf_bullet_point).mutate();

        highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pdfRiskFactorHighlightText));
        secondHighlightSpan =
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pdfRiskFactorHighlightText));
        riskFactorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pdfRiskFactorText));
    }

    /**
     * Draws the document body after the first page has been started; empty by default.
     */
    void drawBody() {
    }

    /**
     * Draws the per-page top decorations. A right-aligned "page X of Y" label, in logo text style,
     * is drawn only when the target reports more than one page. The app logo is always drawn. Each
     * piece is drawn between save and restoreToCount, so the cursor and the canvas origin are left
     * exactly as they were.
     */
    private void drawPageFooter() {
        int pageNumber = renderTarget.getCurrentPageNumber();
        int pageCount = renderTarget.getPageCount();

        // render footer
        Layout footerLayout;
        if (pageCount > 1) {
            // Count pages layout
            int saveCount = renderTarget.getCanvas().save();
            // The two translates net to margin/2 - footerTextSize/6 above the current origin.
            // Because beginPage has already moved the origin down by margin, the label ends up
            // inside the top margin band.
            renderTarget.getCanvas().translate(0, -margin);
            renderTarget.getCanvas().translate(0, margin / 2 - footerTextSize / 6);
            String pageCountLabel = resources.getString(R.string.pdf_page_counter, pageNumber, pageCount);
            footerLayout =
                    StaticLayout.Builder.obtain(pageCountLabel, 0, pageCountLabel.length(), logoTextPaint,
                            getContentWidth()).setAlignment(ALIGN_OPPOSITE).setLineSpacing(0f, 1f).setIncludePad(false)
                            .build();
            footerLayout.draw(renderTarget.getCanvas());
            renderTarget.getCanvas().restoreToCount(saveCount);
        }

        // App logo
        int saveCount = renderTarget.getCanvas().save();
        // The net offset is -margin + 10, which puts the logo 10 units below the page top, because
        // beginPage has already moved the origin down by margin.
        renderTarget.getCanvas().translate(0, -margin);
        renderTarget.getCanvas().translate(0, 10);
        Options options = new Options();
        // inScaled false decodes the bitmap at its stored pixel size, with no density scaling, so
        // its width and height are predictable in page units.
        options.inScaled = false;
        Bitmap appLogoBitmap = BitmapFactory.decodeResource(resources, R.drawable.img_appname_pdf_1, options);
        renderTarget.getCanvas().drawBitmap(appLogoBitmap, 0, 0, new Paint(FILTER_BITMAP_FLAG));
        float translateX = (float) appLogoBitmap.getWidth() + logoMarginHorizontal;
        float translateY = appLogoBitmap.getHeight() / 2.0f - logoTextSize / 2.0f;
        renderTarget.getCanvas().translate(translateX, translateY);
        appLogoBitmap.recycle();
        renderTarget.getCanvas().restoreToCount(saveCount);
    }

    /**
     * Move the canvas by the supplied x and y deltas.
     *
     * @param dx The x delta.
     * @param dy The y delta.
     */
    private void moveCursor(float dx, float dy) {
        // Canvas translation and the RenderTarget offsets must change together: layouts always
        // draw at the canvas origin, while page-fit checks read getCursorY, so updating only one
        // of them would desynchronize drawing from overflow detection.
        renderTarget.getCanvas().translate(dx, dy);
        renderTarget.offsetX(dx);
        renderTarget.offsetY(dy);
    }

    /**
     * Adds riskFactorMarginBottom above each bullet, so consecutive risk factor items are
     * separated before, not after.
     */
    private void addRiskFactorItem(String content) {
        shiftY(riskFactorMarginBottom);
        drawBulletPoint(content);
    }

    /**
     * Draw the content as a single content block that must fit on one page; if the content block would
     * overflow the bottom of the page, a new page is inserted and rendering continues from the new page.
     */
    private int drawWrappedText(CharSequence text, TextPaint paint, int width) {
        return drawWrappedTextWithSpacing(text, paint, width, 0, ALIGN_NORMAL);
    }

    /**
     * Draw the content as a single content block that must fit on one page; if the content block would
     * overflow the bottom of the page, a new page is inserted and rendering continues from the new page.
     */
    private int drawWrappedTextWithSpacing(CharSequence text, TextPaint paint, int width, float spacing,
                                           Layout.Alignment alignment) {
        // Line spacing is passed as the additive extra with a multiplier of 1; includePad false
        // keeps the height to the text lines only, so shiftY advances exactly by the visible
        // block.
        Layout layout =
                StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).
                        setLineSpacing(spacing, 1f).setIncludePad(false).build();

        // At most one page break is made per block, and it happens before drawing, so the whole
        // block moves to the new page instead of being split. Example: page 1, pageHeight 842,
        // marginBottom 40 gives a limit of 802; with cursorY 780 and a 60-high block, 840 > 802,
        // so the page breaks.
        if (renderTarget.getCursorY() + layout.getHeight() > getPageBottomLimit())
            breakPage();

        layout.draw(renderTarget.getCanvas());
        shiftY(layout.getHeight());

        return layout.getHeight();
    }

    /**
     * Draw the content as a single content block that must fit on one page; if the content block would
     * overflow the bottom of the page, a new page is inserted and rendering continues from the new page.
     */
    private int drawAlignedText(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment) {
        return drawWrappedTextWithSpacing(text, paint, width, 0, alignment);
    }

    /**
     * Maps the three exact, case-sensitive answer strings to localized HTML text; any other value
     * returns null, and a null argument throws NullPointerException from the string switch.
     */
    private String bleedingRiskText(String bleedingRiskText) {
        switch (bleedingRiskText) {
            case "Unsure":
                return resources.getString(R.string.pdf_bleeding_risk_unsure);
            case "Risk":
                return resources.getString(R.string.pdf_bleeding_risk_have);
            case "Not a Risk":
                return resources.getString(R.string.pdf_bleeding_risk_not_have);
            default:
                return null;
        }
    }

    /**
     * Height between the top margin and the bottom reserve on one page; each margin is truncated
     * to int separately before subtracting.
     */
    private int getUsableHeight() {
        return renderTarget.getPageHeight() - (int) margin - (int) marginBottom;
    }

    /**
     * The limit grows by one page height for each page, so it only works against a cursor Y that
     * keeps counting from the top of the first page. Example: page 2 with height 842 and
     * marginBottom 40 gives 1644.
     */
    private int getPageBottomLimit() {
        return renderTarget.getCurrentPageNumber() * renderTarget.getPageHeight() - (int) marginBottom;
    }

    /**
     * Start a new page and draw its footer, page counter, app logo and disclaimer.
     */
    private void beginPage() {
        // The order matters: the page must exist before the origin moves to the top-left margin,
        // and the decorations are drawn relative to that moved origin; drawDisclaimer is the only
        // step here that advances the cursor.
        renderTarget.startNewPage();
        moveCursor(margin, margin);
        drawFooter();
        drawPageFooter();
        drawDisclaimer();
    }

    void drawFooter() {

        // Company logo footer
        int save = renderTarget.getCanvas().save();
        // The origin already sits margin below the page top, so the logo lands at pageHeight -
        // marginBottom + footerLogoMarginTop, measured from the page top and ignoring truncation.
        float bottomAnchor = getUsableHeight() + footerLogoMarginTop;
        renderTarget.getCanvas().translate(0, bottomAnchor);
        Options options = new Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.img_pfizer_pdf_1, options);
        int logoWidth = bitmap.getWidth();
        float logoRightMargin = margin;
        int logoHeight = bitmap.getHeight();
        renderTarget.getCanvas().translate(getContentWidth() - logoWidth, 0);
        renderTarget.getCanvas().drawBitmap(bitmap, 0, 0, new android.graphics.Paint(FILTER_BITMAP_FLAG));
        bitmap.recycle();
        // Moves back to the content's left edge and down so the footer text is vertically centered
        // on the logo: logoHeight/2 - footerTextSize/2.
        int translateX = -(getContentWidth() - logoWidth);
        float translateY = logoHeight / 2.0f - footerTextSize / 2.0f;
        renderTarget.getCanvas().translate(translateX, translateY);


        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy");
        String dateString = simpleDateFormat.format(now.getTime());

        // measure text width
        String printFooter = this.resources.getString(footerResId);
        // Each text gets a layout exactly as wide as its measured width, rounded up, so it stays
        // on one line and its width can be used directly for spacing.
        int printFooterTextWidth = (int) Math.ceil(footerPaint.measureText(printFooter, 0, printFooter.length()));
        Layout printFooterLayout =
                StaticLayout.Builder.obtain(printFooter, 0, printFooter.length(), footerPaint, printFooterTextWidth).
                        setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0f, 1f).setIncludePad(false).
                        build();

        // copyright text
        String copyrightString = this.resources.getString(R.string.pdf_copyright,
                resources.getString(R.string.pdf_footer_year));
        int copyrightStringTextWidth =
                (int) Math.ceil(footerPaint.measureText(copyrightString, 0, copyrightString.length()));
        Layout copyrightStringLayout =
                StaticLayout.Builder.obtain(copyrightString, 0, copyrightString.length(), footerPaint,
                        copyrightStringTextWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0f, 1f)
                        .setIncludePad(false).build();

        //rights reserved
        String reserved = this.resources.getString(R.string.pdf_all_rights_reserved);
        int reservedStringTextWidth = (int) Math.ceil(footerPaint.measureText(reserved, 0, reserved.length()));
        Layout reservedStringTextLayout =
                StaticLayout.Builder.obtain(reserved, 0, reserved.length(), footerPaint, reservedStringTextWidth).
                        setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0f, 1f).setIncludePad(false).build();


        //date
        String date =
                this.resources.getString(R.string.pdf_date, resources.getString(R.string.pdf_footer_date));
        int dateStringTextWidth = (int) Math.ceil(footerPaint.measureText(date, 0, date.length()));
        Layout dataStringLayout =
                StaticLayout.Builder.obtain(date, 0, date.length(), footerPaint, dateStringTextWidth).setAlignment(ALIGN_NORMAL).setLineSpacing(0f, 1f).setIncludePad(false).build();


        // The room left after the logo, a right margin and the four text widths is split into
        // three equal gaps between the four items. Example: content 515, logo 80, margin 40 and
        // texts totalling 370 give (515-80-40-370)/3 ≈ 8.33 per gap; if the texts are wider than
        // the room, the gap is negative and the items overlap.
        float pdfPrintObjectDistance = (getContentWidth() - logoWidth - logoRightMargin -
                (printFooterTextWidth + copyrightStringTextWidth + reservedStringTextWidth + dateStringTextWidth)) / 3.0f;

        // draw each item
        printFooterLayout.draw(renderTarget.getCanvas());
        renderTarget.getCanvas().translate(printFooterTextWidth + pdfPrintObjectDistance, 0);

        copyrightStringLayout.draw(renderTarget.getCanvas());
        renderTarget.getCanvas().translate(copyrightStringTextWidth + pdfPrintObjectDistance, 0);

        reservedStringTextLayout.draw(renderTarget.getCanvas());
        renderTarget.getCanvas().translate(reservedStringTextWidth + pdfPrintObjectDistance, 0);

        dataStringLayout.draw(renderTarget.getCanvas());


        renderTarget.getCanvas().restoreToCount(save);
    }

    /**
     * Called at the top of each page. The disclaimer is wrapped to a fixed width of 350, centered,
     * with 2 units of extra line spacing, and offset by the horizontal disclaimer margin. The
     * closing moveCursor undoes that x offset and adds the bottom gap.
     */
    void drawDisclaimer() {
        shiftX(disclaimerMarginHorizontal);
        String disclaimer = resources.getString(R.string.pdf_disclaimer);
        drawCenteredText(disclaimer, disclaimerPaint, 350, 2.0f,
                ALIGN_CENTER);
        moveCursor(-disclaimerMarginHorizontal, disclaimerMarginBottom);
    }

    /**
     * Draws the score notice text and a score arrow image, both at fixed offsets from the cursor.
     * scoreArrow is a drawable resource id. The arrow is scaled to the pdf_score_width dimension
     * with its aspect ratio kept.
     */
    void drawScoreNotice(int scoreArrow) {
        int saveCount = renderTarget.getCanvas().save();
        int width = 270;
        int marginTop = 10;
        renderTarget.getCanvas().translate(width, marginTop);
        String notice = resources.getString(R.string.pdf_score_notice);

        Layout scoreNotice =
                StaticLayout.Builder.obtain(notice, 0, notice.length(), scoreNoticePaint, (int) scoreNoticeWidth)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(15f, 0f)
                        .setIncludePad(false).build();

        scoreNotice.draw(renderTarget.getCanvas());
        renderTarget.getCanvas().restoreToCount(saveCount);

        saveCount = renderTarget.getCanvas().save();
        renderTarget.getCanvas().translate(35, 5);

        Options options = new Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, scoreArrow, options);
        float pdfScoreWidth = getDimension(R.dimen.pdf_score_width);
        // Keeps the aspect ratio: a 200x100 source with a score width of 120 gives a ratio of 2, a
        // height of 60 and a 120x60 resized bitmap.
        float ratio = bitmap.getWidth() / (float) bitmap.getHeight();
        int height = (int) (pdfScoreWidth / ratio);
        Bitmap b = bitmapResizer(bitmap, (int) pdfScoreWidth, height);
        renderTarget.getCanvas().drawBitmap(b, 0, 0, new Paint(FILTER_BITMAP_FLAG));
        float scoreNoticeRuleSize = 20.0f;
        float translateX = (float) b.getWidth() + scoreNoticeRuleSize;
        float translateY = b.getHeight() / 2.0f - logoTextSize / 2.0f;
        renderTarget.getCanvas().translate(translateX, translateY);
        renderTarget.getCanvas().restoreToCount(saveCount);

        // The cursor advances by the arrow height plus the 20 gap, past the arrow drawn 5 down. The
        // notice text is drawn at a fixed offset and does not move the cursor.
        shiftY(b.getHeight() + scoreNoticeRuleSize);

        // Both bitmaps are recycled only after the cursor shift, which still reads b's height.
        bitmap.recycle();
        b.recycle();
    }

    /**
     * Horizontal-only counterpart of moveCursor; it keeps canvas and cursor in step, as moveCursor
     * does.
     */
    void shiftX(float dx) {
        renderTarget.getCanvas().translate(dx, 0);
        renderTarget.offsetX(dx);
    }

    void shiftY(float dy) {
        renderTarget.getCanvas().translate(0, dy);
        renderTarget.offsetY(dy);
    }

    /**
     * Draws the bitmap at the cursor with no anti-aliasing or filtering, so pixels are copied
     * unsmoothed, then advances by its height; no page-fit check is made here.
     */
    void drawBitmapBlock(Bitmap bitmap) {
        final Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setFilterBitmap(false);
        renderTarget.getCanvas().drawBitmap(bitmap, 0, 0, paint);
        shiftY(bitmap.getHeight());
    }

    /**
     * The answer is turned into localized HTML and drawn in bold across the full content width;
     * the x offset in drawCenteredText is zero because the width equals the content width.
     */
    void drawBleedingRisk(String riskFactor) {
        drawCenteredText(MiscUtilities.fromHtml(bleedingRiskText(riskFactor)), boldContentPaint, getContentWidth(),
                1.0f, ALIGN_NORMAL);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the requested size, scaled about its center. The source is
     * not recycled here; the caller owns it. Example: 200x100 to 120x60 draws the source at
     * (-40,-20), and a 0.6 scale about (60,30) maps that corner to (0,0), so the source fills the
     * target.
     */
    public Bitmap bitmapResizer(Bitmap myBitmap, final int width, final int height) {

        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        float ratioXScale = width / ((float) myBitmap.getWidth());
        float ratioYScale = height / ((float) myBitmap.getHeight());

        float middleX = width / 2.0f;
        float middleY = height / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioXScale, ratioYScale, middleX, middleY);

        Canvas canvas = new Canvas(newBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(myBitmap, middleX - myBitmap.getWidth() / 2, middleY - myBitmap.getHeight() / 2, new Paint(FILTER_BITMAP_FLAG));


        return newBitmap;
    }

    /**
     * The text is indented by bulletPadding and drawn in the values paint, which may break the
     * page first. The bullet is then drawn relative to the text's final position, so it stays
     * beside the first line either way.
     */
    void drawBulletPoint(CharSequence content) {
        shiftX(bulletPadding);
        int contentHeight = drawWrappedText(content, valuesPaint, getContentWidth() - (int) bulletPadding);
        shiftX(-bulletPadding);
        int saveCount = renderTarget.getCanvas().save();
        // The cursor is now below the text, so moving up by contentHeight - 4 puts the 3x3 bullet
        // 4 units below the text top, centered in the indent column minus 2.
        renderTarget.getCanvas().translate(bulletPadding / 2 - 2, 4 - contentHeight);
        bulletPoint.setBounds(0, 0, 3, 3);
        bulletPoint.draw(renderTarget.getCanvas());
        renderTarget.getCanvas().restoreToCount(saveCount);
        shiftY(bulletTextMarginBottom);
    }

    /**
     * Like drawBulletPoint, but the marker is the number followed by a period, centered in a
     * column bulletPadding wide and aligned with the top of the item's text. Example: indx 3 draws
     * "3.".
     */
    void drawNumberedItem(CharSequence content, int indx) {
        shiftX(bulletPadding);
        int contentHeight = drawWrappedText(content, contentPaint, getContentWidth() - (int) bulletPadding);
        shiftX(-bulletPadding);
        // This extra 3-unit gap is also undone in the translate below, so the label lines up with
        // the top of the text.
        shiftY(3);
        int saveCount = renderTarget.getCanvas().save();
        renderTarget.getCanvas().translate(0, -contentHeight - 3);
        // Locale.US keeps ASCII digits whatever the device locale.
        String numberedItem = String.format(Locale.US, "%d.", indx);

        Layout numberedItemLayout =
                StaticLayout.Builder.obtain(numberedItem, 0, numberedItem.length(), contentPaint,
                        (int) bulletPadding).setAlignment(Layout.Alignment.ALIGN_CENTER).setLineSpacing(3.0f, 1f).
                        setIncludePad(false).build();

        numberedItemLayout.draw(renderTarget.getCanvas());
        renderTarget.getCanvas().restoreToCount(saveCount);
    }

    /**
     * Draw the content as a single content block that must fit on one page; if the content block would
     * overflow the bottom of the page, a new page is inserted and rendering continues from the new page.
     */
    int drawCenteredText(CharSequence text, TextPaint paint, int width, float spacing, Layout.Alignment alignment) {
        // Builds the block at the given width, checks it against the page limit the same way as
        // drawWrappedTextWithSpacing, then centers the block within the content width.
        Layout layout =
                StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).
                        setLineSpacing(spacing, 1f).setIncludePad(false).build();

        if (renderTarget.getCursorY() + layout.getHeight() > getPageBottomLimit()) {
            breakPage();
        }

        // Left offset that centers a block of this width within the content width. Example:
        // content 515 and width 350 give (int)(257.5 - 175) = 82; a block wider than the content
        // gives a negative offset.
        int centerNavigateHelper = (int) (getContentWidth() / 2.0f - width / 2.0f);
        shiftX(centerNavigateHelper);
        layout.draw(renderTarget.getCanvas());
        // Undoes the centering offset and advances by the block height, so x returns to where it
        // was before the call.
        moveCursor(-centerNavigateHelper, layout.getHeight());
        return layout.getHeight();
    }

    /**
     * Formats the current date in the US short numeric style, inserts it into the given string
     * resource, renders it as HTML, and centers it across the content width, followed by
     * dateMarginBottom.
     */
    void drawDate(int dateContentId) {
        String now = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(Calendar.getInstance().
                getTime());
        String date = resources.getString(dateContentId, now);
        drawAlignedText(MiscUtilities.fromHtml(date), datePaint, getContentWidth(),
                ALIGN_CENTER);
        shiftY(dateMarginBottom);
    }

    /**
     * Draws a header text in the header paint over the header background box. The gap above reuses
     * footerLogoMarginTop. The Paint argument is not read.
     */
    void drawSectionHeader(int headerText, Paint color) {
        shiftY(footerLogoMarginTop);
        CharSequence header = resources.getString(headerText);
        Layout layout =
                StaticLayout.Builder.obtain(header, 0, header.length(), headerPaint, getContentWidth()).setAlignment
                        (ALIGN_CENTER).setLineSpacing(0f, 1f).setIncludePad(true).build();
        // The box is widened by twice the horizontal padding and starts at the cursor x, and it is
        // taller than the text by twice the vertical padding; the page-fit check uses this padded
        // height.
        int width = getContentWidth() + (int) (2 * headingPaddingHorizontal);
        int height = layout.getHeight() + (int) (2 * headingPaddingVertical);
        // break page to have a new header section
        if (renderTarget.getCursorY() + height > getPageBottomLimit()) {
            breakPage();
        }
        headerBackground.setBounds(0, 0, width, height);
        headerBackground.draw(renderTarget.getCanvas());
        int saveCount = renderTarget.getCanvas().save();
        renderTarget.getCanvas().translate(0, headingPaddingVertical);
        layout.draw(renderTarget.getCanvas());
        renderTarget.getCanvas().restoreToCount(saveCount);
        // The cursor advances by the text height plus headerMarginBottom only; the box's vertical
        // padding is not added to this advance.
        shiftY(layout.getHeight() + headerMarginBottom);
    }

    /**
     * Drawing happens in this fixed order: first page set up, body drawn by the subclass, last
     * page finished, then the target notified. IOException is declared for callers of this method.
     */
    public void generate() throws IOException {
        // Move cursor and start page
        beginPage();
        drawBody();
        renderTarget.finishCurrentPage();
        renderTarget.onGenerated();
    }

    /**
     * Draws a heading with vertical padding above and below, breaks the page if the padded height
     * does not fit, and then advances by the full padded height.
     */
    void drawHeading(int headerText) {
        CharSequence title = resources.getString(headerText);
        Layout layout =
                StaticLayout.Builder.obtain(title, 0, title.length(), headingPaint, getContentWidth()).setAlignment
                        (Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0f, 1f).setIncludePad(false).build();
        // The measured width is not stored or used.
        headingPaint.measureText(title.toString());
        int localHeight = layout.getHeight() + (int) (2 * headingPaddingVertical);

        float locationToDraw = renderTarget.getCursorY();

        if (locationToDraw + localHeight > getPageBottomLimit()) {
            breakPage();
        }

        int saveCount = renderTarget.getCanvas().save();
        renderTarget.getCanvas().translate(0, headingPaddingVertical);
        layout.draw(renderTarget.getCanvas());
        renderTarget.getCanvas().restoreToCount(saveCount);
        shiftY(localHeight);
    }

    /**
     * Draws HTML text across the full content width, adds orgContentMarginBottom, and returns both
     * together truncated to int. Example: 40 + 12.5 returns 52.
     */
    int drawParagraph(String referralMessage) {
        int height = drawWrappedText(MiscUtilities.fromHtml(referralMessage), contentPaint, getContentWidth());
        shiftY(orgContentMarginBottom);
        return (int) (height + orgContentMarginBottom);
    }

    /**
     * Draws the organization line and the referral code, indented by organizationXOffset plus the
     * int argument, then moves the cursor back by both offsets and both returned heights, so the
     * net cursor movement is zero. Example: x 90+60=150, y 20, heights 52 and 30 give
     * moveCursor(-150, -102).
     */
    void drawOrganization(int drawableId, String orgName, String referralCode) {
        float totalXOffset = organizationXOffset;
        totalXOffset += drawableId;
        float totalYOffset;
        // Exact float equality: only an argument equal to emptyOrganizationLogoWidth selects the
        // empty-organization y offset.
        if (drawableId == emptyOrganizationLogoWidth) {
            totalYOffset = emptyOrganizationYOffset;
        } else {
            totalYOffset = organizationYOffset;
        }
        moveCursor(totalXOffset, totalYOffset);
        String organizationText = resources.getString(R.string.pdf_organization, orgName);
        String referralText = resources.getString(R.string.pdf_referral_code, referralCode);
        totalYOffset += drawParagraph(organizationText) + drawValueText(referralText);
        moveCursor(-totalXOffset, -totalYOffset);
    }

    /**
     * Groups are drawn in the fixed order of ResponseItem.RISK_FACTOR_VALUES, not the map's order.
     * A key missing from the map gives a null list and throws on size(). An empty list draws
     * nothing, not even its group header.
     */
    void drawRiskFactors(Map<String, List<String>> riskFactors) {
        for (String groupName : ResponseItem.RISK_FACTOR_VALUES) {
            List<String> riskFactorsList = riskFactors.get(groupName);
            if (riskFactorsList.size() > 0) {
                drawRiskFactorGroup(groupName, riskFactorsList);
                for (String factor : riskFactorsList)
                    addRiskFactorItem(factor);
            }
        }
    }

    /**
     * Same steps as drawHeading, but with subheadingPaint, so the title uses the body text color
     * at heading size.
     */
    void drawSubheading(int headerText) {
        CharSequence title = resources.getString(headerText);

        Layout layout =
                StaticLayout.Builder.obtain(title, 0, title.length(), subheadingPaint, getContentWidth())
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLineSpacing(0f, 1f).setIncludePad(false).build();

        subheadingPaint.measureText(title.toString());
        int localHeight = layout.getHeight() + (int) (2 * headingPaddingVertical);

        float locationToDraw = renderTarget.getCursorY();

        if (locationToDraw + localHeight > getPageBottomLimit()) {
            breakPage();
        }

        int saveCount = renderTarget.getCanvas().save();
        renderTarget.getCanvas().translate(0, headingPaddingVertical);
        layout.draw(renderTarget.getCanvas());
        renderTarget.getCanvas().restoreToCount(saveCount);
        shiftY(localHeight);
    }

    /**
     * Same as drawParagraph but uses the smaller contentMarginBottom. The returned height lets
     * drawOrganization undo its vertical movement.
     */
    int drawValueText(String referralCode) {
        int height = drawWrappedText(MiscUtilities.fromHtml(referralCode), contentPaint, getContentWidth());
        shiftY(contentMarginBottom);
        return (int) (height + contentMarginBottom);
    }

    /**
     * Reads the resource as a raw TypedValue float after resolving references. TypedValue.getFloat
     * is meant for float-typed values, and no density conversion is applied, so the number is used
     * directly in page units.
     */
    float getDimension(int id) {
        TypedValue tv = new TypedValue();
        resources.getValue(id, tv, true);
        return tv.getFloat();
    }

    /**
     * Page width minus both side margins, with the doubled margin truncated once. Example: 595 -
     * (int)(2*36.5) = 522.
     */
    int getContentWidth() {
        int PAGE_WIDTH_PORTRAIT = renderTarget.getPageWidth();
        return PAGE_WIDTH_PORTRAIT - (int) (2 * margin);
    }

    /**
     * Called once for each non-empty risk factor group before its items are drawn; it receives the
     * group name and its full item list.
     */
    abstract void drawRiskFactorGroup(String riskFactor, List<String> factors);

    /**
     * Close the current canvas page and begin a new one.
     * <p>
     * The cursor x-position of the new page reflects the x-shift of the completed page.
     */
    void breakPage() {
        // Carry the horizontal cursor offset of the finished page over to the new page.
        float cursorXOffset = renderTarget.getCursorX();
        // beginPage both starts the page and draws its decorations, including the disclaimer that
        // advances the cursor, so the body continues below them.
        renderTarget.finishCurrentPage();
        beginPage();
        // Shifts by the difference between the saved and the current x, so the cursor ends at the
        // saved x. Example: saved 60 and current 40 give a shift of +20.
        shiftX(-renderTarget.getCursorX() + cursorXOffset);
    }
}
