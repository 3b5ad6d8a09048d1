/*
 * Loads the logo of the PDF's organization with Picasso, resized to the PDF logo size, and stores
 * the bitmap in the shared PDFData. download() starts the load and returns a LiveData that
 * receives true once the attempt ends, whether the image loaded, failed or there was no
 * organization at all, so it signals completion rather than success.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.PDFData;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PDFImageDownloader
{
    private final MutableLiveData<Boolean> loadResult = new MutableLiveData<>();
    /**
     * Kept in a field because Picasso holds targets only weakly, and a local target could be
     * collected before the image arrives. On failure the logo is simply left unset.
     */
    private final Target logoTarget = new Target()
    {
        @Override
        public void onBitmapFailed(Drawable errorDrawable)
        {
            loadResult.postValue(true);
        }

        @Override public void onPrepareLoad(Drawable placeHolderDrawable){}

        @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
        {
            pdfData.setOrganizationLogo(bitmap);
            loadResult.postValue(true);
        }
    };

    private final PDFData pdfData;
    private final Context context;
    private final Picasso picasso;

    public PDFImageDownloader(Picasso picasso, PDFData pdfData, Context context)
    {
        this.picasso = picasso;
        this.pdfData = pdfData;
        this.context = context;
    }

    /**
     * Every call returns the same LiveData, so an observer of an earlier call also sees later
     * completions.
     */
    public MutableLiveData<Boolean> download() {
        Organization organization = pdfData.getOrganization();
        if (organization != null) {
            picasso
                    .load(organization.getLogoURL())
                    .resize(PDFData.ORGANIZATION_LOGO_WIDTH, PDFData.ORGANIZATION_LOGO_HEIGHT)
                    .into(logoTarget);
        } else {
            loadResult.postValue(true);
        }
        return loadResult;
    }
}
