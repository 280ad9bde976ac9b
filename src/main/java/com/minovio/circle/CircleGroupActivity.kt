/*
 * Shows one circle's letters in three tabs, each a CircleGroupFragment built with the circle id
 * from the launching intent and a mlettertype of 0, 1 or 2. onCreate runs initView before
 * initTableView because the fragment bundles copy mCircleId when they are built. While the
 * activity is resumed, a broadcast receiver turns four service actions into numbered messages for
 * a main-looper handler, which updates a counter and timer panel unless stateflag is "2" or "3".
 * Clicks open the hot-word search, add a letter in the visible tab, or send a click action to
 * FetalQuickenService2.
 */
package com.minovio.circle

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ActivityCircleGroupBinding
import com.velraria.adapter.MyPagerAdapter
import com.velraria.service.FetalQuickenService2
import com.google.android.material.tabs.TabLayout
import com.minovio.health.R
import com.minovio.health.activity.BaseActivity
import com.minovio.health.activity.GroupHotWordsSearchActivity
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ConfigCache
import com.minovio.health.utils.SharedPrefUtils

class CircleGroupActivity : BaseActivity() {
    var mPageAdapter: MyPagerAdapter? = null
    private var fragments: MutableList<Fragment>? = null
    private val titles = ArrayList<String>()
    lateinit var binding: ActivityCircleGroupBinding
    var mCircleId = ""
    private var currentFragment: CircleGroupFragment? = null
    /**
     * Set when a letter is added from the current tab and never reset in this class, so from then
     * on every onResume refreshes the visible fragment.
     */
    private var isAddLetter = false//增加刷新
    /**
     * Counts onResume calls: at counts 0 and 1 no refresh happens unless isAddLetter is set, so
     * the third resume is the first to refresh on its own.
     */
    private var openTimes = 0
    /**
     * Read in initView from ConfigCache, falling back to SharedPreferences; the values "2" and "3"
     * make mhandler drop every message.
     */
    private var stateflag: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleGroupBinding.inflate(layoutInflater)
        setStatusBar(Color.WHITE)
        setContentView(binding.root)
        initView()
        initTableView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Relies on initTableView having set mPageAdapter; the cast holds because every page built
     * there is a CircleGroupFragment.
     */
    private fun getCurrentFragment(): CircleGroupFragment {
       return mPageAdapter?.getItem(binding.mViewPager.currentItem) as CircleGroupFragment
    }

    /**
     * The titles list must keep the same order as the fragments list, because MyPagerAdapter
     * receives both and setupWithViewPager links the tab strip to the pager.
     */
    fun initTableView() {
        binding.mTabLayout.setTabMode(TabLayout.MODE_FIXED)
        binding.mTabLayout.removeAllTabs()
        binding.mTabLayout.addTab(binding.mTabLayout.newTab().setText(resources.getString(R.string.all)).setTag("1"))
        binding.mTabLayout.addTab(binding.mTabLayout.newTab().setText(resources.getString(R.string.marrow)).setTag("2"))
        binding.mTabLayout.addTab(binding.mTabLayout.newTab().setText(resources.getString(R.string.mine)).setTag("3"))
        titles.clear()
        titles.add(resources.getString(R.string.all))
        titles.add(resources.getString(R.string.marrow))
        titles.add(resources.getString(R.string.mine))
        // Each bundle's mlettertype matches its page position (0, 1, 2), and each carries the same
        // mCircleId, which must already be read by initView.
        fragments = ArrayList<Fragment>()
        val bundle = Bundle()
        bundle.putInt("mlettertype", 0)
        bundle.putString("CircleId", mCircleId)
        val bundle2 = Bundle()
        bundle2.putInt("mlettertype", 1)
        bundle2.putString("CircleId", mCircleId)
        val bundle3 = Bundle()
        bundle3.putInt("mlettertype", 2)
        bundle3.putString("CircleId", mCircleId)
        fragments!!.add(CircleGroupFragment.newInstance(bundle))
        fragments!!.add(CircleGroupFragment.newInstance(bundle2))
        fragments!!.add(CircleGroupFragment.newInstance(bundle3))
        mPageAdapter = MyPagerAdapter(supportFragmentManager, fragments, titles.toMutableList())
        binding.mViewPager.setAdapter(mPageAdapter)
        binding.mTabLayout.setupWithViewPager(binding.mViewPager)
        binding.mViewPager.setCurrentItem(0)
    }

    /**
     * Takes the circle id from the "text" extra, using "" when it is missing, and routes the
     * search icon, add-letter button and fetal panel clicks to onClick.
     */
    fun initView() {
        val thisintend = getIntent()
        mCircleId = thisintend?.getStringExtra("text") ?: ""
        setCommonBackListener(binding.titleLayout.leftImage)
        binding.titleLayout.tvTitle.setText("")
        Log.e(TAG, "mCircleId = $mCircleId")
        binding.titleLayout.rightImage.setVisibility(View.VISIBLE)
        binding.titleLayout.rightImage.setOnClickListener(this)
        binding.ibAddLetter.setOnClickListener(this)
        binding.fetalLinHome.setOnClickListener(this)
        stateflag = ConfigCache.getObject("key_babe_state") as String?
        // 缓存中没有时从 SharedPreferences 读取
        if(TextUtils.isEmpty(stateflag))stateflag = SharedPrefUtils.getPrefs().getString("key_babe_state", "")
    }

