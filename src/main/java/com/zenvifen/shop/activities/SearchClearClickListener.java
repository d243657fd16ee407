/*
 * Clear button handler that resets SearchProductNewActivity's search state, empties the search
 * field and returns the screen to its idle look: search icon shown; clear button, results,
 * suggestions, empty-results message and result count hidden.
 */
package com.zenvifen.shop.activities;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchProductNewActivity activity;

    SearchClearClickListener(SearchProductNewActivity searchProductNewActivity) {
        this.activity = searchProductNewActivity;
    }

    public void onClick(View view) {
        this.activity.resetSearchState();
        this.activity.searchEditText.setText("");
        this.activity.clearButton.setVisibility(View.GONE);
        this.activity.searchIcon.setVisibility(View.VISIBLE);
        this.activity.searchResultsLayout.setVisibility(View.GONE);
        this.activity.searchSuggestionsLayout.setVisibility(View.GONE);
        this.activity.emptyResultsView.setVisibility(View.GONE);
        this.activity.resultCountView.setVisibility(View.GONE);
    }
}
