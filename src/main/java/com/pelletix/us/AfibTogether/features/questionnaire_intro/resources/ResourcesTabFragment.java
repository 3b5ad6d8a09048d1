/*
 * Hosts one tab of resources as a RecyclerView list. newInstance stores the tab's Category in the
 * arguments. On view creation the fragment builds the adapter with itself as click listener and
 * observes the view model's list for that category, feeding each non-null list to the adapter.
 * Each tap is first recorded through the tracking utility and then acted on: video taps open
 * ResourceActivity, web links ask for confirmation before leaving the app, and fact taps are only
 * recorded.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseFragment;
import com.pelletix.us.AfibTogether.features.shared.ConfirmExitToWebLinkDialogFragment;
import com.pelletix.us.AfibTogether.model.Resource;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.util.List;

public class ResourcesTabFragment extends BaseFragment implements ResourcesTabAdapter.ResourceClickListener {

    private ResourcesTabAdapter adapter;

    public static ResourcesTabFragment newInstance(Category category) {
        Bundle args = new Bundle();
        // Only the ordinal is stored, so it must be read back through Category.values() with the
        // same enum order.
        args.putInt("category_id", category.ordinal());
        ResourcesTabFragment fragment = new ResourcesTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void trackResourceClick(Resource resource) {
        String linkName;
        // Requires the arguments set by newInstance.
        Category category = Category.values()[getArguments().getInt("category_id")];
        // FACTS has no case, so fact taps record nothing here; onClickFact records its own action
        // instead.
        switch (category) {
            case FEATURED:
                resource.getType().equalsIgnoreCase("weblink");
                linkName = "Resources|Featured|" + resource.getLinkURL();
                AdobeUtil.trackActivityAction(getContext(), "Resources|Featured", linkName, "internal");
                break;
            case VIDEOS:
                linkName = "Resources|Videos|" + resource.getLinkURL();
                String linkTitle = resource.getName();
                String linkIndex = "1";
                String duration = "1";

                AdobeUtil.trackActionVideo(getContext(), linkTitle, linkIndex, duration, linkName, "Resources|Videos",
                        "video", "internal");
                break;
            case WEBSITES:
                linkName = "Resources|Websites|" + resource.getLinkURL();
                AdobeUtil.trackActivityAction(getContext(), "Resources|Websites", linkName, "internal");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resources_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView(view);
        observeResources();

        // Runs on each view creation, so coming back to the tab after its view was destroyed
        // records the screen again.
        AdobeUtil.trackActivity(getContext(), "Resources");
    }

    private void setupRecyclerView(View view) {
        // The layout's root must itself be a RecyclerView, or this cast throws.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ResourcesTabAdapter(getContext(), this, getComponent(), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void observeResources() {
        ResourcesTabViewModel viewModel = getViewModel(ResourcesTabViewModel.class);
        Category category = Category.values()[getArguments().getInt("category_id")];
        // Tied to the view lifecycle, so the observer stops when the view is destroyed and is
        // added again with the next view.
        viewModel.getResourcesForCategory(category)
                .observe(getViewLifecycleOwner(), new Observer<List<Resource>>() {
                    @Override
                    public void onChanged(@Nullable List<Resource> resources) {
                        // A null emission is ignored, and the current rows stay.
                        if (resources != null) {
                            adapter.setItems(resources);
                        }
                    }
                });
    }

    @Override
    public void onClickPlay(Resource resource, String videoId) {
        trackResourceClick(resource);
        getString(R.string.ykey_1);
        getString(R.string.ykey_2);
        getString(R.string.ykey_3);
        getString(R.string.ykey_4);

        // ResourceActivity receives the video id in the videoId extra.
        Intent intent = new Intent(getActivity(), ResourceActivity.class);
        intent.putExtra("videoId", videoId);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube"));
                startActivity(intent2);
            } catch (ActivityNotFoundException ex2) {
                Toast.makeText(getContext(), ex2.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClickWebLink(Resource resource, String url) {
        trackResourceClick(resource);
        String message = getString(R.string.resources_text_leaving_app_message);
        // The dialog gets the leaving-app message and the target URL, and is shown in the child
        // fragment manager without a tag.
        ConfirmExitToWebLinkDialogFragment.newInstance(message, url).show(
                getChildFragmentManager(), null);
    }

    @Override
    public void onClickFact(Resource resource, int position) {
        trackResourceClick(resource);
        // The fact's description, not a link, names the tracked action.
        String linkName = "Resources|Facts|" + resource.getDescription();
        AdobeUtil.trackActivityAction(getContext(), "Resources|Facts", linkName, "internal");
    }
}
