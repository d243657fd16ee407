/*
 * Holds the search screen's views and the current query. Typing non-empty text stores it in
 * searchQuery and replaces the search icon with the clear button. Clear and back taps go to their
 * own listeners, and resetSearchState empties the query without touching any view.
 */
package com.zenvifen.shop.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zenvifen.shop.R;

/** Search bar: typing shows the clear button in place of the search icon. */
public class SearchProductNewActivity extends BaseActivity {
    EditText searchEditText;
    View clearButton;
    View searchIcon;
    View searchResultsLayout;
    View searchSuggestionsLayout;
    View emptyResultsView;
    View resultCountView;
    /**
     * Empty until text is typed.
     */
    String searchQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchEditText = findViewById(R.id.searchEditText);
        clearButton = findViewById(R.id.clearButton);
        searchIcon = findViewById(R.id.searchIcon);
        searchResultsLayout = findViewById(R.id.searchResultsLayout);
        searchSuggestionsLayout = findViewById(R.id.searchSuggestionsLayout);
        emptyResultsView = findViewById(R.id.emptyResultsView);
        resultCountView = findViewById(R.id.resultCountView);
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        findViewById(R.id.backButton).setOnClickListener(new SearchBackClickListener(this));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text changes anything; clearing the field leaves searchQuery and
                // the icons as they were.
                if (s.length() > 0) {
                    searchQuery = s.toString();
                    clearButton.setVisibility(View.VISIBLE);
                    searchIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void resetSearchState() {
        // Only the stored query is reset; the text box and icons are left to the caller.
        searchQuery = "";
    }
}
