/*
 * Shows a zoomable image preview of the report PDF for one questionnaire result and, on Continue,
 * writes the real PDF to a file and shares it. The view model loads a (Result, PDFData) pair for
 * the id passed in the intent. PDFImageDownloader then fetches the images; once it reports true,
 * the document is rendered twice, first to count pages and then to a bitmap. onShare reuses the
 * page count from that preview when writing the PDF file. Whether the result has a parent id
 * decides which document type is rendered.
 */
package com.pelletix.us.AfibTogether.features.pdf_preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.getstream.photoview.PhotoView;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.PDFImageDownloader;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroHelper;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pelletix.us.AfibTogether.features.shared.pdf.PDFBase;
import com.pelletix.us.AfibTogether.features.shared.pdf.PDFHCPReview;
import com.pelletix.us.AfibTogether.features.shared.pdf.PDFPatient;
import com.pelletix.us.AfibTogether.features.shared.pdf.RenderTarget;
import com.pelletix.us.AfibTogether.features.shared.pdf.RenderTargetBitmap;
import com.pelletix.us.AfibTogether.features.shared.pdf.RenderTargetPDF;
import com.pelletix.us.AfibTogether.features.shared.pdf.RenderTargetPageCounter;
import com.pelletix.us.AfibTogether.model.PDFData;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.util.AdobeConstants;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class PDFPreviewActivity extends BaseActivity {
    /**
     * Intent extra key shared by getStartIntent and setupViewModel.
     */
    private static final String INTERNAL_ID = "internal_id";

    @BindDimen(R.dimen.action_bar_elevation) int mActionBarElevation;

    @Inject Picasso mPicasso;

    @BindView(R.id.pdf_preview_root) ViewGroup mRoot;
    @BindView(R.id.pdf_preview_image) PhotoView mImage;
    @BindView(R.id.pdf_preview_continue) Button mContinue;

    private PDFPreviewViewModel viewModel;
    private PDFImageDownloader imageDownloader;
    private Bitmap previewBitmap;
    /**
     * Filled by renderPreview and passed to RenderTargetPDF in onShare; it stays 0 until a preview
     * has rendered.
     */
    private int pageCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fields are injected before super.onCreate runs.
        getComponent().injectInto(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_preview);
        AdobeUtil.trackActivity(this, "Risk Questionnaire|PDF Preview");
        // Binding must follow setContentView, because the generated binding looks up required
        // views in the window and throws if they are absent.
        ButterKnife.bind(this);

        setupViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the preview bitmap. The organization logo in the loaded data is not recycled: it is
        // the bitmap Picasso's memory cache hands to the next preview.
        imageDownloader = null;
        if (previewBitmap != null) { previewBitmap.recycle(); }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A result with a parent id renders the HCP review document; any other renders the patient
     * document.
     */
    private Class<? extends PDFBase> getDocumentClass(Result result) {
        return result.getParentInternalId() != null ? PDFHCPReview.class : PDFPatient.class;
    }

    private void setupViewModel() {
        viewModel = getViewModel(PDFPreviewViewModel.class);
        viewModel.init(getIntent().getStringExtra(INTERNAL_ID));
        // The observation is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        viewModel.getData().observe(this, this::onDataLoaded);
    }

    private void onDataLoaded(Pair<Result, PDFData> pair) {
        if (pair != null) {
            downloadAndRender(pair.first, pair.second);
        }
    }

    private void downloadAndRender(Result result, PDFData pdfData) {
        imageDownloader = new PDFImageDownloader(mPicasso, pdfData, this);
        MutableLiveData<Boolean> downloadStatus = imageDownloader.download();
        downloadStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a true emission continues. Null or false leaves the Continue button
                // disabled and keeps waiting. The observer removes itself so a later true cannot
                // render a second time.
                if (aBoolean != null && aBoolean) {
                    imageDownloader = null;
                    downloadStatus.removeObserver(this);
                    renderPreview(result, pdfData);
                    mContinue.setEnabled(true);
                }
            }
        });
    }

    /**
     * The first pass only counts pages so the bitmap target can be sized. For example, a count of
     * 3 gives RenderTargetBitmap(3, 1.5f).
     */
    private void renderPreview(Result result, PDFData pdfData) {
        RenderTargetPageCounter pageCounter = new RenderTargetPageCounter();
        renderDocument(pageCounter, getDocumentClass(result), pdfData);
        pageCount = pageCounter.getPageCount();

        RenderTargetBitmap bitmap = new RenderTargetBitmap(pageCount, 1.5f);
        renderDocument(bitmap, getDocumentClass(result), pdfData);

        showPreview(bitmap.getBitmap());
    }

    /**
     * Returns false on IOException. renderPreview ignores the result, but onShare stops sharing
     * when it is false.
     */
    private boolean renderDocument(RenderTarget renderer, Class<? extends PDFBase> documentClass, PDFData pdfData) {
        PDFBase pdfDocument = documentClass.equals(PDFHCPReview.class) ? new PDFHCPReview(this, renderer, pdfData) : new PDFPatient(this, renderer, pdfData);
        try {
            pdfDocument.generate();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void showPreview(Bitmap bitmap) {
        // The previous preview bitmap is recycled before being replaced.
        if (previewBitmap != null) { previewBitmap.recycle(); }
        previewBitmap = bitmap;

        mImage.setImageBitmap(bitmap);

        // Initial zoom fits the page's shorter side to the view
        RectF rect = mImage.getDisplayRect();
        float w = rect.right - rect.left;
        float h = rect.bottom - rect.top;
        // Example: a display rect of 400×600 in a view 1000 wide has h > w, so zoom = 1000 / 400 =
        // 2.5.
        float zoom = h > w ? mImage.getWidth() / w : mImage.getHeight() / h;

        // Own zoom levels; if they are rejected, only the scale is set
        try {
            mImage.setScaleLevels(zoom, zoom * 1.5f, zoom * 3f);
            mImage.setScale(zoom, 0f, 0f, false);
        } catch (Exception e) {
            mImage.setScale(zoom, 0f, 0f, false);
        }
        // The layout starts the view invisible; it is shown once scaled
        mImage.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until the view model has data. It renders the PDF into the file from
     * QuestionnaireIntroHelper, shares it through a content URI, then finishes with RESULT_OK. If
     * rendering fails, the activity stays open.
     */
    @OnClick(R.id.pdf_preview_continue) void onShare() {
        if (viewModel.getData().getValue() != null) {
            if(AdobeConstants.caregiver.equalsIgnoreCase("1")) {
                AdobeUtil.trackActivityAction(getApplicationContext(),"Risk Questionnaire|PDF Preview"," Caregiver|Risk Questionnaire|button|Continue Sharing","internal");
            }else {
                AdobeUtil.trackActivityAction(getApplicationContext(),"Risk Questionnaire|PDF Preview"," Patient|Risk Questionnaire|button|Continue Sharing","internal");
            }
            Result result = viewModel.getData().getValue().first;
            PDFData pdfData = viewModel.getData().getValue().second;
            File file = QuestionnaireIntroHelper.getPDFFile(this, getDocumentClass(result));
            if (!renderDocument(new RenderTargetPDF(this, file, pageCount), getDocumentClass(result), pdfData)) {
                return;
            }

            // The authority must match a FileProvider declared for this package; otherwise
            // getUriForFile throws IllegalArgumentException.
            Uri path = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            QuestionnaireIntroHelper.share(this, pdfData.getOrganization(), path);

            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Stores the id under the same key that setupViewModel reads back.
     */
    public static Intent getStartIntent(Context context, String internalId) {
        Intent intent = new Intent(context.getApplicationContext(), PDFPreviewActivity.class);
        intent.putExtra(PDFPreviewActivity.INTERNAL_ID, internalId);
        return intent;
    }
}
