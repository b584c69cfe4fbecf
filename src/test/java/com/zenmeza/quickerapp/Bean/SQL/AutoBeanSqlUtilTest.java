package com.zenmeza.quickerapp.Bean.SQL;

import com.zenmeza.quickerapp.AppTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AutoBeanSqlUtilTest extends AppTestBase {

    @Test
    public void addReplacesByAutoIDInPlaceAndKeepsActionsAndTrigger() {
        AutoBeanSqlUtil sql = AutoBeanSqlUtil.getInstance();
        sql.add(auto("a1", "first", "666", null));
        sql.add(auto("a2", "other", "666", null));
        sql.add(auto("a1", "second", "666", new ExecuteBean("定时执行", "Time", true, "08:30")));

        List<AutoBean> all = sql.searchAll();
        assertEquals(2, all.size());
        assertEquals("a1", all.get(0).getAutoID());
        AutoBean stored = sql.searchByID("a1");
        assertEquals("second", stored.getAutoName());
        assertEquals(3, stored.getRepeatNum());
        assertEquals(5, stored.getSortNum());
        assertEquals("08:30", stored.getExecuteBean().getTime());
        assertEquals("LOGIC_STOP", stored.getActionList().get(0).getActionType());
        assertEquals(2, stored.getActionList().get(0).getDelayTime());
        assertNull(sql.searchByID("missing"));
    }

    @Test
    public void searchByGroupFindsTheNullGroupAndDelByIDSetDeletesOnlyTheSet() {
        AutoBeanSqlUtil sql = AutoBeanSqlUtil.getInstance();
        sql.addList(Arrays.asList(auto("a1", "one", "null", null), auto("a2", "two", "666", null),
                auto("a3", "three", "null", null)));

        assertEquals(2, sql.searchAllByGroup(null).size());
        assertEquals("two", sql.searchAllByGroup("666").get(0).getAutoName());

        sql.delByIDSet(new HashSet<>(Arrays.asList("a1", "a2")));
        List<AutoBean> left = sql.searchAll();
        assertEquals(1, left.size());
        assertEquals("a3", left.get(0).getAutoID());
        assertEquals("默认分组", GroupBeanSqlUtil.getInstance().searchByID("666").getGroupName());
    }
}
