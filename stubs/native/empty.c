/*
 * Stand-in for the player's support libraries that only have to be loadable (libc++_shared,
 * libredffmpeg, libredbase, libreddownload, libopensource, libopenrender, libopendecoder,
 * libredplayer): MediaPlayerSoLoader loads them by name before the libraries whose natives the
 * Java side calls; and for the IM SDK's libsdk, which the app loads at start while the SDK's calls
 * are answered at the JNA boundary (stubs/uniffi/sdk/SdkLibrary.kt). build.sh builds this one file
 * under each of those names.
 */
int redmedia_stub_library_loaded = 1;
