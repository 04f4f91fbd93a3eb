/*
 * Shows a network diagnosis screen. It has four lists (two host results, network info, base device
 * info) and a log panel that can be toggled. onCreate inflates the layout, wires the views, then
 * starts runDiagnosis. runDiagnosis gathers network and device facts on a worker thread, posts
 * each list to the main thread, and finally starts a NetDiagnoser. The NetDiagnoser is given a
 * callback per host, which fills that host's list, and a log listener that appends to the log
 * text. Every view change is routed through runOnUiThread.
 */
package com.lorvodex.netdiagnose

import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import diagnose.DiagnoseAdapter
import diagnose.LogCallback
import diagnose.R
import diagnose.ResultCallback
import java.lang.ref.WeakReference
import kotlin.concurrent.thread
import net.zalrorix.DnsResolver
import netutil.NetTypeUtils
import utils.AppUtils
import utils.DeviceUtils
import utils.NetworkStatus

class NetDiagnoseActivity : BaseActivity() {

    companion object

    /**
     * Starts hidden or shown per the layout; tvWatchLog opens it and the back key closes it.
     */
    private lateinit var logScrollView: ScrollView
    private lateinit var tvLog: TextView
    private lateinit var tvWatchLog: TextView

    private lateinit var mWRecyclerView: RecyclerView
    private lateinit var mVRecyclerView: RecyclerView
    private lateinit var mBaseInfoRecyclerView: RecyclerView
    private lateinit var mNetInfoRecyclerView: RecyclerView

    /**
     * Holds the activity only weakly, so a diagnoser that keeps this listener after the screen
     * closes does not keep the activity reachable through it.
     */
    class ActivityLogListener(val activityRef: WeakReference<NetDiagnoseActivity>) : LogCallback {

        override fun onLog(log: String?) {
            val activity = activityRef.get()
            activity?.runOnUiThread {
                // The reference is read again on the main thread because the activity may be
                // collected between posting and running; in that case the log line is dropped.
                val locActivity = activityRef.get()
                if (locActivity != null) {
                    val tvLog = locActivity.tvLog
                    // A null log appends an empty string, leaving the text unchanged.
                    tvLog?.append(log ?: "")
                }
            }
        }
    }

    /**
     * Must run after setContentView, since every lookup searches the inflated layout; later
     * methods assume these lateinit views are set.
     */
    fun initViews() {
        logScrollView = findViewById<View>(R.id.log_scroll_view) as ScrollView
        tvLog = findViewById<View>(R.id.tv_log) as TextView
        tvWatchLog = findViewById<View>(R.id.tv_watch_log) as TextView
        mWRecyclerView = findViewById<View>(R.id.w_recycler_view) as RecyclerView
        mVRecyclerView = findViewById<View>(R.id.v_recycler_view) as RecyclerView

        mBaseInfoRecyclerView = findViewById<View>(R.id.base_info_recycler_view) as RecyclerView
        mNetInfoRecyclerView = findViewById<View>(R.id.net_info_recycler_view) as RecyclerView

        with(mWRecyclerView) {
            layoutManager = LinearLayoutManager(this@NetDiagnoseActivity)
        }

        with(mVRecyclerView) {
            layoutManager = LinearLayoutManager(this@NetDiagnoseActivity)
        }

        with(mBaseInfoRecyclerView) {
            layoutManager = LinearLayoutManager(this@NetDiagnoseActivity)
        }
        with(mNetInfoRecyclerView) {
            layoutManager = LinearLayoutManager(this@NetDiagnoseActivity)
        }

        mWRecyclerView.addItemDecoration(DividerItemDecoration(this@NetDiagnoseActivity, DividerItemDecoration.VERTICAL))
        mVRecyclerView.addItemDecoration(DividerItemDecoration(this@NetDiagnoseActivity, DividerItemDecoration.VERTICAL))
        mBaseInfoRecyclerView.addItemDecoration(DividerItemDecoration(this@NetDiagnoseActivity, DividerItemDecoration.VERTICAL))
        mNetInfoRecyclerView.addItemDecoration(DividerItemDecoration(this@NetDiagnoseActivity, DividerItemDecoration.VERTICAL))

        // Nested scrolling is turned off on each list, so drags are left to the enclosing scroll
        // container instead of the list itself.
        mWRecyclerView.isNestedScrollingEnabled = false
        mVRecyclerView.isNestedScrollingEnabled = false
        mBaseInfoRecyclerView.isNestedScrollingEnabled = false
        mNetInfoRecyclerView.isNestedScrollingEnabled = false

        // Tapping only opens the panel; closing it is left to onBackPressed.
        tvWatchLog.setOnClickListener {
            if (logScrollView.getVisibility() != View.VISIBLE) {
                logScrollView.setVisibility(View.VISIBLE)
            }
        }

    }

