// Stand-in for the Symantec Visual Cafe class symantec.itools.net.RelativeURL, which no
// registry serves: resolves a relative name such as "Images/x.jpg" against the working directory.
package symantec.itools.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class RelativeURL
{
    public static URL getURL(String spec) throws MalformedURLException
    {
        return new File(spec).toURI().toURL();
    }
}
