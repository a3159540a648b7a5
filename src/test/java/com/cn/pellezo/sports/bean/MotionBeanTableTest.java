/*
 * Checks the run record's table: saving the same bean twice updates its row rather than adding
 * one, the point list survives the round trip, a query by user finds only that user's row, and
 * deleting removes just that row.
 */
package com.cn.pellezo.sports.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.mapapi.model.LatLng;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotionBeanTableTest {
    @Test
    public void insertsUpdatesQueriesByUserAndDeletes() {
        MotionBean run = new MotionBean();
        run.setUserId("7");
        run.setDistance("1.23KM");
        run.setPointList(Arrays.asList(new LatLng(39.9, 116.4), new LatLng(39.91, 116.41)));
        run.save();
        // This second, empty record is what remains at the end, so the final count of one shows
        // that the delete touched only the first record.
        new MotionBean().save();
        run.setDistance("2.46KM");
        run.save();
        MotionBean read = SQLite.select().from(MotionBean.class).where(MotionBean_Table.userId.eq("7")).querySingle();
        assertEquals(run.getId(), read.getId());
        assertEquals("2.46KM", read.getDistance());
        assertEquals(39.91, read.getPointList().get(1).latitude, 0);
        assertEquals(1, SQLite.select().from(MotionBean.class).where(MotionBean_Table.userId.eq("7")).queryList().size());
        read.delete();
        assertNull(SQLite.select().from(MotionBean.class).where(MotionBean_Table.id.eq(run.getId())).querySingle());
        assertEquals(1, SQLite.select().from(MotionBean.class).where().queryList().size());
    }
}