    /**
     * The first back press closes an open log panel; only a press with the panel hidden leaves the
     * screen.
     */
    override fun onBackPressed() {
        if (logScrollView.getVisibility() == View.VISIBLE) {
            logScrollView.setVisibility(View.GONE)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_diagnose)
        // Views must exist before runDiagnosis, because its callbacks and worker thread write to
        // them.
        initViews()
        runDiagnosis()
    }

    fun runDiagnosis() {
        // A missing extra becomes an empty string, which then appears as the user ID row.
        val userId = intent.getStringExtra("USER_ID_INTENT_KEY") ?: ""

        // Host name to callback. Each callback replaces the adapter of its own list, so results
        // for www go to mWRecyclerView and results for api go to mVRecyclerView.
        val mPairListMap = hashMapOf<String, ResultCallback>(
            "www.diagnose.example" to object : ResultCallback {
                override fun onResult(result: List<Any?>?) {
                    // Setting the adapter is posted to the main thread whichever thread calls
                    // onResult; a null result is passed through unchanged to DiagnoseAdapter.
                    runOnUiThread {
                        mWRecyclerView.setAdapter(DiagnoseAdapter(this@NetDiagnoseActivity, result))
                    }
                }
            },
            "api.diagnose.example" to object : ResultCallback {
                override fun onResult(result: List<Any?>?) {
                    runOnUiThread {
                        mVRecyclerView.setAdapter(DiagnoseAdapter(this@NetDiagnoseActivity, result))
                    }
                }

            })

        val logListener = ActivityLogListener(WeakReference(this@NetDiagnoseActivity))

        val netDiagnoser = NetDiagnoser(
                applicationContext,
                mPairListMap,
                logListener
                )

        // Info gathering and the diagnoser start run here, off the main thread.
        thread {
            val netInfoList: MutableList<Pair<String, String>> = ArrayList()
            netInfoList.add(Pair.create("是否联网", NetworkStatus.isAvailable().toString()))
            netInfoList.add(Pair.create("当前网络类型", NetTypeUtils.getNetWorkType(application)))

            val dnsList: List<String> = DnsResolver.getDnsServers(applicationContext)
            // Labels number the servers from zero, so two servers give rows "DNS0" and "DNS1".
            for (i in dnsList.indices) {
                netInfoList.add(Pair.create("DNS$i", dnsList[i]))
            }

            // The network list is posted before the base info is collected, so it can appear
            // first.
            runOnUiThread { mNetInfoRecyclerView.setAdapter(DiagnoseAdapter(this@NetDiagnoseActivity, netInfoList)) }


            // The machine type row joins three build fields with colons, in the form
            // manufacturer:board:model.
            val baseInfoList: List<Pair<String, String>> = listOf(
                    Pair.create("应用版本", AppUtils.getAppVersionName(applicationContext)),
                    Pair.create("操作系统", DeviceUtils.getOSName()),
                    Pair.create("用户ID", userId),
                    Pair.create("运营商", NetworkStatus.getNetworkOperatorName()),
                    Pair.create("机器类型", "${Build.MANUFACTURER}:${Build.BOARD}:${Build.MODEL}"),
                    Pair.create("系统版本", "${Build.VERSION.RELEASE}"),
                    Pair.create("ISOCountryCode", NetworkStatus.getISOCountryCode(applicationContext).toString())
            )
            runOnUiThread { mBaseInfoRecyclerView.setAdapter(DiagnoseAdapter(this@NetDiagnoseActivity, baseInfoList)) }

            // Started last on this worker thread, after both info lists have been queued for the
            // main thread.
            netDiagnoser.start()
        }

    }
}
