// Stand-in for the OSP resource loader: search paths and the look-up of a file in them.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  static final List<String> paths = new ArrayList<>();

  public static void addSearchPath(String _path) { if (!paths.contains(_path)) paths.add(_path); }

  /** The first search path that holds the name: as a class-path resource, a file, or under a URL prefix. */
  public static URL getURL(String _name) {
    for (String p : paths) try {
      URL u = ResourceLoader.class.getClassLoader().getResource(p+_name);
      if (u!=null) return u;
      if (new File(p+_name).isFile()) return new File(p+_name).toURI().toURL();
      u = new URL(p+_name.replace(" ","%20"));
      u.openStream().close();
      return u;
    } catch (Exception _e) { }
    return null;
  }
}
