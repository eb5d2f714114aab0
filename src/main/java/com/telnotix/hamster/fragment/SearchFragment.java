/*
 * Shows a search bar and an expandable category tree loaded by a SearchManager. Results of the
 * request are delivered to resultHandler. Tapping a category either drills into its subcategories
 * or opens a goods list filtered by that category's id. Keyword buttons are built on demand from
 * the manager's keyword list.
 */
package com.telnotix.hamster.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.component.manager.SearchManager;
import com.telnotix.hamster.activity.CategoryChildActivity;
import com.telnotix.hamster.activity.GoodsListActivity;
import com.telnotix.hamster.adapter.ExpandableCategoryAdapter;
import com.telnotix.hamster.model.Category;
import com.telnotix.hamster.model.GoodsFilter;
import com.ecmoban.android.babao.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

public class SearchFragment extends Fragment implements View.OnClickListener, ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener{
  private View rootView;
  private LinearLayout  searchLayout;
  private TextView cancelText;

  private SharedPreferences userPrefs; //保存用户信息的数据
  private String userId;
  private FrameLayout searchTopFrame;

  ExpandableListView parentList;
  ExpandableCategoryAdapter categoryAdapter;
  public Handler resultHandler;

  private SearchManager searchManager;
  private EditText searchInput;
  Button[] keywordButtons;
  private FrameLayout topFrame;
  private FrameLayout editFrame;
  private FrameLayout spareFrameI;
  private LinearLayout spareLayoutF;
  private LinearLayout spareLayoutP;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
  	// The handler is created before the manager so that the data request below already has its
  	// delivery target.
  	resultHandler = new SearchHandler(this);

	  // The request is sent only the first time a view is created for this instance; later views
	  // reuse the manager's loaded lists.
	  if (searchManager == null) {
		  searchManager = new SearchManager(getActivity());
		  searchManager.requestSearchData(resultHandler);
	  }

	  rootView = inflater.inflate(R.layout.search, null);
	  searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_search);
	  userPrefs = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	  searchTopFrame = (FrameLayout) rootView.findViewById(R.id.ll_search_top);
	  searchInput = (EditText) rootView.findViewById(R.id.search_input);
	  parentList = (ExpandableListView) rootView.findViewById(R.id.parent_list);

	  cancelText = (TextView) rootView.findViewById(R.id.tv_search_cancel);
	  topFrame = (FrameLayout) rootView.findViewById(R.id.ll_search_top);
	  editFrame = (FrameLayout) rootView.findViewById(R.id.search_frame_edit);



	  // Made non-focusable so a tap reaches the click listener instead of starting text input
	  // here.
	  searchInput.setFocusable(false);
	  searchInput.setOnClickListener(new SearchInputClickListener(this));

	  // The adapter gets the manager's categoryList object directly, the same list onGroupClick
	  // and onChildClick index into.
	  categoryAdapter = new ExpandableCategoryAdapter(getActivity(), searchManager.categoryList);
	  parentList.setAdapter(categoryAdapter);

	  parentList.setOnGroupExpandListener(new CategoryExpandListener(this));
	  parentList.setOnScrollListener(new CategoryScrollListener(this));
	  parentList.setOnChildClickListener(this);
	  parentList.setOnGroupClickListener(this);

	  return rootView;
  }

  @Override
  public void onClick(View v) {
	  switch(v.getId())
	  {
		  case R.id.tv_search_cancel:
			  break;
		  default:
			  break;
	  }
  }

  /**
   * Does nothing when the keyword list is empty. Otherwise the first loop inflates a layout for
   * each keyword and keeps its button, and the second tags each button with its list index, for
   * example 0, 1, 2 for three keywords. Each button gets a listener and is appended to
   * searchLayout.
   */
  public void buildKeywordButtons(){
	  if(searchManager.keywordList.size() > 0){
		  keywordButtons = new Button[searchManager.keywordList.size()];
		  View view;
		  for (int i = 0; i < searchManager.keywordList.size(); i++) {
			  view = LayoutInflater.from(getActivity()).inflate(R.layout.button_view, null);
			  keywordButtons[i] = (Button) view.findViewById(R.id.search_keyword);
			  keywordButtons[i].setText(searchManager.keywordList.get(i).toString());
		  }
		  for (int i = 0; i < searchManager.keywordList.size(); i++) {
			  keywordButtons[i].setTag(i);
			  keywordButtons[i].setOnClickListener(new KeywordClickListener(this));
			  searchLayout.addView(keywordButtons[i]);
		  }
	  }
  }

	@Override
	public void onResume() {
		super.onResume();
		userId = userPrefs.getString("uid","");
		MobclickAgent.onPageStart("Search");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Search");
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
								int groupPosition, long id) {
		// Only a group with no children leads anywhere. It opens the goods list with a filter
		// whose category id is the group's id as a string, for example 12 becomes "12", and with
		// the category name as the search text.
		Category category = searchManager.categoryList.get(groupPosition);
		try {
			if (category.getChildren().size() == 0) {
				Intent intent = new Intent(getActivity(), GoodsListActivity.class);
				GoodsFilter filter = new GoodsFilter();
				filter.setCategoryId(String.valueOf(category.getId()));
				intent.putExtra("filter", filter.toJson().toString());
				intent.putExtra("search_content", category.getName());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		// Returning false leaves the click to the list's default handling, so groups that have
		// children still expand and collapse.
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
								int groupPosition, int childPosition, long id) {
		// The cast is needed because getChildren's elements are used as Category here. A child
		// that has its own children opens CategoryChildActivity with its full JSON, and a leaf
		// opens the filtered goods list.
		Category category = (Category) searchManager.categoryList.get(groupPosition).getChildren().get(childPosition);
		try{
			if(category.getChildren().size() > 0){
				Intent intent = new Intent(getActivity(), CategoryChildActivity.class);
				intent.putExtra("category", category.toJson().toString());
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}else{
				Intent intent = new Intent(getActivity(), GoodsListActivity.class);
				GoodsFilter filter = new GoodsFilter();
				filter.setCategoryId(String.valueOf(category.getId()));
				intent.putExtra("filter", filter.toJson().toString());
				intent.putExtra("search_content", category.getName());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
