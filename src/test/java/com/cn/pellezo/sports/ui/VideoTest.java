/*
 * Tests the second tab's video lists, search, likes and the likes screen against the local server.
 * Most helpers click, wait and then read adapters rather than views; row() scrolls a position into
 * view before taking its child, because a list only holds views for visible rows. more() and
 * refresh() drive the pull-to-refresh layout and check the list through counts and the end toast.
 * The search test starts its own server on a free port, with copied data plus twelve extra news
 * items; the data path is passed as a system property only while that server starts.
 */
package com.cn.pellezo.sports.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.nio.file.StandardOpenOption.APPEND;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cn.pellezo.sports.AppTest;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.TypesBean;
import com.cn.pellezo.sports.ui.activity.*;
import com.cn.pellezo.sports.util.Constants;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SportsServer;

// Video tabs, like / unlike with the "loading" reload, search, my likes
public class VideoTest extends AppTest {
    /**
     * Drawable ids, compared with the resource that a like button's background was created from.
     */
    static final int YES = R.drawable.like_yes, NO = R.drawable.like_no;

    static MainActivity video() throws Exception {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        click(((RadioGroup) a.findViewById(R.id.main_tabs)).getChildAt(1));
        // The tab's list exists only after the video fragment's view is built.
        waitFor(() -> a.findViewById(R.id.video_listview) != null);
        return a;
    }

