/*
 * Reuses the circle group layout as a single-page review screen titled 审核. Its pager holds one
 * CircleCommanderFragment built with mlettertype 0. The tab strip, search icon, add-letter button
 * and fetal panel are all hidden. The title's save button is relabelled 编辑, and its clicks go to
 * the fragment's editBtnClick, so the fragment decides what edit mode does.
 */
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

class CircleSupperCommanderActivity : BaseActivity() {
    private var fragments: MutableList<Fragment>? = null
    private val titles = ArrayList<String>()
    var mPageAdapter: MyPagerAdapter? = null
    lateinit var binding: ActivityCircleGroupBinding
    /**
     * Set at the end of initTableView; the save button listener reads it through a safe call, so a
     * null value simply makes the click do nothing.
     */
    private var currentFragment: CircleCommanderFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBar(Color.WHITE)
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
        return mPageAdapter?.getItem(binding.mViewPager.currentItem) as CircleCommanderFragment
    }
    fun initTableView() {
        binding.mTabLayout.setTabMode(TabLayout.MODE_FIXED)
        binding.mTabLayout.removeAllTabs()
        titles.clear()
        titles.add(resources.getString(R.string.letter))
        fragments =  ArrayList<Fragment>()
        // mlettertype 0 is the only type this screen passes to its fragment.
        var bundle = Bundle();
        bundle.putInt("mlettertype",0);
        val commanderFragment =  CircleCommanderFragment.newInstance(bundle)
        fragments?.add(commanderFragment)
        mPageAdapter = MyPagerAdapter(supportFragmentManager, fragments, titles.toMutableList())
        binding.mViewPager.setAdapter(mPageAdapter)
        binding.mTabLayout.setupWithViewPager(binding.mViewPager)
        binding.mViewPager.setCurrentItem(0)
        // Hidden because the pager has only one page, whose title comes from R.string.letter.
        binding.mTabLayout?.visibility = View.GONE
        currentFragment = commanderFragment
    }

    fun initView() {
        setCommonBackListener(binding.titleLayout.leftImage)
        binding.titleLayout.btSave.setText("编辑")
        binding.titleLayout.btSave.visibility = View.VISIBLE
        binding.titleLayout.tvTitle.visibility = View.VISIBLE
        binding.titleLayout.tvTitle.text = "审核"
        binding.titleLayout.rightImage.visibility = View.GONE
        binding.ibAddLetter.visibility = View.GONE
        binding.fetalLinHome.visibility = View.GONE
        // The listener is attached in initView before initTableView has built the fragment, so it
        // must read currentFragment when the click happens rather than capture it here.
        binding.titleLayout.btSave.setOnClickListener {
            currentFragment?.editBtnClick(binding.titleLayout.btSave)
        }
    }
}
