/*
 * Fragment on the simple list layout that shows only its empty-view text and two bottom buttons
 * for edit mode. editBtnClick switches edit mode on and off, showing or hiding both buttons.
 * onStop always turns edit mode off, so the fragment never returns from the background with the
 * buttons showing.
 */
package com.minovio.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SimpleListBinding
import com.minovio.health.fragment.BaseMvpFragment
import com.minovio.health.ui.basemvp.BasePresenter

class LetterCommanderFragment : BaseMvpFragment<BasePresenter>() {
    lateinit var binding : SimpleListBinding
    /**
     * Tracks whether the bottom buttons are showing; editBtnClick flips it and onStop resets it to
     * false.
     */
    private var isEdit = false
    override fun initDataBind(inflater: LayoutInflater, container: ViewGroup): View {
        binding = SimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initWeight(view: View?) {
        binding.emptyView.emptyTv.visibility = View.VISIBLE
    }

    /**
     * Checks the state before flipping it: the first call shows both buttons and sets isEdit true,
     * the second hides them and sets it back to false.
     */
    override fun editBtnClick(btn: View?) {
        super.editBtnClick(btn)
        if (!isEdit) {
            binding.bottomBtn1.visibility = View.VISIBLE
            binding.bottomBtn2.visibility = View.VISIBLE
        } else {
            binding.bottomBtn1.visibility = View.GONE
            binding.bottomBtn2.visibility = View.GONE
        }
        isEdit = !isEdit
    }

    override fun onStop() {
        super.onStop()
        // Resetting isEdit and the buttons together keeps them in step, so the next editBtnClick
        // shows the buttons again.
        isEdit = false
        binding.bottomBtn1.visibility = View.GONE
        binding.bottomBtn2.visibility = View.GONE
    }

    companion object {
    }
}
