/*
 * Decides whether a URL should be intercepted, using a rule set built by fromMap and written back
 * by toMap. canHandle uses one of three modes in a fixed order: a case-insensitive regex when
 * useRegex is set; otherwise a hiBot mode that intercepts every URL except the origin page;
 * otherwise scheme, host, path and prefix lists. In list mode any black-list hit rejects, and each
 * non-empty white list must match. Null or empty lists impose no constraint, and list matching is
 * by substring or prefix, not exact equality.
 */
package com.valdetec.flutter_inappwebview_android.types;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlInterceptConfig {
  public static final String TAG = "UrlInterceptConfig";

  /**
   * True if any rule is a substring of value, so "a.com" also matches "data.com". A null value
   * (an about: or data: URL has no host) and an empty list return false.
   */
  public boolean _canListDeal(List<String> rules, String value) {
    if (value == null) {
      return false;
    }
    for (String rule : rules) {
      if (value.contains(rule)) {
        return true;
      }
    }
    return false;
  }

  public boolean _canPrefixDeal(List<String> listConfig, String value) {
    for (String prefix : listConfig) {
      if (value.startsWith(prefix)) {
        return true;
      }
    }
    return false;
  }

  // Logging is disabled.
  private void log(String message) {
  }

  /**
   * @noinspection BooleanMethodIsAlwaysInverted
   */
  public boolean canHandle(String initUrl, Uri uri) {
    if (uri == null) {
      return false;
    }

    // Regex mode overrides every other setting; an empty pattern rejects all URLs, and an invalid
    // one makes Pattern.compile throw PatternSyntaxException out of this method.
    if (useRegex) {
      if (TextUtils.isEmpty(regexPattern)) {
        log("regexPattern not matched");

        return false;
      }

      boolean canHandle = hasMatchIgnoreCase(uri.toString(), regexPattern);
      log("regexPattern matched: " + canHandle);
      return canHandle;
    }

    if (isHiBot) {
      if (!TextUtils.isEmpty(hiBotOriginUrl) && !TextUtils.isEmpty(initUrl) && initUrl.contains(hiBotOriginUrl)) {
        // 如果 isHiBot == true, 那么拦截除首页的其他url
        boolean canHandle = !hiBotOriginUrl.equals(uri.toString());
        log("hiBotOriginUrl matched:" + canHandle);
        return canHandle;
      }
      log("hiBotOriginUrl not matched, hiUrl:" + hiBotOriginUrl + " initUrl:" + initUrl);
      // In hiBot mode, a missing origin or a non-matching initUrl rejects everything, and the
      // lists are never consulted.
      return false;
    }

    // blackScheme > whiteScheme
    if (isNoEmptyList(blackScheme) && _canListDeal(blackScheme, uri.getScheme())) {
      log("blackScheme matched: " + uri.getScheme());
      return false;
    }
    if (isNoEmptyList(blackHost) && _canListDeal(blackHost, uri.getHost())) {
      log("blackHost matched: " + uri.getHost());

      return false;
    }
    if (isNoEmptyList(blackPath) && _canListDeal(blackPath, uri.getPath())) {
      log("blackPath matched: " + uri.getPath());

      return false;
    }
    if (isNoEmptyList(blackPrefix) && _canPrefixDeal(blackPrefix, uri.toString())) {
      log("blackPrefix matched: " + uri);
      return false;
    }

    if (isNoEmptyList(whiteScheme) && !_canListDeal(whiteScheme, uri.getScheme())) {
      log("not in whiteScheme: " + uri.getScheme());
      return false;
    }
    if (isNoEmptyList(whiteHost) && !_canListDeal(whiteHost, uri.getHost())) {
      log("not in whiteHost: " + uri.getHost());
      return false;
    }
    if (isNoEmptyList(whitePath) && !_canListDeal(whitePath, uri.getPath())) {
      log("not in whitePath: " + uri.getPath());
      return false;
    }
    if (isNoEmptyList(whitePrefix) && !_canPrefixDeal(whitePrefix, uri.toString())) {
      log("not in whitePrefix: " + uri);
      return false;
    }

    // Reached when every check passes, including when all lists are null or empty.
    return true;
  }

  /**
   * Defaults kept when fromMap finds no value of the right type.
   */
  String hiBotOriginUrl = "";
  boolean isHiBot = false;

  boolean useRegex = false;
  String regexPattern = "";

  public static boolean hasMatchIgnoreCase(String mStr, String pattern) {
    if (mStr == null || pattern == null) {
      return false;
    }

    Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
    Matcher m = p.matcher(mStr);
    return m.find();
  }

  public boolean isNoEmptyList(List<String> list) {
    return list != null && list.size() > 0;
  }

  /**
   * Null unless fromMap found a list under the same key.
   */
  List<String> whiteScheme;
  List<String> whiteHost;
  List<String> whitePath;
  List<String> whitePrefix;
  List<String> blackScheme;
  List<String> blackHost;
  List<String> blackPath;
  List<String> blackPrefix;

  /**
   * Returns null for a null map. The casts only check that a value is a List, so a non-list value
   * throws ClassCastException, which is caught and logged, leaving that list field and the later
   * ones null; list elements are not checked to be strings.
   */
  public static UrlInterceptConfig fromMap(Map<String, Object> map) {
    if (map == null) {
      return null;
    }
    UrlInterceptConfig urlInterceptConfig = new UrlInterceptConfig();
    try {
      urlInterceptConfig.whiteScheme = (List<String>) map.get("whiteScheme");
      urlInterceptConfig.whiteHost = (List<String>) map.get("whiteHost");
      urlInterceptConfig.whitePath = (List<String>) map.get("whitePath");
      urlInterceptConfig.whitePrefix = (List<String>) map.get("whitePrefix");

      urlInterceptConfig.blackScheme = (List<String>) map.get("blackScheme");
      urlInterceptConfig.blackHost = (List<String>) map.get("blackHost");
      urlInterceptConfig.blackPath = (List<String>) map.get("blackPath");
      urlInterceptConfig.blackPrefix = (List<String>) map.get("blackPrefix");
    } catch (Exception e) {
      String msg = e.getMessage();
      Objects.requireNonNull(msg);
      Log.d(TAG, msg);
    }

    // Scalars are read outside the try block, and a value of the wrong type is ignored, keeping
    // the default.
    Object isHiBotValue = map.get("isHiBot");
    if (isHiBotValue instanceof Boolean) {
      urlInterceptConfig.isHiBot = (Boolean) isHiBotValue;
    }

    Object hiBotOriginUrlValue = map.get("hiBotOriginUrl");
    if (hiBotOriginUrlValue instanceof String) {
      urlInterceptConfig.hiBotOriginUrl = (String) hiBotOriginUrlValue;
    }

    Object useRegexValue = map.get("useRegex");
    if (useRegexValue instanceof Boolean) {
      urlInterceptConfig.useRegex = (Boolean) useRegexValue;
    }

    Object regexPatternValue = map.get("regexPattern");
    if (regexPatternValue instanceof String) {
      urlInterceptConfig.regexPattern = (String) regexPatternValue;
    }

    return urlInterceptConfig;
  }

  /**
   * Stores the list fields themselves, not copies, and stores null lists as null values, under the
   * same keys fromMap reads, so fromMap(toMap()) restores the same settings.
   */
  public Map<String, Object> toMap() {
    Map<String, Object> map = new HashMap<>();
    map.put("whiteScheme", whiteScheme);
    map.put("whiteHost", whiteHost);
    map.put("whitePath", whitePath);
    map.put("whitePrefix", whitePrefix);

    map.put("blackScheme", blackScheme);
    map.put("blackHost", blackHost);
    map.put("blackPath", blackPath);
    map.put("blackPrefix", blackPrefix);
    map.put("isHiBot", isHiBot);
    map.put("hiBotOriginUrl", hiBotOriginUrl);
    map.put("useRegex", useRegex);
    map.put("regexPattern", regexPattern);
    return map;
  }

  @Override
  public String toString() {
    return "UrlInterceptConfig{"
            + "whiteScheme="
            + whiteScheme
            + ", whiteHost="
            + whiteHost
            + ", whitePath="
            + whitePath
            + ", whitePrefix="
            + whitePrefix
            + ", blackScheme="
            + blackScheme
            + ", blackHost="
            + blackHost
            + ", blackPath="
            + blackPath
            + ", blackPrefix="
            + blackPrefix
            + ", isHiBot="
            + isHiBot
            + ", hiBotOriginUrl='"
            + hiBotOriginUrl
            + '\''
            + ", useRegex="
            + useRegex
            + ", regexPattern='"
            + regexPattern
            + '\''
            + '}';
  }
}
