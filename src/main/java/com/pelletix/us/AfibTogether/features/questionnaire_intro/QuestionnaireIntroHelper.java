/*
 * Static helpers for the questionnaire intro feature: choosing a score image, naming the dated PDF
 * file in the app's private storage, and sharing a file URI through the system chooser. share
 * builds its intent through createShareIntent and reports any launch failure as a toast.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.pdf.PDFPatient;
import com.pelletix.us.AfibTogether.model.Organization;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class QuestionnaireIntroHelper
{
    /**
     * Ten images indexed by scores 0 to 9; the getters below clamp higher scores to the last
     * entry.
     */
    private final static int[] scoreImagesWomen = new int[]
            {
                    R.drawable.img_score_0,
                    R.drawable.img_score_1,
                    R.drawable.img_score_2,
                    R.drawable.img_score_3,
                    R.drawable.img_score_4,
                    R.drawable.img_score_5,
                    R.drawable.img_score_6,
                    R.drawable.img_score_7,
                    R.drawable.img_score_8,
                    R.drawable.img_score_9
            };
    private final static int[] scoreImagesMen = new int[]
            {
                    R.drawable.img_score_0,
                    R.drawable.img_score_1,
                    R.drawable.img_score_2,
                    R.drawable.img_score_3,
                    R.drawable.img_score_4,
                    R.drawable.img_score_5,
                    R.drawable.img_score_6,
                    R.drawable.img_score_7,
                    R.drawable.img_score_8,
                    R.drawable.img_score_9
            };

    //region -------Share-------
    private static Intent createShareIntent(Resources resources, Organization organization, Uri uri)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A generic binary MIME type, with the file passed as a stream and a fixed subject line
        // taken from string resources.
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.questionnaire_complete_title));
        return intent;
    }

    public static File getPDFFile(Context context, Class<?> PdfType) {
        // Get Date
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(Calendar.getInstance().getTime());

        // Create File Name
        String fileName;
        // Any class other than PDFPatient gets the HCP review name.
        if (PdfType.equals(PDFPatient.class)) {
            fileName = String.format(Locale.US, "PatientSummary-%s.pdf", date);
        } else {
            fileName = String.format(Locale.US, "HCPReviewSummary-%s.pdf", date);
        }

        // Get File
        File directory = new File(context.getFilesDir(), "pdf");
        if (!directory.exists()) {
            directory.mkdir();
        }
        return new File(directory, fileName);
    }

    public static int getScoreImageResIdForMen(int score) {
        // Precondition: the score is not negative. Example: 4 returns img_score_4, while 12 fails
        // the check and returns img_score_9.
        if (score < scoreImagesMen.length) {
            return scoreImagesMen[score];
        }
        return scoreImagesMen[scoreImagesMen.length - 1];
    }

    public static int getScoreImageResIdForWomen(int score) {
        if (score < scoreImagesWomen.length) {
            return scoreImagesWomen[score];
        }
        return scoreImagesWomen[scoreImagesWomen.length - 1];
    }

    public static void share(Activity activity, Organization organization, Uri uri) {
        Intent intent = createShareIntent(activity.getResources(), organization, uri);
        try
        {
            // A null title lets the system use its default chooser heading; the request code comes
            // back to the activity's onActivityResult.
            Intent chooserIntent = Intent.createChooser(intent, null);
            activity.startActivityForResult(chooserIntent, 40211);
        }
        catch (Exception e)
        {
            // A launch failure is shown to the user with the exception's message instead of
            // crashing the app.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    //endregion
}
