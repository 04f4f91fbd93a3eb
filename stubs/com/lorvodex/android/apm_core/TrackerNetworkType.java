package com.lorvodex.android.apm_core;

/* Stand-in for the vendor APM SDK (apm_core), which no registry serves. */
public enum TrackerNetworkType { MOBILE, WIFI, OFFLINE }
