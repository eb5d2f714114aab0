/*
 * Robolectric tests that drive the search screen inside the main activity and follow each tap to
 * the activity it launches: category groups, child-category screens, keyword buttons, the search
 * box, the goods list and goods detail. Most tests begin with openSearch, which fills the shared
 * fields main, search and list. The helpers next and start then take the intent a screen just
 * fired and build its target, so a test can walk from screen to screen. Intents are checked
 * through their extras, and the JSON in the filter extra is read by key. One test edits
 * server.data before opening the screen, so the categories it loads already hold the change.
 */
package com.telnotix.hamster.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import com.ecmoban.android.babao.R;
import com.telnotix.ShopCase;
import com.telnotix.hamster.activity.*;
import com.telnotix.hamster.model.GOODS_LIST;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends ShopCase {
	/**
	 * These fields are set by openSearch and stay null until it runs, so a test that skips it must
	 * not touch them.
	 */
	TelnoTixMainActivity main;
	SearchFragment search;
	ExpandableListView list;

	void openSearch() {
		// setup() takes the activity through create, start and resume before the fragment is
		// swapped in.
		main = Robolectric.buildActivity(TelnoTixMainActivity.class).setup().get();
		search = new SearchFragment();
		main.switchContent(search);
		// The null check comes first so findViewById never runs on a fragment that has no view
		// yet. A count above zero means the categories have arrived, so list is cached only once
		// it holds rows.
		await(() -> search.getView() != null && search.getView().<ExpandableListView>findViewById(R.id.parent_list).getCount() > 0);
		list = search.getView().findViewById(R.id.parent_list);
	}

	void tapKeyword(String word) { // the button as the search page shows it
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		// Android matches any view whose text contains word, ignoring case. Only the first match
		// in tree order is checked and clicked, and an empty result throws from get(0).
		search.getView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		assertTrue(found.get(0) instanceof Button);
		found.get(0).performClick();
	}

	static String s(TextView t) {
		return t.getText().toString();
	}

	static Intent next(Activity a, Class<?> c) {
		// Each call takes the oldest launch not yet read, so successive calls step through
		// launches in order. If nothing was started the intent is null and getComponent throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static String filter(Intent i, String key) throws Exception {
		// The filter extra must hold JSON text; a key it lacks gives "" through optString instead
		// of throwing.
		return new JSONObject(i.getStringExtra("filter")).optString(key);
	}

	@Test
	public void listsCategoriesAndKeepsOneOpen() {
		openSearch();
		View row = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		assertEquals("数码", s(row.findViewById(R.id.search_parent_name)));
		assertEquals("手机，相机", s(row.findViewById(R.id.search_children_names)));
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		list.performItemClick(null, 0, 0); // 数码, then 服装 below its two children
		list.performItemClick(null, 3, 0);
		// Opening group 1 must also collapse group 0, so at most one group stays expanded.
		assertTrue(list.isGroupExpanded(1));
		assertFalse(list.isGroupExpanded(0));
	}

	@Test
	public void categoriesOpenGoodsListOrChildScreen() throws Exception {
		openSearch();
		list.performItemClick(null, 2, 0); // 图书: no children
		// A group with no children opens the goods list at once, with its id as category_id in the
		// filter and its name as search_content.
		Intent i = next(main, GoodsListActivity.class);
		assertEquals("3", filter(i, "category_id"));
		assertEquals("图书", i.getStringExtra("search_content"));
		// No group is open after the previous tap, so expanding 数码 again puts its children at flat
		// positions 1 and 2.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 0); // 手机: has children
		// A child that has children of its own opens the child screen, with the whole category
		// passed as JSON in the category extra.
		assertEquals("手机", new JSONObject(next(main, CategoryChildActivity.class).getStringExtra("category")).getString("name"));
		list.performItemClick(null, 2, 0); // 相机
		assertEquals("12", filter(next(main, GoodsListActivity.class), "category_id"));
	}

	@Test
	public void childScreenOpensDeeperOrGoodsListAndGoesBack() throws Exception {
		// This walks categories[0], then its first child, then that child's first child, and gives
		// that node one child. It runs before openSearch so the loaded tree already holds it.
		server.data.getJSONArray("categories").getJSONObject(0).getJSONArray("children").getJSONObject(0)
				.getJSONArray("children").getJSONObject(0).put("children", new JSONArray("[{\"id\":1111,\"name\":\"5G手机\"}]"));
		openSearch();
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 0);
		// The intent fired by the search screen is used to build the child screen itself.
		CategoryChildActivity child = start(CategoryChildActivity.class, next(main, CategoryChildActivity.class));
		ListView rows = child.findViewById(R.id.child_list);
		assertEquals(2, rows.getCount());
		rows.performItemClick(null, 0, 0); // 智能手机, now with a child
		// The added child makes 智能手机 open another child screen, titled with its own name, instead
		// of the goods list.
		CategoryChildActivity deeper = start(CategoryChildActivity.class, next(child, CategoryChildActivity.class));
		assertEquals("智能手机", s(deeper.findViewById(R.id.child_title)));
		// rows still belongs to the first child screen, so this launch is read from child, not
		// from deeper.
		rows.performItemClick(null, 1, 0); // 老人手机
		assertEquals("112", filter(next(child, GoodsListActivity.class), "category_id"));
		// The back button only has to finish the child screen; the test does not check which
		// screen shows next.
		child.findViewById(R.id.back_button).performClick();
		assertTrue(child.isFinishing());
	}

	@Test
	public void keywordsAndSearchBoxOpenGoodsList() throws Exception {
		openSearch();
		tapKeyword("T恤");
		Intent i = next(main, GoodsListActivity.class);
		assertEquals("T恤", filter(i, "keywords"));
		assertEquals("T恤", i.getStringExtra("search_content"));
		// With no keyword, the search box still opens the goods list, and its filter is the empty
		// object "{}".
		search.getView().findViewById(R.id.search_input).performClick();
		assertEquals("{}", next(main, GoodsListActivity.class).getStringExtra("filter"));
	}

	@Test
	public void goodsListShowsMatchesAndDetailShowsComments() throws Exception {
		openSearch();
		tapKeyword("手机");
		GoodsListActivity goods = start(GoodsListActivity.class, next(main, GoodsListActivity.class));
		GridView grid = goods.findViewById(R.id.goods_grid);
		// The grid fills after its request returns, so its items are read only once the count is
		// above zero.
		await(() -> grid.getCount() > 0);
		String ids = "";
		// Each id is followed by a space, which is why the expected string ends in one.
		for (int n = 0; n < grid.getCount(); n++) ids += ((GOODS_LIST) grid.getItemAtPosition(n)).getGoods_id() + " ";
		assertEquals("1 2 4 ", ids); // the goods named with 手机
		grid.performItemClick(null, 0, 0);
		GoodDetailActivity detail = start(GoodDetailActivity.class, next(goods, GoodDetailActivity.class));
		ListView comments = detail.findViewById(R.id.good_comments);
		await(() -> comments.getAdapter() != null);
		// The detail screen must show the name of the item that was tapped, read back from the
		// grid's position 0.
		assertEquals(((GOODS_LIST) grid.getItemAtPosition(0)).getGoods_name(), s(detail.findViewById(R.id.good_name)));
		assertEquals(5, comments.getCount()); // seven comments, at most five rows
	}

	@Test
	public void unknownGoodsToastsTheError() {
		// This opens the detail screen directly, without the search screen, for an id the server
		// has no goods for.
		start(GoodDetailActivity.class, new Intent().putExtra("good_id", 99));
		await(() -> ShadowToast.getLatestToast() != null);
		// The toast must carry the error text 商品不存在 as it is, not a message of the app's own.
		assertEquals("商品不存在", s((TextView) ShadowToast.getLatestToast().getView()));
	}
}
