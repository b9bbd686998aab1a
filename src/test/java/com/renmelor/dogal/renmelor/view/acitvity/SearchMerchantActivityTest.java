/*
 * Checks dealer-name search. SearchListActivity is switched to dealer mode through its popup, and
 * a keyword opens SearchMerchantActivity with the keyword still in its field. Each keyword then
 * searched there, by the button or by the keyboard's send action, joins the dealer history. A
 * later dealer search screen lists that history in order. An empty keyword only raises a toast.
 */
package com.renmelor.dogal.renmelor.view.acitvity;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching dealers by name keeps the keywords, and the search screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class SearchMerchantActivityTest extends BackendHarness {

    /** The search screen switched to dealers (诚信车商) through its mode popup. */
    private static SearchListActivity dealerSearch() {
        // Clicking search_type opens the mode popup. shown gives back the dealer entry, which is
        // clicked to switch modes.
        SearchListActivity search = launch(SearchListActivity.class);
        search.findViewById(R.id.search_type).performClick();
        shown(search, R.id.popup_fragment2_car_merchant).performClick();
        return search;
    }

    /**
     * Reads search_lv's adapter items as strings. If no adapter is set yet, it returns an empty
     * list instead of failing.
     */
    private static List<String> history(SearchListActivity search) {
        ListView lv = search.findViewById(R.id.search_lv);
        List<String> out = new ArrayList<>();
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            out.add((String) lv.getAdapter().getItem(i));
        }
        return out;
    }

    @Test
    public void dealerKeywordsAreKeptAndShownAsTheDealerHistory() {
        SearchListActivity search = dealerSearch();
        type(search, R.id.search_et, "京通达");
        search.findViewById(R.id.search_btn).performClick();
        Activity dealers = nextScreen();
        assertTrue(dealers instanceof SearchMerchantActivity);
        assertEquals("京通达", text(dealers, R.id.search_et));

        EditText et = dealers.findViewById(R.id.search_et);
        // The empty keyword only gets the toast and, as the expected history shows, is not stored.
        et.setText("");
        dealers.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入关键字进行搜索", toast());
        et.setText("海淀");
        dealers.findViewById(R.id.search_btn).performClick();
        et.setText("恒信");
        // The keyboard send action counts as a search, which is why "恒信" ends up in the history.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);

        SearchListActivity again = dealerSearch();
        // The entries are kept in the order they were searched, and the history area search_ll is
        // shown because it has entries.
        assertEquals(Arrays.asList("京通达", "海淀", "恒信"), history(again));
        assertTrue(again.findViewById(R.id.search_ll).isShown());
    }
}
