/*
 * Static string helper; declared abstract so it cannot be instantiated directly.
 */
package app.util3;

import android.text.TextUtils;

import java.util.regex.Pattern;

public abstract class TextUtil {

  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE=0;
    Pattern.compile("");
  }

  //************************************************************************************************
  public static String nullIfEmpty(String str) {
    return TextUtils.isEmpty(str)?null:str;
  }
}
