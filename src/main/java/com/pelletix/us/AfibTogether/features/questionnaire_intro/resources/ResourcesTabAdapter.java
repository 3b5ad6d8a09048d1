/*
 * Shows a list of Resource items in a RecyclerView, each as one of three row kinds: video link,
 * web link or fact. getItemViewType turns each item's type string into a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it from
 * the item. Taps go to a ResourceClickListener: video taps through the thumbnail view, and web
 * link and fact link taps through the holders' click methods. A tap elsewhere on a fact row opens
 * or closes its details in place. setItems swaps in a new list and notifies only the rows that
 * changed.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.content.Context;
import android.text.Html;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.model.Resource;
import com.pelletix.us.AfibTogether.util.MiscUtilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ResourcesTabAdapter extends RecyclerView.Adapter {

    private final Context context;

    private final int selectedPosition = -1;

    private RecyclerView recyclerView = null;
    @Inject
    Picasso mPicasso;
    private final ResourceClickListener listener;
    private List<Resource> items = new ArrayList<>();

    ResourcesTabAdapter(Context context, ResourceClickListener listener, ActivityComponent activityComponent, RecyclerView recyclerView) {
        // Fills the adapter's @Inject field from the activity component.
        activityComponent.injectInto(this);
        this.context = context;
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The numbers 0, 1 and 2 must match what getItemViewType returns for videolink, weblink
        // and fact.
        switch (viewType) {
            case 0:
                // Rows inflate against the parent for their layout params but with attachToRoot
                // false, because the RecyclerView adds each row itself.
                return new VideoLinkViewHolder(inflater.inflate(
                        R.layout.adapter_resources_tab_video,
                        parent, false), listener);
            case 1:
                return new WebLinkViewHolder(inflater.inflate(
                        R.layout.adapter_resources_tab_web,
                        parent, false), context);
            case 2:
                return new FactViewHolder(inflater.inflate(
                        R.layout.adapter_resources_facts_about,
                        parent, false), context);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below hold because a holder is created for the same view type that
        // getItemViewType reports for the position it is bound to.
        int viewType = getItemViewType(position);
        Resource item = items.get(position);
        switch (viewType) {
            case 0:
                ((VideoLinkViewHolder) holder).bind(item);
                break;
            case 1:
                ((WebLinkViewHolder) holder).bind(item);
                break;
            case 2:
                ((FactViewHolder) holder).bind(item);
                // Set on every bind, replacing the previous listener, so a tap anywhere on a
                // recycled fact row toggles that row's own details.
                holder.itemView.setOnClickListener(v -> {
                    toggleFactDetails(holder, v);
                });
                break;
        }
    }

    /**
     * Opens or closes a fact row's details panel and turns the arrow to match: 90 degrees when
     * open, 0 when closed. The state is kept only in the views, and bind resets it to closed.
     */
    private static void toggleFactDetails(RecyclerView.ViewHolder holder, View v) {
        FactViewHolder factViewHolder = (FactViewHolder) holder;
        if (factViewHolder.ll_fact_details.getVisibility() == View.VISIBLE) {
            factViewHolder.ll_fact_details.setVisibility(View.GONE);
            factViewHolder.ivExpandFact.setRotation(0);
        } else {
            factViewHolder.ll_fact_details.setVisibility(View.VISIBLE);

            factViewHolder.ivExpandFact.setRotation(90);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is exact and case sensitive: a type such as Fact, or any unknown string, falls
        // through to 1 and is shown as a web link row.
        switch (items.get(position).getType()) {
            case "videolink":
                return 0;
            case "weblink":
                return 1;
            case "fact":
                return 2;
        }
        return 1;
    }

    public void setItems(List<Resource> items) {
        // ResourceDiffCallback decides which old and new items match, and the result sends insert,
        // remove, move and change notices instead of redrawing every row.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                new ResourceDiffCallback(this.items, items));
        result.dispatchUpdatesTo(this);
        // The adapter keeps the caller's list object itself, not a copy.
        this.items = items;
    }

    /**
     * Static, so it gets the click listener through its constructor rather than from the adapter.
     */
    static class VideoLinkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.resources_tab_video_link_thumbnail)
        ResourceVideoThumbnailView mThumbnail;

        @BindView(R.id.resources_tab_video_link_name)
        TextView mName;

        @BindView(R.id.resources_tab_video_link_description)
        TextView mDescription;

        @BindView(R.id.resources_tab_video_link_disclaimer)
        TextView mDisclaimer;

        VideoLinkViewHolder(View view, ResourceClickListener listener) {
            super(view);

            ButterKnife.bind(this, view);
            // Video taps are handled by the thumbnail view and the listener handed to it.
            mThumbnail.setListener(listener);
        }

        void bind(Resource resource) {
            mThumbnail.setResource(resource);
            mName.setText(resource.getName());
            // Name and description views hide only on null; an empty string still shows an empty
            // view.
            mName.setVisibility(resource.getName() != null ? View.VISIBLE : View.GONE);
            // Description holds "description| disclaimer"
            String[] splitText = resource.getDescription() != null ? resource.getDescription().split("\\| ") : new String[]{""};
            mDescription.setVisibility(resource.getDescription() != null ? View.VISIBLE : View.GONE);
            mDisclaimer.setVisibility(resource.getDescription() != null ? View.VISIBLE : View.GONE);
            mDescription.setText(splitText[0]);
            mDisclaimer.setText(splitText.length > 1 ? splitText[1] : null);
        }
    }

    /**
     * Extends the video click listener, so one implementer handles video, web link and fact taps.
     */
    interface ResourceClickListener extends ResourceVideoThumbnailView.VideoClickListener {
        void onClickWebLink(Resource resource, String url);

        void onClickFact(Resource resource, int position);
    }

    /**
     * An inner class, so onClick can reach the adapter's listener field.
     */
    class WebLinkViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        @BindView(R.id.resources_tab_web_link_image)
        ImageView mImage;

        @BindView(R.id.resources_tab_web_link_name)
        TextView mName;

        @BindView(R.id.resources_tab_web_link_description)
        TextView mDescription;

        private Resource resource;

        WebLinkViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        void bind(Resource resource) {
            this.resource = resource;
            // Glide loads the thumbnail URL into the image and shows the default web link drawable
            // until the image arrives.
            Glide.with(context)
                    .load(resource.getThumbnailURL())
                    .fitCenter()
                    .centerInside()
                    .placeholder(R.drawable.ic_web_link_default)
                    .into(mImage);
            mName.setText(resource.getName());
            mName.setVisibility(resource.getName() != null ? View.VISIBLE : View.GONE);
            mDescription.setText(resource.getDescription());
            mDescription.setVisibility(resource.getDescription() != null ? View.VISIBLE : View.GONE);
        }

        @OnClick
        void onClick() {
            // resource is the item from the last bind, so the tap reports the row currently shown.
            listener.onClickWebLink(resource, resource.getLinkURL());
        }
    }

    /**
     * Inner like WebLinkViewHolder, so onClickFact can use the adapter's listener.
     */
    class FactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_fact_image)
        ImageView factImage;
        @BindView(R.id.resource_facts_fact_text)
        TextView factText;
        @BindView(R.id.tv_fact_description)
        TextView factDescription;
        @BindView(R.id.tv_fact_disclaimer)
        TextView factDisclaimer;
        @BindView(R.id.tv_fact_name)
        TextView factName;

        @BindView(R.id.iv_expand_fact)
        ImageView ivExpandFact;
        @BindView(R.id.ll_fact_details)
        LinearLayout ll_fact_details;

        private final Context context;
        private Resource resource;

        FactViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        void bind(Resource resource) {
            this.resource = resource;
            // Holders are recycled, so the details panel and arrow are closed here; otherwise a
            // row could show the open state left by another item.
            ll_fact_details.setVisibility(View.GONE);
            ivExpandFact.setRotation(0);
            // Load appropriate image for fact
            String thumbnailURL = resource.getThumbnailURL();
            Glide.with(context)
                    .load(thumbnailURL)
                    .fitCenter()
                    .centerInside()
                    .placeholder(R.drawable.ic_afib_2gether_icon)
                    .into(factImage);
            // The description fills the always-visible text, while the answer and digest go into
            // the details panel.
            factText.setText(resource.getDescription());
            factName.setText(resource.getName());

            // The answer is parsed as HTML, placed into the fact_description string resource and
            // passed to MiscUtilities.styleString with a red foreground span; the disclaimer below
            // is built the same way from the digest.
            factDescription.setText(MiscUtilities.styleString(context.getString(R.string.fact_description, Html.fromHtml(resource.getAnswer(), Html.FROM_HTML_MODE_COMPACT)), new CharacterStyle[]{new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red))}));
            factDisclaimer.setText(MiscUtilities.styleString(context.getString(R.string.fact_disclaimer, Html.fromHtml(resource.getDigest(), Html.FROM_HTML_MODE_COMPACT)), new CharacterStyle[]{new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red))}));
        }

        @OnClick(R.id.resource_facts_fact_link)
        void onClickFact(View v) {
            // The holder's current position, which stays right when rows above it move.
            listener.onClickFact(resource, getAdapterPosition());

        }
    }
}
