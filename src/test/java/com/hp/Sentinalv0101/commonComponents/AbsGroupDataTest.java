package com.hp.Sentinalv0101.commonComponents;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.scheduleableItems.ScheduledGroupTimeDefinition;
import org.junit.jupiter.api.Test;

class AbsGroupDataTest
{
    @Test
    void dataIsFoundUnderTheOldNameAfterARenameAndACloneSharesNoData()
    {
        // the steps of Schedule.renameScheduleGroup, then an undo snapshot
        AbsGroupData entry = new AbsGroupData("groupA", true, new ScheduledGroupTimeDefinition("groupA"));
        entry.setName("groupB");
        ScheduledGroupTimeDefinition definition = (ScheduledGroupTimeDefinition) entry.getData("groupA");
        definition.setName("groupB");

        AbsGroupData copy = (AbsGroupData) entry.clone();
        ((ScheduledGroupTimeDefinition) copy.getData()).setName("groupC");
        assertEquals("groupB", copy.getName());
        assertTrue(copy.getState());
        assertEquals("groupB", ((ScheduledGroupTimeDefinition) entry.getData()).getName());
    }
}