    /**
     * Bound to the main looper, so messages that myClickReceiver posts update views on the UI
     * thread: 1 sets the count, 2 shows the panel with time and count, 3 hides it, 4 shows a
     * toast.
     */
    internal var mhandler: Handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Any message is ignored for these two state values, so the panel keeps whatever it
            // last showed.
            if (TextUtils.equals("2", stateflag) || TextUtils.equals("3", stateflag)) return
            when (msg.what) {
                1 -> {
                    binding.fetalClickTimes.text = msg.arg2.toString()
                }
                2 -> {
                    if (binding.fetalLinHome.visibility == View.GONE) {
                        binding.fetalLinHome.visibility = View.VISIBLE
                    }
                    //计时更新
                    val bundleserving = msg.data
                    val acceptTimes = bundleserving.getInt("acceptTimes")
                    val LeftTime = bundleserving.getInt("Residualtime")
                    // Formats Residualtime seconds as zero-padded mm:ss; for example 125 gives
                    // 125/60 = 2 shown as "02" and 125%60 = 5 shown as "05", so "02:05", while 600
                    // gives "10:00".
                    binding.tvLeftTime.text = "${if (LeftTime / 60 > 9) (LeftTime / 60) else ("0" + (LeftTime / 60))}:${if (LeftTime % 60 > 9) (LeftTime % 60) else ("0" + (LeftTime % 60))}"
                    binding.fetalClickTimes.text = "$acceptTimes"
                }
                3
                -> if (binding.fetalLinHome.visibility == View.VISIBLE) {

                    binding.fetalLinHome.visibility = View.GONE
                }
                4 -> {
                    showToast("记录完成")
                }
            }
        }

    }

    /**
     * Dispatches by comparing the clicked view against the bound views; clicks from any other view
     * do nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.titleLayout.rightImage -> {
                startActivity(Intent(this, GroupHotWordsSearchActivity::class.java))
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
            }
            // Marking isAddLetter makes later resumes refresh the current tab after the letter
            // screen closes.
            binding.ibAddLetter -> {
                currentFragment = getCurrentFragment()
                if (currentFragment != null) {
                    isAddLetter = true
                    currentFragment!!.addLetter()
                }
            }
            binding.fetalLinHome -> {
                // Sends the "click_action" action to FetalQuickenService2 through
                // CommonUtil.GoogleStartService.
                val serviceIntent_Click = Intent(this, FetalQuickenService2::class.java)
                serviceIntent_Click.action = "click_action" //点击响应
                CommonUtil.GoogleStartService(this, serviceIntent_Click)
            }
        }
    }

    /**
     * The receiver is registered here and unregistered in onPause, so it only runs while the
     * activity is in the foreground, and each register call is paired with an unregister call.
     */
    override fun onResume() {
        super.onResume()
        registerLocalReceiver(myClickReceiver)
        if (openTimes > 1 || isAddLetter) {
            getCurrentFragment().onRefresh()
        }
        openTimes++
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        unregisterLocalReceiver(myClickReceiver)
    }

    fun registerLocalReceiver(mReceiver: BroadcastReceiver) {
        // Listens for the four service actions that onReceive maps to handler codes 1 to 4.
        val filter = IntentFilter("service_running_action")
        filter.addAction("service_click_callback_action")
        filter.addAction("service_stop_callback_action")
        filter.addAction("service_save_success_action")
        // From Android 13, registering with RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
        // from reaching this receiver; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED)
        else this.registerReceiver(mReceiver, filter)
    }

    fun unregisterLocalReceiver(broadcastReceiver: BroadcastReceiver) {
        unregisterReceiver(broadcastReceiver)
    }

    /**
     * Copies each recognised broadcast into a Message for mhandler, so every view update happens
     * there rather than here.
     */
    private val myClickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent?
        ) {

            if (intent != null) {
                val action = intent.action
                if (TextUtils.equals(action, "service_click_callback_action")) {
                    val mbundle = intent.extras
                    // clickTimes goes into arg1, but handler case 1 shows only arg2, which holds
                    // acceptTimes.
                    val Residualtime = mbundle!!.getInt("clickTimes")
                    val acceptTimes = mbundle.getInt("acceptTimes")
                    val mmsg = Message.obtain()
                    mmsg.what = 1
                    mmsg.arg1 = Residualtime
                    mmsg.arg2 = acceptTimes
                    mhandler.sendMessage(mmsg)
                } else if (TextUtils.equals(action, "service_running_action")) {
                    val bundleserving = intent.extras
                    val mmsg = Message.obtain()
                    mmsg.what = 2
                    // The whole extras bundle is forwarded, and handler case 2 reads acceptTimes
                    // and Residualtime from it.
                    mmsg.data = bundleserving
                    mhandler.sendMessage(mmsg)
                } else if (TextUtils.equals(action, "service_stop_callback_action")) {
                    val mmsg = Message.obtain()
                    mmsg.what = 3
                    mhandler.sendMessage(mmsg)
                } else if (TextUtils.equals(action, "service_save_success_action")) {
                    val map = intent.extras
                    val mmsgsave = Message.obtain()
                    mmsgsave.what = 4
                    // The extras are attached, but handler case 4 only shows a fixed toast.
                    mmsgsave.data = map
                    mhandler.sendMessage(mmsgsave)
                }
            }
        }
    }

}
