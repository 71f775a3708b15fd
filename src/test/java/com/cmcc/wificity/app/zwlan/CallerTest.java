/*
 * Runs the plug-in's parsers and list adapters under Robolectric against a local HTTP server fed
 * from offers.json, the way code outside the screens uses them. Each test loads a parser through
 * load, which drives the listener and the main looper until a result arrives, then checks the
 * bean's fields and the rows an adapter builds, reading them by tag. Requests reach the server
 * because HostStart points the JVM's HTTP proxy properties at it, so the URLs only choose which
 * view or action the server answers.
 */
package com.cmcc.wificity.app.zwlan;

import static com.cmcc.wificity.app.zwlan.HostStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cmcc.wificity.app.zwlan.adapter.AreaItemListAdapter;
import com.cmcc.wificity.app.zwlan.adapter.ArticleItemListAdapter;
import com.cmcc.wificity.app.zwlan.adapter.HotSpotSearchListAdapter;
import com.cmcc.wificity.app.zwlan.bean.AreaItemList;
import com.cmcc.wificity.app.zwlan.bean.ArticleDetailItem;
import com.cmcc.wificity.app.zwlan.bean.ArticleItemList;
import com.cmcc.wificity.app.zwlan.bean.HotSpotItem;
import com.cmcc.wificity.app.zwlan.manager.AreaItemListParser;
import com.cmcc.wificity.app.zwlan.manager.ArticleDetailParser;
import com.cmcc.wificity.app.zwlan.manager.ArticleItemListParser;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parsers and adapters offered to callers. */
@RunWith(RobolectricTestRunner.class)
public class CallerTest {

    /**
     * SEARCH ends with viewName=, so each test appends the view it wants, such as
     * view_cms_wlan_area.
     */
    private static final String SEARCH = "http://203.0.113.10:8080/cqflyingCityHTTPServer/"
            + "searchAction!search.action?phoneNumber=00000000000&condition=&viewName=";
    /** Its reply is a JSON object without a "result" array. */
    static final String EXTERNAL = "http://203.0.113.10:8080/cqflyingCityHTTPServer/"
            + "externalAction!external.action?keyword=";

    /**
     * Robolectric's application context, which is enough for the parsers and for the adapters to
     * inflate rows.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server on a free port, stopped afterwards, so a test that stops
        // its server early cannot affect the next one.
        server = HostStart.startServer("src/test/resources/offers.json");
    }

    @After
    public void stopServer() {
        // stop(0) closes at once without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** Runs the parser as a caller does and gives what it hands to OnPaserComplete. */
    static <T> T load(AbstractWebLoadManager<T> parser) throws Exception {
        // A list rather than a plain variable, because the callback and the await lambda need an
        // effectively final holder; it is filled on the main thread.
        List<T> results = new ArrayList<T>();
        parser.setManagerListener(new AbstractWebLoadManager.OnWebLoadListener<T>() {
            public void OnStart() {
            }

            public void OnCancel() {
            }

            public void OnPaserComplete(T t) {
                results.add(t);
            }

            public void OnError(String errorString) {
                // A failed fetch fails the test instead of leaving load waiting until await times
                // out.
                throw new AssertionError(errorString);
            }
        });
        parser.startManager();
        // OnPaserComplete runs only when the main looper is idled, so a plain wait would never see
        // the result; await idles it in 20 ms steps.
        await(() -> !results.isEmpty());
        // A null result counts too, as with EXTERNAL, because await checks that the list has an
        // entry, not what the entry is.
        return results.get(0);
    }

    /**
     * Reads the text of a TextView found by tag inside one adapter row; the row layouts mark their
     * fields with tags such as textView1.
     */
    private static String text(View row, String tag) {
        return ((TextView) row.findViewWithTag(tag)).getText().toString();
    }

