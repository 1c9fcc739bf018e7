/*
 * Checks that a SurveillanceGroup holds its own copies of the templates it is built from and of
 * those it is later given, and that clone copies them again. It also checks that saving to
 * SurveillanceGroups/web.grp and reloading through SurveillanceGroupList keeps each template's on
 * state and property values.
 */
package com.hp.Sentinalv0101.surveillanceGroupTable;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.templateTable.Template;
import com.hp.Sentinalv0101.templateTable.TemplateProperty;
import java.io.File;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class SurveillanceGroupTest
{
    /**
     * Builds a template with one INT_FIELD property named after it and holding the given value, so
     * copies can be told apart by that value.
     */
    static Template template(String name, String value)
    {
        Template t = new Template(name);
        t.addProperty(new TemplateProperty(TemplateProperty.INT_FIELD, name + "Limit", "limit", value, ""));
        return t;
    }

    @Test
    void groupsCopyTheirTemplatesDeeplyAndComeBackFromTheirGrpFiles()
    {
        File dir = new File("").getAbsoluteFile();
        System.setProperty("user.dir", dir.getPath());
        new File(dir, "logs").mkdirs();
        new File(dir, "SurveillanceGroups").mkdirs();
        Vector master = new Vector();
        master.add(template("suid", "1"));
        master.add(template("logins", "2"));

        SurveillanceGroup web = new SurveillanceGroup("web", master.elements(), false);
        ((TemplateProperty) ((Template) master.get(0)).getProperties().get(0)).setValue("9");
        web.replaceTemplate(template("logins", "5"), true);
        // Replacing logins keeps it at index 1, and the true argument turns it on, as the reload
        // check expects. attack, which web lacked, is added, making three entries.
        web.replaceTemplate(template("attack", "7"), true);
        SurveillanceGroup copy = (SurveillanceGroup) web.clone();
        // Edits to the clone must leave web untouched: its suid stays off, and its logins keeps 5,
        // which the saved file carries back.
        copy.getData("suid").setState(true);
        ((TemplateProperty) ((Template) copy.getData("logins").getData()).getProperties().get(0)).setValue("6");

        assertEquals("1", ((TemplateProperty) ((Template) web.getData("suid").getData()).getProperties().get(0)).getValue());
        assertFalse(web.getData("suid").getState());
        assertEquals(3, web.getList().size());
        assertEquals("logins", ((AbsGroupData) web.getList().get(1)).getName());

        SurveillanceGroupList groups = SurveillanceGroupList.getInstance();
        groups.deleteAll();
        groups.clear();
        groups.add(web);
        groups.saveAll();
        assertTrue(new File(dir, "SurveillanceGroups/web.grp").exists());
        groups.reload();
        SurveillanceGroup back = (SurveillanceGroup) groups.find("web");
        assertTrue(back.getData("logins").getState());
        assertEquals("5", ((TemplateProperty) ((Template) back.getData("logins").getData()).getProperties().get(0)).getValue());
    }
}
