package com.hp.Converter;

import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.templateTable.MasterTemplateList;
import com.hp.Sentinalv0101.templateTable.Template;
import com.hp.Sentinalv0101.templateTable.TemplateProperty;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.Trace;
import com.hp.sentinal.program.AttackProperty;
import com.hp.sentinal.program.AttackSignature;
import com.hp.sentinal.program.GroupFilter;
import com.hp.sentinal.program.SignatureGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Reads all version 1.0 SignatureGroup objects and saves
 * them as SurveillanceGroup objects.
 */
public class GroupConverter {
   /**
    * Reads and converts all version 1.0 SignatureGroup objects
    * and saves them if any were found.
    */
   public GroupConverter() {
      // save runs whenever the groups directory holds at least one matching file, even if every
      // file then failed to load or was skipped.
      if (getAndConvertExistingGroups()) {
          // The files read are deleted only once every converted group is saved.
          if (save())
              deleteConvertedFiles();
      }
   }

   /** Source group files that were read, to be deleted after the save. */
   private Vector convertedFiles = new Vector();

   /**
    * Deletes the source group files that were read.
    */
   private void deleteConvertedFiles() {
      for (int i = 0; i < convertedFiles.size(); i++) {
         String filename = (String) convertedFiles.elementAt(i);
         Trace.getInstance().println("GroupConverter",Trace.INFO, 
                                  "deleteConvertedFiles: " +
                                  "Deleting " + filename);
         File fd = new File(filename);
         if (fd.delete() == false) 
             Trace.getInstance().println("GroupConverter",Trace.INFO, 
                                      "deleteConvertedFiles: " +
                                      "Could not delete " 
                                      + filename);
      }
   }

   /**
    * Reads all version 1.0 SignatureGroup objects stored and creates
    * SurveillanceGroup objects.  The object stream associated with
    * each object is then closed.
    * @return false if there are no groups to convert
    */
   private boolean getAndConvertExistingGroups() {
      String filename = null;
      FileInputStream file = null;
      ObjectInputStream ois = null;
      SignatureGroup group = null;
      String dirname = PropertyManager.getInstance().getProperty("objPath");

      // An objPath set from the command line replaces user.dir only as the base of the source
      // groups directory.
      if (dirname != null) {
          dirname += File.separator 
              + "groups";
      } else {
          dirname = System.getProperty("user.dir") 
              + File.separator
              + "groups";
      }

      File f = new File(dirname);

      if (f.exists() == false){
         Trace.getInstance().println("GroupConverter",Trace.INFO, 
                                     "getAndConvertExistingGroups: " +
                                     "Directory " + dirname +
                                     " does not exist. No "+
                                     "groups to convert");
         return false;
      }

      String files[] = f.list(new GroupFilter());

      if (files.length == 0) {
          Trace.getInstance().println("GroupConverter",Trace.INFO, 
                                      "getAndConvertExistingGroups: " +
                                      "No groups to convert");
          return false;
      }

      SurveillanceGroupList grps = SurveillanceGroupList.getInstance();

      // The shared list is emptied first, so when save runs it holds only groups added by this
      // loop.
      grps.clear();

      for (int i = 0; i < files.length; i++) {
         try {
            filename = dirname + File.separator + files[i];

            // Now open up a file input stream, read the group object
            Trace.getInstance().println("GroupConverter",Trace.INFO, 
                                     "getAndConvertExistingGroups: " +
                                     "Loading version 1.0 group file " 
                                     + filename);
            file = new FileInputStream(filename);
            ois = new ObjectInputStream(file);
            // Each matching file holds exactly one serialized SignatureGroup.
            group = (SignatureGroup)ois.readObject();
      
            // Portable data successfully loaded, record the file for deletion
            // The source file is recorded as soon as it has been read, before the existence check
            // below, and deleted after the save. The file of a skipped group is therefore removed as well.
            convertedFiles.addElement(filename);
            File fd;

            // Only convert if the converted file does not exist yet
            String dirGrp = System.getProperty("user.dir") 
               + File.separator +
                 PropertyManager.getInstance().getProperty("groupDirectory") +
                 File.separator +
                 group.getName() + ".grp";

            // The target path always uses user.dir and groupDirectory, never objPath. A group
            // named "web" is checked as <user.dir>/<groupDirectory>/web.grp.
            fd = new File(dirGrp);

            if (fd.exists() == true) {
               Trace.getInstance().println("GroupConverter",Trace.INFO,
                              "getAndConvertExistingGroups: " +
                              "Not converting. Group " + 
                              group.getName() + 
                              " already exists.");
               continue;
            }

            // Convert SignatureGroup to a SurveillanceGroup
            System.out.println("Converting group " 
                                     + group.getName());

            Trace.getInstance().println("GroupConverter",Trace.INFO, 
                                     "getAndConvertExistingGroups: " +
                                     "Converting group " 
                                     + group.getName());

            SurveillanceGroup g = new SurveillanceGroup(group.getName());

            // A group needs a master list of templates. Add all templates
            // first, then replace them with the group's attack signatures.

            MasterTemplateList tps = MasterTemplateList.getInstance();
            // The master list is reloaded for every group, so each group starts from the current
            // set of templates.
            tps.reload(); 

            for(Enumeration te = tps.elements();
                te.hasMoreElements();) {
                Template template = (Template)te.nextElement();
                // Every template is first added with the flag false. Templates not named by one of
                // the group's attacks keep that flag.
                g.addTemplate(template.getName(),false,template);
            }

            for (Enumeration e=group.elements();
                            e.hasMoreElements();) {
               // Replace the matching template with the attack's
               // name, title and properties.
               AttackSignature attack = (AttackSignature) e.nextElement();
               String name = attack.getName();
               String displayName = attack.getTitle();
               // A new Template is built from the attack instead of taking the master template.
               // The replacement therefore carries only the attack's title and properties.
               Template template = new Template(name);
               template.setDisplayName(displayName);
               Vector props = attack.getProperties();

               for (int l = 0; l < props.size(); l++){
                  AttackProperty p = (AttackProperty) props.elementAt(l);
                  template.addProperty(
                     new TemplateProperty(
                         p.getType(),
                         p.getName(),
                         p.getDescription(),
                         p.getCurrentValue(),
                         p.getUnits()));
               }
               // Attack templates are put in with the flag true.
               g.replaceTemplate(template,true);
            }
 
            // Add the converted group to the group list
            grps.add(g);
         } catch (ClassNotFoundException cnfe) {
            // A failure on one file is logged and the loop moves on. The file stays on disk,
            // because deletion comes only after readObject succeeds.
            Trace.getInstance().println("GroupConverter",Trace.MAJOR,
               "getAndConvertExistingGroups: " +
               "ClassNotFoundException: " + cnfe);
         } catch (IOException ioe) {
            Trace.getInstance().println("GroupConverter",Trace.MAJOR,
               "getAndConvertExistingGroups: " +
               "IOException: " + ioe);
         } finally {
            // close all streams
            try {
               if (ois != null) 
                   ois.close();

               if (file != null) 
                   file.close();
            } catch (IOException ioe) {
               Trace.getInstance().println("GroupConverter",Trace.MAJOR,
                  "getAndConvertExistingGroups: " +
                  "IOException closing stream(s): " + ioe);
            }
            // The references are cleared so that, if the next file fails to open, the finally
            // block does not close this iteration's streams a second time.
            ois = null;
            file = null;
         }
      }
      return true;
   } 

   /**
    * Saves all SurveillanceGroup objects.
    */
   private boolean save() {
      return SurveillanceGroupList.getInstance().saveAll();
   }
}
