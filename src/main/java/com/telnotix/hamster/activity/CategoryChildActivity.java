/*
 * Shows the child categories of one category that arrives as a JSON string in the "category"
 * intent extra. It parses that JSON, titles the screen with the category's name and lists its
 * children through a CategoryAdapter. Back presses, editor actions and item clicks go to separate
 * listener classes that are each given this activity.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ecmoban.android.babao.R;
import com.telnotix.hamster.adapter.CategoryAdapter;
import com.telnotix.hamster.model.Category;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 子分类
* */

public class CategoryChildActivity extends BaseActivity implements View.OnClickListener {

    CategoryAdapter categoryAdapter;

    private ImageView searchIcon;
    private LinearLayout titleLayout;
    EditText searchInput;
    Category category;
    private ListView childList;

    private ImageButton backButton;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_child);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchIcon = (ImageView) findViewById(R.id.search_search);
        titleText = (TextView) findViewById(R.id.child_title);
        titleLayout = (LinearLayout) findViewById(R.id.titleshow);
        // The layout also holds a search box and icon; this screen hides them and shows the title
        // bar in their place.
        titleLayout.setVisibility(View.VISIBLE);
        searchInput.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        backButton = (ImageButton) findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CategoryChildBackListener(this));
        searchIcon.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new CategoryChildEditorListener(this));

        childList = (ListView) findViewById(R.id.child_list);

        String json = getIntent().getStringExtra("category");
        // If the JSON does not parse, the exception is swallowed, so the title, adapter and item
        // listener stay unset and the list shows nothing.
        try {
            category = Category.fromJson(new JSONObject(json));
            titleText.setText(category.getName());
            categoryAdapter = new CategoryAdapter(CategoryChildActivity.this, category.getChildren());
            childList.setAdapter(categoryAdapter);
            childList.setOnItemClickListener(new CategoryChildItemListener(this));
        } catch (JSONException e) {

        }
    }

    @Override
    public void onClick(View v) {
        // No view id has its own case, so every click that reaches this handler falls through to
        // default and does nothing.
        switch (v.getId()) {

            default:
                break;
        }
    }

}
