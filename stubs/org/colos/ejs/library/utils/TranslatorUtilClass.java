// Stand-in for the EJS runtime's translator: there are no translation files, so it holds no texts.
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

public class TranslatorUtilClass {
  public TranslatorUtilClass(Simulation _simulation) { }
}