    @Test
    public void areasComeFromTheBundledFile() throws Exception {
        AreaItemList areas = load(new AreaItemListParser(context, SEARCH + "view_cms_wlan_area"));
        assertEquals(4, areas.getSize());
        // getItem is zero-based: getItem(3) is the fourth of the four areas counted by getSize.
        assertEquals("万州区", areas.getItem(3).getAreaName());
        // The adapter gets HostStart.APPID, the same appid the host uses, and a null convertView
        // and parent, so it builds a new row.
        View row = new AreaItemListAdapter(context, areas.getWlanAreaList(), HostStart.APPID)
                .getView(0, null, null);
        assertEquals("渝中区", text(row, "textView1"));
        assertEquals("主城区", text(row, "textView2"));
    }

    @Test
    public void offerCategoriesShowTheirNamesAndTimes() throws Exception {
        ArticleItemList categories = load(
                new ArticleItemListParser(context, SEARCH + "view_cms_discount_category"));
        assertEquals(2, categories.getSize());
        // getItem(1) is the second category and its getRowNun gives 2, so row numbers start at 1
        // while getItem indexes start at 0.
        assertEquals(2, categories.getItem(1).getRowNun());
        assertEquals("c2", categories.getItem(1).getCateGoryId());
        // A category with no time must give an empty string rather than null.
        assertEquals("", categories.getItem(1).getTime());
        ArticleItemListAdapter adapter = new ArticleItemListAdapter(context,
                categories.getDiscountItemList(), HostStart.APPID);
        View row = adapter.getView(0, null, null);
        assertEquals("餐饮", text(row, "textView1"));
        // The adapter puts "时间:" with an ASCII colon before the time, unlike the full-width colons
        // in the detail view's labels.
        assertEquals("时间:2026-01-05", text(row, "textView2"));
    }

    @Test
    public void offerDetailGivesItsFields() throws Exception {
        ArticleDetailItem offer = load(
                new ArticleDetailParser(context, SEARCH + "view_cms_discount_detail"));
        assertEquals("d1", offer.getpKid());
        assertEquals("解放碑火锅店", offer.getBusinessName());
        assertEquals("凭短信八折", offer.getBusinesContent());
        assertEquals("2026-12-16", offer.getTime());
        // EXTERNAL's reply has no "result" array, and ArticleDetailParser answers it with null
        // rather than with OnError, which load would turn into a failure.
        assertNull(load(new ArticleDetailParser(context, EXTERNAL)));
    }

    @Test
    public void nearbyRowsShowDistancesAndPage() {
        // The row is built from a bean made by hand, so this part needs no server reply.
        HotSpotItem spot = new HotSpotItem();
        spot.setSpaceName("观音桥商场");
        spot.setToDistance("1.5");
        // The adapter gets the first page's URL, with pageNum=1 and pageCount=10, and derives the
        // later pages from it.
        HotSpotSearchListAdapter adapter = new HotSpotSearchListAdapter(context, Arrays.asList(spot),
                "http://203.0.113.10:8080/x?keyword=a&pageNum=1&pageCount=10", true, HostStart.APPID);
        View row = adapter.getView(0, null, null);
        assertEquals("观音桥商场", text(row, "textView1"));
        assertEquals("1.5公里", text(row, "textView2"));

        // Expects pageNum 3 for 25 rows, as 25 / 10 + 1 gives in integer division; keyword and
        // pageCount stay as in the first URL.
        assertEquals("http://203.0.113.10:8080/x?keyword=a&pageNum=3&pageCount=10",
                adapter.computeUrl(25));
        // Nine rows each followed by a comma, then a tenth without one, make a valid list of
        // exactly ten rows.
        String tenRows = "{\"list\":[" + "{\"id\":\"1\"},".repeat(9) + "{\"id\":\"1\"}]}";
        assertEquals(10, adapter.loadMoreItem(tenRows).size());
        // A full page of ten, matching pageCount, leaves hasMoreData true; the one-row page below,
        // shorter than that, sets it false.
        assertTrue(adapter.isHasMoreData());
        List<HotSpotItem> last = adapter.loadMoreItem(
                "{\"list\":[{\"id\":\"9\",\"site_name\":\"江北机场\",\"distance\":\"20\"}]}");
        // The reply's "distance" key fills toDistance as the text sent.
        assertEquals("20", last.get(0).getToDistance());
        assertFalse(adapter.isHasMoreData());
    }
}
