/*
 * Builds the address form at runtime. For each configured name, in the resource array's order, it
 * adds a FormModel and an EditText hinted with that name.
 */
package com.zenvifen.shop.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvifen.shop.R;

import java.util.ArrayList;

import plobalapps.android.baselib.model.FormModel;

/** Address form: one field for each address field named in R.array.address_fields. */
public class EditAddressActivity extends BaseActivity {
    ArrayList<FormModel> formFields = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        LinearLayout formLayout = findViewById(R.id.formLayout);
        for (String name : getResources().getStringArray(R.array.address_fields)) {
            formFields.add(new FormModel(name));
            EditText field = new EditText(this);
            field.setHint(name);
            // size() - 1 is the index of the FormModel just added, so the third field's watcher
            // gets 2 and edits formFields.get(2).
            field.addTextChangedListener(new FormFieldWatcher(this, formFields.size() - 1));
            formLayout.addView(field);
        }
    }
}
