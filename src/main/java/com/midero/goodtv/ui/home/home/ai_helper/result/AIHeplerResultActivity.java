/*
 * Starts an AI helper search from the launching intent's search-string extra and shows the result
 * screen in a container fragment; BaseActivity's onCreate runs setupContent.
 */
package com.midero.goodtv.ui.home.home.ai_helper.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.ContainerFragment;

public class AIHeplerResultActivity extends BaseActivity {

    public static final String EXTRA_SEARCH_STRING = "AI_RECOMMENDATION_SEARCH_STRING";

    public void onDataReady() {
        //Bind Fragment
        Bundle args = getIntent().getExtras();
        // The result fragment is pushed by class name, wrapped in a ContainerFragment.
        replaceFragment(ContainerFragment.newInstance(AIHelperResultFragment.class.getName()));
    }

    @Override
    public void setupContent() {
        // Activity Initialization
        AIHelperResultViewModel viewModel = new ViewModelProvider(this).get(AIHelperResultViewModel.class);

        Intent extras = getIntent();
        if (extras != null) {
            // When the extra is absent, searchString is null and is passed on unchanged.
            final String searchString = extras.getStringExtra(EXTRA_SEARCH_STRING);
            viewModel.search(searchString);
        }
        onDataReady();
    }

}
