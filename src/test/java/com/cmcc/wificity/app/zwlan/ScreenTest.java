/*
 * Drives the finder and the screens it opens as a user would, under Robolectric with a local
 * server fed from stubs/wlan-data.json. Each test starts from a finder whose areas and types have
 * loaded, taps views found by tag, and reads the next screen through HostStart.showStarted. Dialog
 * choices go through ShadowAlertDialog's latest dialog and messages through ShadowToast's latest
 * toast, so each check must come right after the action that raised it. Some tests stop the server
 * midway to reach the network error toast.
 */
package com.cmcc.wificity.app.zwlan;

import static com.cmcc.wificity.app.zwlan.HostStart.await;
import static com.cmcc.wificity.app.zwlan.HostStart.text;
import static com.cmcc.wificity.app.zwlan.HostStart.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.app.zwlan.manager.HotSpotDetailParser;
import com.cmcc.wificity.app.zwlan.manager.TypeItemListParser;
import com.cmcc.wificity.plus.core.views.AbstractAutoLoadOldAdapter;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens as the host opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    private HttpServer server;
    /**
     * Opened anew before each test; within one test the finder keeps its chosen area and type
     * across searches.
     */
    private Activity finder;

    @Before
    public void openFinder() throws Exception {
        server = HostStart.startServer("stubs/wlan-data.json");
        finder = HostStart.openFinder();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Taps a row of the finder and picks an entry of the dialog that it opens. */
    private static void choose(Activity finder, String row, int which) {
        // Clicking the row opens a list dialog; the chosen index counts from 0, so 1 in the area
        // dialog is the second area.
        view(finder, row).performClick();
        // Takes the newest alert dialog, so this must follow right after the click that opened it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    private List<String> typesInDialog() {
        view(finder, "typeSpinnerView").performClick();
        // Reads the entries from the dialog's own adapter, so it sees exactly what the user is
        // offered; each call opens one more dialog.
        ListAdapter adapter = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        List<String> types = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            types.add((String) adapter.getItem(i));
        }
        return types;
    }

    @Test
    public void opensWithTheFirstAreaAndItsTypes() {
        assertEquals("渝中区", text(finder, "areaSpinner"));
        assertEquals("全部", text(finder, "typeSpinner"));
        assertEquals(Arrays.asList("全部", "写字楼", "商场", "酒店"), typesInDialog());
    }

    @Test
    public void choosingAnAreaReloadsItsTypes() throws Exception {
        // Choosing an area starts a new types request, so its list shows only after that load,
        // hence the await below.
        choose(finder, "areaSpinnerView", 1);
        assertEquals("江北区", text(finder, "areaSpinner"));
        await(() -> typesInDialog().equals(Arrays.asList("全部", "商场", "机场")));
        // A reply without a "result" array makes TypeItemListParser give null, not an error.
        assertNull(CallerTest.load(new TypeItemListParser(finder, CallerTest.EXTERNAL)));
    }

    @Test
    public void choosingATypeShowsIt() {
        choose(finder, "typeSpinnerView", 2);
        // Index 2 picks the second real type, because entry 0 is "全部".
        assertEquals("商场", text(finder, "typeSpinner"));
    }

    @Test
    public void keywordSearchNeedsAKeywordAndOpensTheResultScreen() {
        // An empty keyword is stopped on the finder itself: the message ends with an ASCII "!",
        // shows in alertText and as a toast, and no screen is started.
        search(finder, "");
        assertEquals("关键字不能为空!", text(finder, "alertText"));
        assertEquals("关键字不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(HostStart.showStarted());

        search(finder, "机场");
        Activity result = HostStart.showStarted();
        // The result screen gets the keyword into its own keyText, so it can search again from
        // there.
        assertTrue(view(result, "listView") != null);
        assertEquals("机场", text(result, "keyText"));
    }

    @Test
    public void publicCallsToggleTheSearchBarAndShowAnArea() {
        // The plug-in's view is the first child of the activity's content frame, which gives
        // access to its public methods.
        MobileWlanHotSpotView screen = (MobileWlanHotSpotView) ((ViewGroup) finder
                .findViewById(android.R.id.content)).getChildAt(0);
        // changeSearch flips the search bar and returns whether it is now shown; the bar starts
        // visible, so the first call hides it.
        assertFalse(screen.changeSearch());
        assertEquals(View.GONE, view(finder, "linearLayout_search").getVisibility());
        assertTrue(screen.changeSearch());
        assertEquals(View.VISIBLE, view(finder, "linearLayout_search").getVisibility());
        screen.initData("江北区");
        assertEquals("江北区", text(finder, "current_location"));
    }

    @Test
    public void typesThatCannotLoadGiveAnErrorToast() throws Exception {
        // With the server stopped the next request cannot connect, and the load reports it through
        // OnError with the toast text awaited below.
        server.stop(0);
        choose(finder, "areaSpinnerView", 1);
        await(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    private Activity sortSearch() {
        // The sort button opens a list screen for the finder's current area and type.
        view(finder, "sortButton").performClick();
        return HostStart.showStarted();
    }

    /**
     * keyText and keyButton carry the same tags on the finder and on the result screen, so this
     * works on both.
     */
    private static void search(Activity screen, String keyword) {
        ((EditText) view(screen, "keyText")).setText(keyword);
        view(screen, "keyButton").performClick();
    }

    /** The rows' names once the list has loaded and paged to its end. */
    private static List<String> listedNames(Activity screen) throws Exception {
        ListView list = (ListView) view(screen, "listView");
        // The adapter is set only once the first page has arrived, so this waits for it before
        // paging.
        await(() -> list.getAdapter() != null);
        AbstractAutoLoadOldAdapter<?> adapter = (AbstractAutoLoadOldAdapter<?>) list.getAdapter();
        // Each round selects the last row so that the auto-loading list reaches its end and
        // fetches the next page, until the adapter reports no more data.
        await(() -> {
            list.setSelection(adapter.getCount() - 1);
            return !adapter.isHasMoreData();
        });
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are rebuilt from the adapter with a null convertView, so every row is read, not
            // just those on screen.
            names.add(((TextView) adapter.getView(i, null, list).findViewWithTag("textView1"))
                    .getText().toString());
        }
        return names;
    }

    private static List<String> officeNames() {
        List<String> names = new ArrayList<String>();
        // 23 names fill pages of 10, 10 and 3 rows, so listing them takes two further page loads.
        for (int i = 1; i <= 23; i++) {
            names.add(String.format("解放碑写字楼%02d", i));
        }
        return names;
    }

    @Test
    public void sortSearchListsTheSpotsOfTheAreaAndTypePageByPage() throws Exception {
        List<String> all = officeNames();
        // With every type the list holds 25 spots, 23 offices and two more, over pages of 10, 10
        // and 5.
        all.addAll(Arrays.asList("大都会商场", "新世纪百货"));
        assertEquals(all, listedNames(sortSearch()));

        // Entry 1 is the first real type after "全部", which narrows the same area to the 23
        // offices.
        choose(finder, "typeSpinnerView", 1);
        assertEquals(officeNames(), listedNames(sortSearch()));

        // The third area's types load afresh, so the type is chosen again in a loop until the new
        // list offers "商场" at index 2.
        choose(finder, "areaSpinnerView", 2);
        await(() -> text(finder, "typeSpinner").equals("全部"));
        await(() -> {
            choose(finder, "typeSpinnerView", 2);
            return text(finder, "typeSpinner").equals("商场");
        });
        Activity none = sortSearch();
        // An area and type with no spots give the no-record toast and leave the list without an
        // adapter.
        await(() -> "没找到相关记录！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ListView) view(none, "listView")).getAdapter());
    }

    @Test
    public void keywordSearchListsTheSpotsWithTheKeywordInNameOrAddress() throws Exception {
        List<String> names = officeNames();
        names.add("新世纪百货");
        search(finder, "解放碑");
        Activity result = HostStart.showStarted();
        // The result screen's own search button is pressed with the keyword it received, and the
        // listed rows come from that search.
        view(result, "keyButton").performClick();
        assertEquals(names, listedNames(result));

        search(result, "");
        // The result screen checks an empty keyword itself, with a full-width "！" unlike the
        // finder's message.
        assertEquals("关键字不能为空！", ShadowToast.getTextOfLatestToast());

        search(result, "不存在的地方");
        await(() -> "没找到相关记录！".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the same search ends in the network failure toast.
        server.stop(0);
        search(result, "机场");
        await(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tappingASpotShowsItsDetail() throws Exception {
        Activity result = sortSearch();
        listedNames(result);
        ListView list = (ListView) view(result, "listView");
        // Position 23 is the 24th row, the first after the 23 offices, so the detail opened is
        // that of 大都会商场.
        list.performItemClick(null, 23, 23);
        Activity detail = HostStart.showStarted();
        // The detail screen loads its record after it opens, so the name is awaited before the
        // fields are read.
        await(() -> text(detail, "spotName").length() > 0);
        assertEquals("大都会商场", text(detail, "spotName"));
        assertEquals("所属区域：渝中区", text(detail, "areaBelong"));
        assertEquals("场所类型：商场", text(detail, "spotType"));
        assertEquals("地址：渝中区邹容路68号", text(detail, "spotPosition"));
        assertEquals("覆盖范围：1-8层", text(detail, "coverArea"));
        assertEquals("纬度：29.5573", text(detail, "latitude"));
        assertEquals("经度：106.5762", text(detail, "longitude"));
        // Empty text means the screen received DISTANCE "empty", since any other value fills the
        // field.
        assertTrue(text(detail, "distance").isEmpty());
        // HotSpotDetailParser gives null for a reply without a "result" array, which the detail
        // view turns into the no-record toast.
        assertNull(CallerTest.load(new HotSpotDetailParser(detail, CallerTest.EXTERNAL)));
    }
}
