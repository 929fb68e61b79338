/*
 * Holds one shared context slot in a static instance; appContext stays null until some code
 * assigns it.
 */
package app.foreground;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder {
  @SuppressLint("StaticFieldLeak")
  public static AppContextHolder instance = new AppContextHolder();
  public Context appContext;
}
