/*
 * Runs the rest of the chain and turns selected unchecked exceptions thrown during it into
 * IOException subclasses, keeping the original exception as the cause. Known messages map to
 * specific types and everything else maps to an Unknown type. IOExceptions from proceed pass
 * through untouched.
 */
package com.lorvodex.skynet.okhttpfix

import android.os.Build
import com.lorvodex.skynet.client.XYOkHttpInterceptor
import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.Response

internal class XYFixOkhttpInterceptor : XYOkHttpInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Catch order matters here: the three specific handlers must come before RuntimeException,
        // their supertype, or that handler would take every case.
        return try {
            chain.proceed(chain.request())
        } catch (e: NullPointerException) {
            when {
                // This is an exact match on the message, unlike the substring checks below, so
                // "ssl == null!" falls to the unknown branch.
                e.message == "ssl == null" -> throw XYSSLEqualsNullNpeIOException("ssl == null", e)
                else -> throw XYUnknownNpeIOException("Unknown reason. message=${e.message}", e)
            }
        } catch (e: IllegalArgumentException) {
            when {
                e.message?.contains("publicsuffixes.gz") == true -> throw XYPSRIllegalArgumentIOException(e.message ?: "unknown message", e)
                else -> throw XYUnknownIllegalArgumentIOException("Unknown reason. message=${e.message}", e)
            }
        } catch (e: IllegalStateException) {
            when {
                e.message?.contains("port out of range") == true -> throw XYPortInvalidIllegalStateIOException(e.message ?: "unknown message", e)
                else -> throw XYUnknownIllegalStateIOException("Unknown reason. message=${e.message}", e)
            }
        } catch (e: RuntimeException) {
            // On API 27, a RuntimeException whose cause is an SSLException is unwrapped and that
            // cause is rethrown, since it is already an IOException.
            if(Build.VERSION.SDK_INT == 27){//兼容Android 8.1
                if(e.cause != null && e.cause is SSLException){
                    throw e.cause ?: throw NullPointerException()
                }else{
                    throw XYUnknownRuntimeIOException("Unknown reason. message=${e.message}", e)
                }
            }else{
                throw XYUnknownRuntimeIOException("Unknown reason. message=${e.message}", e)
            }
        }
    }
}
