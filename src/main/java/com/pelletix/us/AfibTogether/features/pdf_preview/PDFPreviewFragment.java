/*
 * Shows a questionnaire result as a zoomable preview image and, on Continue, writes the same
 * layout to a PDF file and shares it. onViewCreated binds the views, takes the host activity's
 * result LiveData and starts the view model, which emits a result and PDF-data pair.
 * downloadAndRender fetches the images, then renderPages lays the document out twice: once to
 * count pages and once into a bitmap. It then enables Continue. onShare reuses that page count to
 * size the PDF, marks the result shared or completed, and forwards the reloaded result to the
 * activity's LiveData.
 */
package com.pelletix.us.AfibTogether.features.pdf_preview;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.getstream.photoview.PhotoView;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.PDFImageDownloader;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroHelper;
import com.pelletix.us.AfibTogether.features.shared.BaseFragment;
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

import org.jetbrains.annotations.NotNull;

public class PDFPreviewFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back through getArguments.
     */
    protected static final String EXTRA_RESULT_INTERNAL_ID = "internal_id";
    protected static final String EXTRA_FROM_HCP_REVIEW = "fromHCPReview";

    @BindDimen(R.dimen.action_bar_elevation)
    int mActionBarElevation;

    @BindView(R.id.pdf_preview_root)
    ViewGroup mRoot;

    @BindView(R.id.pdf_preview_image)
    PhotoView mImage;

    @BindView(R.id.pdf_preview_continue)
    Button mContinue;

    @Inject
    Picasso mPicasso;

    private PDFPreviewViewModel viewModel;

    /**
     * Owned by this fragment: recycled when displayBitmap replaces it and again in onDestroy.
     */
    private Bitmap renderedBitmap;
    /**
     * Starts null and is set in onViewCreated only when the host is QuestionnaireIntroActivity;
     * postResult pushes the reloaded result into it.
     */
    private MutableLiveData<Result> resultLiveData;
    /**
     * Set by the counting pass in renderPages and reused in onShare to size the PDF; it stays 0
     * until a render has run.
     */
    private int pageCount;
    private Unbinder unbinder;
    /**
     * Tracks the single result LiveData being observed, so repeated Continue taps replace the
     * observer instead of adding another.
     */
    private LiveData<Result> observedResult;
    /**
     * Held only while a download runs; cleared when it finishes or the fragment is destroyed.
     */
    private PDFImageDownloader imageDownloader;

    /**
     * fromHCPReview must not be null, because putBoolean takes a primitive and unboxing null
     * throws NullPointerException.
     */
    public static PDFPreviewFragment newInstance(String internalId, Boolean fromHCPReview) {
        PDFPreviewFragment fragment = new PDFPreviewFragment();

        final Bundle args = new Bundle();
        args.putString(EXTRA_RESULT_INTERNAL_ID, internalId);
        args.putBoolean(EXTRA_FROM_HCP_REVIEW, fromHCPReview);
        fragment.setArguments(args);
        // The real LiveData is attached later, in onViewCreated, once the host activity is known.
        fragment.setResultLiveData(null);

        return fragment;
    }

    /**
     * Waits for the downloader's LiveData to emit true. It then drops the downloader and removes
     * its own observer so a later emission cannot render again. Only after that does it render and
     * enable Continue. Because the observer is tied to the view lifecycle, it stops if the view is
     * destroyed first.
     */
    private void downloadAndRender(Result result, PDFData pdfData) {
        imageDownloader = new PDFImageDownloader(mPicasso, pdfData, requireContext());

        final MutableLiveData<Boolean> liveData = imageDownloader.download();
        liveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean done) {
                if (done != null && done) {
                    imageDownloader = null;
                    liveData.removeObserver(this);

                    renderPages(result, pdfData);
                    mContinue.setEnabled(true);
                }
            }
        });
    }

    /**
     * The layout depends only on whether the result has a parent id: a result with one gets the
     * HCP review layout, and one with a null parent id gets the patient layout.
     */
    private Class<? extends PDFBase> getPdfClass(@NonNull Result result) {
        return (result.getParentInternalId() != null) ? PDFHCPReview.class : PDFPatient.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection happens here so mPicasso is set before the view exists and downloadAndRender
        // reads it.
        getComponent().injectInto(this);
        super.onCreate(savedInstanceState);
        AdobeUtil.trackActivity(getContext(),"Risk Questionnaire|PDF Preview");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_pdf_preview, container, false);
    }

    /**
     * init loads data only once per view model. On a new view, observing getData again gets the
     * last pair redelivered, which starts a fresh download and render.
     */
    private void initViewModel() {
        viewModel = getViewModel(PDFPreviewViewModel.class);
        viewModel.init(getArguments().getString(EXTRA_RESULT_INTERNAL_ID));

        viewModel.getData().observe(getViewLifecycleOwner(), pair -> onDataLoaded(pair));
    }

    private boolean isFromHcpReview() {
        return getArguments().getBoolean(EXTRA_FROM_HCP_REVIEW);
    }

    /**
     * A null pair is ignored, so nothing renders until both parts have loaded.
     */
    private void onDataLoaded(Pair<Result, PDFData> pair) {
        if (pair != null) {
            downloadAndRender(pair.first, pair.second);
        }
    }

    /**
     * Runs after the view is gone, so it recycles the preview bitmap. The organization logo is not
     * recycled: it is the bitmap Picasso's memory cache hands to the next preview.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        imageDownloader = null;

        if (renderedBitmap != null) {
            renderedBitmap.recycle();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls mImage and mContinue; the delayed runnable in displayBitmap checks
        // mImage for null for this reason.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.pdf_preview_continue)
    void onShare() {
        // The tap does nothing until the view model has posted a pair.
        if (viewModel.getData().getValue() != null) {
            // The caregiver flag only picks which tracking label is sent; the sharing steps after
            // it are the same.
            if (AdobeConstants.caregiver.equalsIgnoreCase("1")) {
                AdobeUtil.trackActivityAction(getContext(), "Risk Questionnaire|PDF Preview", " Caregiver|Risk Questionnaire|button|Continue Sharing", "internal");
            } else {
                AdobeUtil.trackActivityAction(getContext(), "Risk Questionnaire|PDF Preview", " Patient|Risk Questionnaire|button|Continue Sharing", "internal");
            }
            Result result = viewModel.getData().getValue().first;
            PDFData pdfData = viewModel.getData().getValue().second;

            // The file location is chosen by the same layout class that is passed to generatePdf,
            // so each layout writes to its own file.
            File file = QuestionnaireIntroHelper.getPDFFile(requireContext(), getPdfClass(result));
            // If generatePdf returns false, the method stops here: nothing is shared and the
            // result's status is left unchanged.
            if (!generatePdf(new RenderTargetPDF(requireContext(), file, pageCount), getPdfClass(result), pdfData)) {
                return;
            }

            // The authority is the package name plus ".provider"; for a package a.b it is
            // a.b.provider, and it has to match a FileProvider the app declares.
            final Uri uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().getPackageName() + ".provider",
                file);

            QuestionnaireIntroHelper.share(requireActivity(), pdfData.getOrganization(), uri);

            final String internalId = getArguments().getString(EXTRA_RESULT_INTERNAL_ID);
            // In the HCP review flow the questionnaire is completed; otherwise the result is only
            // marked as shared.
            if (isFromHcpReview()) {
                viewModel.completeQuestionnaire(internalId);
            } else {
                viewModel.setResultShared(internalId);
            }

            // Observes the reloaded result so its new state reaches the activity through
            // postResult.
            observeResult(viewModel.getResult(internalId));
        }
    }

    /**
     * postValue delivers on the main thread; if several values are posted before delivery, only
     * the last one arrives.
     */
    private void postResult(Result result) {
        if (result != null) {
            resultLiveData.postValue(result);
        }
    }

    /**
     * The observer uses the fragment's lifecycle rather than the view's, so the result is still
     * forwarded if the view is recreated before it arrives.
     */
    private void observeResult(LiveData<Result> liveData) {
        if (observedResult != null) {
            observedResult.removeObservers(this);
        }
        observedResult = liveData;
        liveData.observe(this, result -> postResult(result));
    }

    /**
     * The same layout code draws into any RenderTarget: the page counter, the bitmap or the PDF
     * file. Returns false on an IOException, which can leave the target partly drawn.
     */
    private boolean generatePdf(RenderTarget renderTarget, Class<? extends PDFBase> clazz, PDFData pdfData) {
        // Any class other than PDFHCPReview gets the patient layout.
        PDFBase pdfBase = (clazz.equals(PDFHCPReview.class))
            ? new PDFHCPReview(requireContext(), renderTarget, pdfData)
            : new PDFPatient(requireContext(), renderTarget, pdfData);

        try {
            pdfBase.generate();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The first pass only counts pages. For example, if it reports 3, the bitmap target is built
     * for 3 pages so the second pass has room for all of them.
     */
    private void renderPages(Result result, PDFData pdfData) {
        // render to count the number of pages
        RenderTargetPageCounter renderTargetPageCounter = new RenderTargetPageCounter();
        generatePdf(renderTargetPageCounter, getPdfClass(result), pdfData);
        pageCount = renderTargetPageCounter.getPageCount();

        // render again to display them
        RenderTargetBitmap renderTares = new RenderTargetBitmap(pageCount, 1.5f);
        generatePdf(renderTares, getPdfClass(result), pdfData);
        displayBitmap(renderTares.getBitmap());
    }

    /**
     * The previous bitmap is recycled before the reference is replaced; the image stays invisible
     * until it has been scaled.
     */
    private void displayBitmap(Bitmap bitmap) {
        if (renderedBitmap != null) {
            renderedBitmap.recycle();
        }

        renderedBitmap = bitmap;
        mImage.setVisibility(View.INVISIBLE);
        mImage.setImageBitmap(renderedBitmap);

        // after a delay, scale the image to fill the view's width or height and show it
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mImage == null) {
                    return;
                }
                RectF displayRect = mImage.getDisplayRect();
                float displayWidth = displayRect.right - displayRect.left;
                float displayHeight = displayRect.bottom - displayRect.top;

                // A tall image is scaled to fill the view's width and a wide one to fill its
                // height. For example, a 300 by 900 display rect in a view 600 wide gives scale
                // 2.0.
                float scale = (displayHeight > displayWidth)
                    ? mImage.getWidth() / displayWidth
                    : mImage.getHeight() / displayHeight;
                try {
                    // The zoom levels are 1, 1.5 and 3 times the fitted scale. If any call throws,
                    // the image stays invisible, because setVisibility comes last in the try
                    // block.
                    mImage.setScaleLevels(scale, scale * 1.5f, scale * 3.0f);
                    // Scales around the top-left corner without animation, so the first page is
                    // shown from its top edge.
                    mImage.setScale(scale, 0, 0, false);
                    mImage.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // scaling failures are ignored
                }
            }
        }, 500);
    }

    private void setResultLiveData(MutableLiveData<Result> resultLiveData) {
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before anything that touches mImage or mContinue, including the data
        // observer that initViewModel sets up.
        unbinder = ButterKnife.bind(this, view);
        // With any other host activity, resultLiveData keeps the null set in newInstance.
        if (getActivity() instanceof QuestionnaireIntroActivity) {
            setResultLiveData(((QuestionnaireIntroActivity)getActivity()).getResultLoaded());
        }
        initViewModel();
    }
}
