package com.minovio.health.activity;

import android.os.Build;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.minovio.health.AppConstants;
import com.minovio.health.fragment.MCNoticeFragment;
import com.minovio.health.fragment.MCSessionFragment;

import app.binding.MessageCenterBinding;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Message center: the notice list and the consultation sessions (group chats among them), one at
 * a time in the content frame. The extra AppConstants.KEY_MESSAGE_TAB picks the starting tab:
 * 3 opens the sessions, any other value the notices. HomeFragment also passes "mobile" and "pwd",
 * which MCSessionFragment reads from the stored preferences itself.
 */
public class MessageCenterActivity extends BaseMvpActivity<BasePresenter, MessageCenterBinding> {

    /** Tab index of the sessions page in KEY_MESSAGE_TAB. */
    private static final int TAB_SESSION = 3;

    private Fragment noticeFragment;
    private Fragment sessionFragment;

    @Override
    public MessageCenterBinding initViewBinding() {
        return MessageCenterBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initWeight() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(-1);
        }
        mViewBinding.backImage.setOnClickListener(v -> finish());
        mViewBinding.noticeLayout.setOnClickListener(v -> showNotices());
        mViewBinding.sessionLayout.setOnClickListener(v -> showSessions());
        if (getIntent().getIntExtra(AppConstants.KEY_MESSAGE_TAB, 0) == TAB_SESSION) {
            showSessions();
        } else {
            showNotices();
        }
    }

    private void showNotices() {
        if (noticeFragment == null) {
            noticeFragment = new MCNoticeFragment();
        }
        show(noticeFragment);
        mViewBinding.noticeText.setSelected(true);
        mViewBinding.sessionText.setSelected(false);
    }

    private void showSessions() {
        if (sessionFragment == null) {
            sessionFragment = new MCSessionFragment();
        }
        show(sessionFragment);
        mViewBinding.noticeText.setSelected(false);
        mViewBinding.sessionText.setSelected(true);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(mViewBinding.messageCenterContent.getId(), fragment)
                .commitAllowingStateLoss();
    }
}