    static View page(MainActivity a, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.video_viewPager)).getAdapter()).getItem(i).getView();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static SearchActvity search(String id, String type) {
        TypesBean t = new TypesBean();
        t.setId(id);
        // The search screen gets the type bean and the type string as extras; only the bean's id
        // is set.
        return open(SearchActvity.class, new Intent().putExtra("types", t).putExtra("type", type));
    }

    static void query(Activity s, String q) {
        EditText e = s.findViewById(R.id.edittext);
        e.setText(q);
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView l = s.findViewById(R.id.listview);
        // Right after the action, the list's count must equal its adapter's, which holds only if
        // the adapter told the list of its change.
        assertEquals(n(l), l.getCount());
    }

    static int n(ListView l) {
        return l.getAdapter().getCount();
    }

    static View row(ListView l, int i) throws Exception {
        l.setSelection(i);
        waitFor(() -> true);
        // Child indexes start at the first visible row, so i is offset by it.
        return l.getChildAt(i - l.getFirstVisiblePosition());
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int icon(View row) {
        // Robolectric records which resource id a drawable was inflated from.
        return shadowOf(row.findViewById(R.id.like).getBackground()).getCreatedFromResId();
    }

    static void click(View v) throws Exception {
        v.performClick();
        waitFor(() -> true);
    }

    static void settle() throws Exception {
        // A real second lets replies on background threads arrive before the main looper is
        // drained.
        Thread.sleep(1000);
        waitFor(() -> true);
    }

    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    // Each load-more keeps the layout loading until finishLoadMore(2000) ends it.
    static void more(SmartRefreshLayout s, ListView l, int n) throws Exception {
        // The first load-more must bring the count to n, and two looper seconds let that load end;
        // a second load-more gets nothing, shows the end toast and leaves n rows.
        s.autoLoadMore();
        waitFor(() -> n(l) == n);
        MotionFragmentTest.idle(2);
        s.autoLoadMore();
        settle();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(n, n(l));
        MotionFragmentTest.idle(2);
    }

    // The list view hears of the emptied list at once, before the reply comes or fails.
    static void refresh(SmartRefreshLayout s) throws Exception {
        s.autoRefresh();
        assertEquals(0, ((ListView) s.getChildAt(0)).getCount());
        waitFor(() -> !s.isRefreshing());
    }

    @Test
    public void videoTabsAreTheServersTypesEachPagedWithRefreshAndEnd() throws Exception {
        MainActivity a = video();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.video_slidingTabLayout)).getChildAt(0);
        String titles = "";
        // The first child of the sliding tab layout holds one text per tab, in the server's type
        // order.
        for (int i = 0; i < tabs.getChildCount(); i++) titles += ((TextView) tabs.getChildAt(i)).getText() + ",";
        assertEquals("篮球,足球,跑步健身,", titles);
        ListView l = page(a, 0).findViewById(R.id.video_listview);
        SmartRefreshLayout s = page(a, 0).findViewById(R.id.video_refreshLayout);
        // The first type starts with ten rows and grows to 13 with load-more; a refresh goes back
        // to the first ten.
        waitFor(() -> n(l) == 10);
        assertEquals("2024-05-02", text(row(l, 0), R.id.time));
        more(s, l, 13);
        assertEquals("2024-05-20", text(row(l, 12), R.id.time));
        refresh(s);
        assertEquals(10, n(l));
        more(s, l, 13);
        click(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.video_viewPager)).getCurrentItem());
        ListView f = page(a, 1).findViewById(R.id.video_listview);
        // The second type has only three rows, all on the first page.
        waitFor(() -> n(f) == 3);
        assertEquals("2024-05-04", text(row(f, 0), R.id.time));
        // page 0 asks again and leaves the pager before the reply comes; back on it, it starts at page 1
        s.autoRefresh();
        click(tabs.getChildAt(2));
        settle();
        click(tabs.getChildAt(0));
        waitFor(() -> n(page(a, 0).findViewById(R.id.video_listview)) == 10);
        // the screen's view made again asks for the types again: still one page a type
        Fragment v = a.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Detach then attach rebuilds the view; the pager has no adapter until the types are
        // fetched again, and then it has one page for each of the three types.
        a.getSupportFragmentManager().beginTransaction().detach(v).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(v).commitNow();
        ViewPager p = a.findViewById(R.id.video_viewPager);
        waitFor(() -> p.getAdapter() != null);
        assertEquals(3, p.getAdapter().getCount());
    }

    @Test
    public void searchChecksTheQueryPagesResultsAndShowsNewsOrVideoRows() throws Exception {
        Path d = Files.createTempDirectory("data");
        // The server's data files are copied to a temporary folder, so the extra items can be
        // appended without changing the originals.
        for (File f : new File("stubs/server/data").listFiles()) Files.copy(f.toPath(), d.resolve(f.getName()));
        String b = "";
        // Twelve news items with ids 30 to 41, of type 4: even ids have one image and odd ids have
        // three.
        for (int i = 30; i < 42; i++) b += i + "\t4\t快讯" + i + "\t/a.jpg" + (i % 2 == 0 ? "" : ",/b.jpg,/c.jpg") + "\t文\t摘要" + i + "\t2024-06-01\n";
        Files.write(d.resolve("items.tsv"), b.getBytes(UTF_8), APPEND);
        // The property is set just before this server starts and cleared at once after.
        System.setProperty("sports.data", d.toString());
        HttpServer srv = SportsServer.start(0);
        System.clearProperty("sports.data");
        Constants.BASE_URL = "http://127.0.0.1:" + srv.getAddress().getPort() + "/";
        try {
            MainActivity a = video();
            // Selecting the second tab makes the search carry that type, whose id is "2".
            click(((ViewGroup) ((ViewGroup) a.findViewById(R.id.video_slidingTabLayout)).getChildAt(0)).getChildAt(1));
            click(a.findViewById(R.id.video_search));
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals("2", ((TypesBean) i.getSerializableExtra("types")).getId());
            assertEquals("2", i.getStringExtra("type"));
            SearchActvity s = open(SearchActvity.class, i);
            ListView l = s.findViewById(R.id.listview);
            // A blank query is refused with a toast.
            query(s, "  ");
            assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
            query(s, "任意球");
            waitFor(() -> n(l) == 1);
            assertEquals("2024-05-16", text(row(l, 0), R.id.time));
            // Results of type "2" are video rows with a player.
            assertNotNull(row(l, 0).findViewById(R.id.videoplayer));
            // Type "1" gives news rows; twelve matches fill ten rows and then two more.
            SearchActvity s2 = search("4", "1");
            ListView l2 = s2.findViewById(R.id.listview);
            query(s2, "快讯");
            waitFor(() -> n(l2) == 10);
            more(s2.findViewById(R.id.refreshLayout), l2, 12);
            query(s2, "快讯");
            waitFor(() -> n(l2) == 10);
            refresh(s2.findViewById(R.id.refreshLayout));
            View one = row(l2, 0), three = row(l2, 1);
            assertEquals("快讯30", text(one, R.id.title));
            // Row 0 is item 30, an even id, so it has no third image; row 1 is item 31, which has
            // three.
            assertNull(one.findViewById(R.id.image3));
            assertNotNull(three.findViewById(R.id.image3));
            // A news row opens its detail screen, which shows the item's summary as its content.
            click(one);
            Intent n = shadowOf(s2).getNextStartedActivity();
            assertEquals("摘要30", text(open(NewsDetailsActivity.class, n).getWindow().getDecorView(), R.id.news_content));
            click(three.findViewById(R.id.image2));
            // Tapping an image in a three-image row opens a dialog.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            click(three.findViewById(R.id.like));
            // Liking while signed out opens the login screen.
            assertEquals(LoadingActivity.class.getName(), started(s2));
        } finally {
            srv.stop(0);
        }
    }

    @Test
    public void likeTogglesIconAndCountAndReachesTheServerOrAsksForLogin() throws Exception {
        MainActivity a = video();
        ListView l = page(a, 0).findViewById(R.id.video_listview);
        waitFor(() -> n(l) == 10);
        click(row(l, 0).findViewById(R.id.like));
        assertEquals(LoadingActivity.class.getName(), started(a));
        login("13800000001");
        SearchActvity s = search("1", "2");
        ListView sl = s.findViewById(R.id.listview);
        query(s, "花式");
        waitFor(() -> n(sl) == 1);
        // A like updates the row at once, with a filled icon and a count of one.
        click(row(sl, 0).findViewById(R.id.like));
        assertEquals(YES, icon(row(sl, 0)));
        assertEquals("1", text(row(sl, 0), R.id.look));
        settle();
        // The "loading" event empties the first list straight away and loads it again; its second
        // row is the liked video, now shown as filled.
        EventBus.getDefault().post("loading");
        assertEquals(0, l.getCount());
        waitFor(() -> icon(row(l, 1)) == YES);
        assertEquals("1", text(row(l, 1), R.id.look));
        // Unliking and liking in the list change the icon and the count at once.
        click(row(l, 1).findViewById(R.id.like));
        assertEquals(NO, icon(row(l, 1)));
        assertEquals("0", text(row(l, 1), R.id.look));
        click(row(l, 0).findViewById(R.id.like));
        assertEquals(YES, icon(row(l, 0)));
        assertEquals("1", text(row(l, 0), R.id.look));
        settle();
        // Only the row-0 video is still liked, so the likes screen lists one row, dated
        // 2024-05-02.
        LikeActivity m = open(LikeActivity.class, new Intent());
        ListView ml = m.findViewById(R.id.listview);
        waitFor(() -> n(ml) == 1);
        assertEquals("2024-05-02", text(row(ml, 0), R.id.time));
        click(row(ml, 0).findViewById(R.id.like));
        assertEquals(NO, icon(row(ml, 0)));
        assertEquals("0", text(row(ml, 0), R.id.look));
        settle();
        // After being unliked on this screen, the row is gone once the list is refreshed.
        refresh(m.findViewById(R.id.refreshLayout));
        assertEquals(0, n(ml));
    }

    @Test
    public void myLikesArePagedWithRefreshAndNewsRowsOpenTheirDetails() throws Exception {
        login("13800000002");
        int[] got = {0};
        // Counts replies so that the wait knows all eleven likes reached the server before the
        // screen opens.
        HttpModel h = new HttpModel(new RequestCallbackListener() {
            public void doResult(String r, int c) {
                got[0]++;
            }

            public void onErr(String e) {
            }
        });
        // Eleven ids are liked, enough for one page of ten and one more row.
        for (String id : "1,2,3,4,5,6,20,21,22,23,24".split(",")) h.like("1", id, 0);
        waitFor(() -> got[0] == 11);
        LikeActivity m = open(LikeActivity.class, new Intent());
        assertEquals("我的点赞", text(m.getWindow().getDecorView(), R.id.tv_title_name));
        ListView l = m.findViewById(R.id.listview);
        SmartRefreshLayout s = m.findViewById(R.id.refreshLayout);
        waitFor(() -> n(l) == 10);
        more(s, l, 11);
        refresh(s);
        assertEquals(10, n(l));
        // In the rows that come back, the first is a video, the seventh is a single-image news
        // item and the eighth is a three-image one.
        assertNotNull(row(l, 0).findViewById(R.id.videoplayer));
        assertEquals(YES, icon(row(l, 0)));
        assertNull(row(l, 6).findViewById(R.id.image3));
        View three = row(l, 7);
        assertNotNull(three.findViewById(R.id.image3));
        click(three);
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), i.getComponent().getClassName());
        // The news row passes its content to the detail screen as an extra.
        assertEquals("健步走、广场舞和球类比赛", i.getStringExtra("content"));
    }
}
