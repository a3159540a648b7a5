/*
 * Robolectric tests of the weather tab: setup opens MainActivity, taps the third child of the tab
 * group and keeps the WeatherFragment it finds. Each test then drives that fragment through
 * clicks, the city picker dialog and simulated location fixes, and reads back the TextViews it
 * fills. The helpers tap, s and pick wrap the click-then-wait and text-reading steps the tests
 * repeat. Expected cities, temperatures and forecast texts are fixed strings, compared once
 * AppTest's waitFor has returned.
 */
package com.cn.pellezo.sports.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.location.*;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.cn.pellezo.sports.AppTest;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.ui.activity.*;
import com.cn.pellezo.sports.ui.fragment.WeatherFragment;

import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class WeatherTest extends AppTest {
    MainActivity act;
    /**
     * Stays null until open() finds a WeatherFragment; if the manager held several, the last one
     * in its list is kept.
     */
    WeatherFragment f;

    @Before
    public void open() throws Exception {
        act = Robolectric.setupActivity(MainActivity.class);
        // Index 2 is the third child of main_tabs; the tests rely on this tap adding the
        // WeatherFragment that the loop below searches for.
        tap(((RadioGroup) act.findViewById(R.id.main_tabs)).getChildAt(2));
        for (Fragment x : act.getSupportFragmentManager().getFragments())
            if (x instanceof WeatherFragment) f = (WeatherFragment) x;
    }

    static void tap(View v) throws Exception {
        v.performClick();
        // Each click is followed by AppTest's waitFor with a condition that is already true, the
        // same pattern the tests use after each simulated fix.
        waitFor(() -> true);
    }

    /**
     * Throws ClassCastException if id names a view that is not a TextView; the text comes back as
     * a String for direct equality checks.
     */
    static String s(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    String s(int id) {
        return s(f.getView(), id);
    }

    // picks province p's city c in the picker and confirms
    void pick(int p, int c) throws Exception {
        tap(f.getView().findViewById(R.id.weather_city));
        // getLatestDialog returns the picker opened by the tap just above, so the two steps must
        // stay in this order; p and c are 0-based list positions, for example pick(19, 2) is
        // expected to show 深圳市.
        Dialog d = ShadowDialog.getLatestDialog();
        ((ListView) d.findViewById(R.id.city_picker_province)).performItemClick(null, p, 0);
        ((ListView) d.findViewById(R.id.city_picker_city)).performItemClick(null, c, 0);
        tap(d.findViewById(R.id.city_picker_confirm));
    }

    @Test
    public void locateShowsTheLocatedCitysWeather() throws Exception {
        // A GPS-provider fix at 39.9 N, 116.4 E; every later fix reuses this same point and
        // changes only its time.
        Location l = new Location("gps");
        l.setLatitude(39.9);
        l.setLongitude(116.4);
        // "location" is the value of Context.LOCATION_SERVICE.
        ShadowLocationManager lm = shadowOf((LocationManager) act.getSystemService("location"));
        lm.simulateLocation(l); // no city found: nothing shown, and the client stops
        waitFor(() -> true);
        Address a = new Address(Locale.CHINA);
        a.setLocality("北京市");
        // From here on, the geocoder answers every lookup with one address whose locality is 北京市.
        shadowOf(f.mLocationClient.getGeocoder()).setFromLocation(Collections.singletonList(a));
        lm.simulateLocation(l);
        waitFor(() -> true);
        // The client stopped after the first fix, so this second one leaves the city text
        // unchanged even though it would now name 北京市.
        assertNotEquals("北京市", s(R.id.weather_city));
        // The test expects this tap to start locating again, because the next fix does fill in the
        // city and weather.
        tap(f.getView().findViewById(R.id.weather_addcity_image));
        // Moves the fix's time 60000 ms (one minute) past the last one, so each simulated fix is
        // newer than the one before.
        l.setTime(l.getTime() + 60000);
        lm.simulateLocation(l);
        // Waits for the located city's weather, signalled by 26℃; the city, humidity and the two
        // forecast days are checked after that.
        waitFor(() -> s(R.id.weather_temperature).equals("26℃"));
        assertEquals("北京市", s(R.id.weather_city));
        assertEquals("空气湿度35%", s(R.id.weather_atmosphere));
        assertEquals("明天·多云 27℃ 后天·阴 24℃", s(R.id.weather_tomorrow) + " " + s(R.id.weather_tomorrowtemperature)
                + " " + s(R.id.weather_aftertomorrow) + " " + s(R.id.weather_aftertomorrowtemperature));
        // a fix after the screen's views are gone reaches none of them
        tap(f.getView().findViewById(R.id.weather_addcity_image));
        // commitNow detaches at once, so the fragment's views are gone before the next fix is
        // simulated.
        act.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        l.setTime(l.getTime() + 60000);
        lm.simulateLocation(l);
        waitFor(() -> true);
        // An empty listener list shows that the client was stopped, not merely that the views were
        // skipped.
        assertTrue(lm.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void pickedCityShowsItsWeatherOrTheServersMessage() throws Exception {
        pick(19, 2);
        assertEquals("深圳市", s(R.id.weather_city));
        // The city name is already set before this wait; the temperature and today's text arrive
        // later.
        waitFor(() -> s(R.id.weather_temperature).equals("30℃"));
        assertEquals("今天·阵雨", s(R.id.weather_taday));
        pick(4, 0);
        assertEquals("石家庄市", s(R.id.weather_city));
        // The missing weather for 石家庄 shows only as the latest toast, whose text is polled until
        // it matches.
        waitFor(() -> "没有石家庄的天气".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fourDayForecastShowsChartAndDays() throws Exception {
        View week = f.getView().findViewById(R.id.weather_sevenday);
        tap(week);
        // With no city chosen yet, tapping the forecast starts no activity.
        assertNull(shadowOf(act).getNextStartedActivity());
        pick(0, 0);
        waitFor(() -> s(R.id.weather_temperature).equals("26℃"));
        tap(week);
        Intent i = shadowOf(act).getNextStartedActivity();
        // Robolectric builds and sets up a fresh SevenDayActivity from the captured Intent.
        SevenDayActivity a = Robolectric.buildActivity(SevenDayActivity.class, i).setup().get();
        List<String> drawn = new ArrayList<>();
        // Only this drawText overload is recorded, in draw order, so the chart's eight labels are
        // compared as drawn: one row of four, then another row of four.
        a.findViewById(R.id.sevenday_linechart).draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint p) {
                drawn.add(text);
            }
        });
        assertEquals("[28°, 27°, 24°, 26°, 16°, 15°, 14°, 15°]", drawn.toString());
        RecyclerView.Adapter ad = ((RecyclerView) a.findViewById(R.id.sevenday_recycler)).getAdapter();
        assertEquals(4, ad.getItemCount());
        String days = "";
        for (int p = 0; p < 4; p++) {
            // Passes a null parent and view type 0, then binds positions 0 to 3 in turn; position
            // 1, for example, gives 多云 then 晴.
            RecyclerView.ViewHolder h = ad.createViewHolder(null, 0);
            ad.bindViewHolder(h, p);
            days += s(h.itemView, R.id.sevenday_item_day) + s(h.itemView, R.id.sevenday_item_night) + ",";
        }
        assertEquals("晴晴,多云晴,阴小雨,晴多云,", days);
    }
}
