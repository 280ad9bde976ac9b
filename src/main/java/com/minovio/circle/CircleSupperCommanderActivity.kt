package com.minovio.circle

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ActivityCircleGroupBinding
import com.velraria.adapter.MyPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.minovio.health.R
import com.minovio.health.activity.BaseActivity

/**
 * Reuses the circle group layout with a single CircleCommanderFragment page. The tab strip,
 * search, add button and fetal panel are hidden.
 */
class CircleSupperCommanderActivity : BaseActivity() {
    private var fragments: MutableList<Fragment>? = null
    private val titles = ArrayList<String>()
    var mPageAdapter: MyPagerAdapter? = null
    lateinit var binding: ActivityCircleGroupBinding
    private var currentFragment: CircleCommanderFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBar(Color.WHITE)
        // initView can run before initTableView because the edit listener reads currentFragment
        // only when clicked, after it has been set.
        initView()
        initTableView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }
    private fun getCurrentFragment(): CircleCommanderFragment {
        // The only page is a CircleCommanderFragment, so the cast holds after initTableView.
        return mPageAdapter?.getItem(binding.viewPager.currentItem) as CircleCommanderFragment
    }
    fun initTableView() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        binding.tabLayout.removeAllTabs()
        titles.clear()
        titles.add(resources.getString(R.string.letter))
        fragments =  ArrayList<Fragment>()
        var bundle = Bundle();
        bundle.putInt("mlettertype",0);
        val commanderFragment =  CircleCommanderFragment.newInstance(bundle)
        fragments?.add(commanderFragment)
        mPageAdapter = MyPagerAdapter(supportFragmentManager, fragments, titles.toMutableList())
        binding.viewPager.setAdapter(mPageAdapter)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.setCurrentItem(0)
        binding.tabLayout?.visibility = View.GONE
        // Kept so the title edit button can forward clicks to this page.
        currentFragment = commanderFragment
    }

    fun initView() {
        setCommonBackListener(binding.titleLayout.backButton)
        binding.titleLayout.editButton.setText("编辑")
        binding.titleLayout.editButton.visibility = View.VISIBLE
        binding.titleLayout.titleText.visibility = View.VISIBLE
        binding.titleLayout.titleText.text = "审核"
        binding.titleLayout.searchButton.visibility = View.GONE
        binding.addLetterButton.visibility = View.GONE
        binding.fetalLinHome.visibility = View.GONE
        binding.titleLayout.editButton.setOnClickListener {
            currentFragment?.editBtnClick(binding.titleLayout.editButton)
        }
    }
}
