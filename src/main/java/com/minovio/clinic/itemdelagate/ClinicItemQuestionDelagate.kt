/*
 * Binds one free-clinic question row in a list and drives playback of its voice answer. convert
 * fills the text, age label, avatar, up to three thumbnails, reply state and like count from the
 * bean. It then wires click handlers that forward to the ItemActionListener or to the expand and
 * collapse listeners. A voice bubble click passes a storage permission check into
 * changeBubbleState, which plays a cached file from the app's music Download folder or fetches it
 * with DownLoadFile. Every row bound by one delegate shares mMediaHelper and selectBubble, so one
 * bubble at a time is tracked as playing, and mMediaDuration reports its progress.
 */
package com.minovio.clinic.itemdelagate

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import download.DownloadListener
import com.minovio.clinic.clinicbean.ClinicQuestionBean
import com.minovio.health.R
import com.minovio.health.mInterface.ItemActionListener
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ImageLoadHelper
import com.minovio.health.utils.MediaHelper
import com.minovio.health.utils.SharedPrefUtils
import com.minovio.health.widget.BubbleRightView
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder
import compat.PermissionCompat
import java.io.File
import java.util.ArrayList
import net.zendezo.HttpResponse2
import network.ApiUrls
import network.HttpUtil

/**
 * mContext serves toasts, image loading, preferences and the external files directory; mediaHelper
 * may be null, in which case a MediaHelper is created on the first bubble click or the first
 * finished download.
 */
class ClinicItemQuestionDelagate(var mContext: Context, private val listener: ItemActionListener<ClinicQuestionBean>?,
                                 val isShowShare:Boolean, mediaHelper: MediaHelper?) : ItemViewDelegate<ClinicQuestionBean> {

    /**
     * Shared by every row this delegate binds; it is replaced only when it is null.
     */
    private var mMediaHelper: MediaHelper? = null
    /**
     * Bubble of the row whose audio was last started, paused or resumed; progress and completion
     * callbacks update this one view, and a click on another bubble first stops playback and
     * resets it.
     */
    private var selectBubble: BubbleRightView? = null
    /**
     * Passed as the prepared callback to every play call, so playback begins only once the player
     * has prepared the file.
     */
    var mDurationGetter =
        MediaPlayer.OnPreparedListener {
            mMediaHelper?.start()
        }

    init {
        mMediaHelper = mediaHelper
    }


    override fun getItemViewLayoutId(): Int {
        return R.layout.item_layout_freeclinic
    }

    /**
     * Always true, so this delegate takes every item in the adapter whatever its position.
     */
    override fun isForViewType(item: ClinicQuestionBean?, position: Int): Boolean {
        return true
    }

    override fun convert(holder: NormalViewHolder?, bean: ClinicQuestionBean?, position: Int) {
        // getSubString cuts the question to fit two lines of the content view; the full text is
        // shown only through ExpandClickListener.
        holder?.setText(R.id.item_content, CommonUtil.getSubString(holder.getView(R.id.item_content) as TextView?, bean?.getQuestionText(), 2))
        holder?.setText(R.id.item_name, bean?.getMotherName())
        // The age string picks the info label: a colon form is read as years:months:days, a form
        // with the week character is shown as is, and an empty value, the preparing-for-pregnancy
        // text or any other value each get a label of their own.
        if (bean != null && bean.getGestationalAge() != null) {
            if (bean.getGestationalAge().contains(":")) {
                val list = bean.getGestationalAge().split(":")
                // Example: "0:0:12" shows 12 days, "0:4:3" shows 4 months 3 days, and "2:5:9"
                // shows 2 years 5 months, dropping the days.
                if (list.size == 3) {
                    try {
                        if ("0" == list[0] && "0" == list[1] && "0" == list[2]) {
                            holder?.setText(R.id.item_info,"宝宝刚出生")
                        } else if ("0" == list[0] && "0" == list[1]) {
                            holder?.setText(R.id.item_info,"宝宝 " + list[2] + "天")
                        } else if ("0" == list[0]) {
                            holder?.setText(R.id.item_info,"宝宝 " + list[1] + "月" + list[2] + "天")
                        }else if ("0" != list[0]) {
                            holder?.setText(R.id.item_info,"宝宝 " + list[0] + "岁" + list[1] + "月")
                        } else {
                            holder?.setText(R.id.item_info,"")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        holder?.setText(R.id.item_info,"宝宝刚出生")
                    }

                } else {
                    // A colon form that does not split into exactly three parts is shown raw.
                    holder?.setText(R.id.item_info,bean?.getGestationalAge())
                }
            } else {
                if (bean.getGestationalAge().contains("周")) {
                    holder?.setText(R.id.item_info,bean?.getGestationalAge())
                } else {
                    if (TextUtils.isEmpty(bean?.getGestationalAge()) || TextUtils.equals(bean?.getGestationalAge(), "备孕中")) {
                        holder?.setText(R.id.item_info,"备孕中")
                    } else {
                        // A bare value is taken as pregnancy weeks, e.g. "20" is wrapped as 孕20周.
                        holder?.setText(R.id.item_info,"孕" + bean?.getGestationalAge() + "周")
                    }
                }
            }
        } else {
            // A null bean or a null age clears the label.
            holder?.setText(R.id.item_info,"")
        }

        // The question is truncated a second time only to compare lengths: when the two-line cut
        // keeps every character the more button is hidden, otherwise it is shown, including when
        // the bean or its text is null.
        var textView = holder?.getView(R.id.item_content) as TextView?
        var length = CommonUtil.getSubString(textView, bean?.getQuestionText(), 2).length
        var questionText = bean?.getQuestionText()
        if (bean != null  && questionText != null && length == questionText.length) {
            holder?.setVisible(R.id.questionMore,false)
        } else {
            holder?.setVisible(R.id.questionMore,true)
        }
        // Both dates arrive as yyyy-MM-dd HH:mm:ss and are shown without seconds.
        holder?.setText(R.id.item_create_time,CommonUtil.ExchangeTimeformat(bean?.getCreateDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"))
        // Avatar URLs that already start with http are loaded directly; others are joined to
        // ApiUrls.baseUrl, and a missing avatar loads only the default head drawable.
        if (bean != null && bean.motherAvatarFile != null && !TextUtils.isEmpty(bean.motherAvatarFile.miniImageUrl)) {
            if (bean.motherAvatarFile.miniImageUrl.startsWith("http")) {
                ImageLoadHelper.loadImage(mContext, bean.motherAvatarFile.miniImageUrl, R.drawable.default_mother_head, holder?.getView(R.id.item_icon) as ImageView?)
            } else {
                ImageLoadHelper.loadImage(mContext, ApiUrls.baseUrl + bean.motherAvatarFile.miniImageUrl, R.drawable.default_mother_head, holder?.getView(R.id.item_icon) as ImageView?)
            }
        } else {
            ImageLoadHelper.loadImage(mContext, null, R.drawable.default_mother_head, holder?.getView(R.id.item_icon) as ImageView?)
        }
        // All three thumbnail slots are hidden first, then one is revealed per image for the first
        // three images; any further images get no slot but are still added to tempPaths.
        if (bean != null && bean.getListImageFile() != null && bean.getListImageFile().size > 0) {
            (holder?.getView(R.id.imageOne) as ImageView?)?.setVisibility(View.INVISIBLE)
            (holder?.getView(R.id.imageTwo) as ImageView?)?.setVisibility(View.INVISIBLE)
            (holder?.getView(R.id.imageThree) as ImageView?)?.setVisibility(View.INVISIBLE)
            // Full-size URLs of every image, in order; each click listener holds this same list,
            // so by the time a thumbnail is tapped it holds every entry and index i opens the
            // browser at that image.
            val tempPaths = ArrayList<String>()
            val size = bean.getListImageFile().size
            // Thumbnails load miniImageUrl through thumbUrl, while the browser gets baseUrl plus
            // webAddr.
            for (i in 0 until size) {
                tempPaths.add(ApiUrls.baseUrl + bean.getListImageFile().get(i).webAddr)
                when (i) {
                    0 -> {
                        holder?.setVisible(R.id.imageOne,true)
                        ImageLoadHelper.loadThumbnail(mContext, ImageLoadHelper.thumbUrl(bean.getListImageFile().get(i).miniImageUrl), holder?.getView(R.id.imageOne) as ImageView?, 5)
                        holder?.setOnClickListener(R.id.imageOne,object : View.OnClickListener {
                            override fun onClick(v: View) {
                                //放大显示图片
                                CommonUtil.imageBrower(mContext, i, tempPaths)
                            }
                        })
                    }
                    1 -> {
                        holder?.setVisible(R.id.imageTwo,true)
                        ImageLoadHelper.loadThumbnail(mContext, ImageLoadHelper.thumbUrl(bean.getListImageFile().get(i).miniImageUrl), holder?.getView(R.id.imageTwo) as ImageView?, 5)
                        holder?.setOnClickListener(R.id.imageTwo,object : View.OnClickListener {
                            override fun onClick(v: View) {
                                //放大显示图片
                                CommonUtil.imageBrower(mContext, i, tempPaths)
                            }
                        })
                    }

                    2 -> {
                        holder?.setVisible(R.id.imageThree,true)
                        ImageLoadHelper.loadThumbnail(mContext, ImageLoadHelper.thumbUrl(bean.getListImageFile().get(i).miniImageUrl), holder?.getView(R.id.imageThree) as ImageView?, 5)
                        holder?.setOnClickListener(R.id.imageThree,object : View.OnClickListener {
                            override fun onClick(v: View) {
                                //放大显示图片
                                CommonUtil.imageBrower(mContext, i, tempPaths)
                            }
                        })
                    }
                }
            }
        } else {
            holder?.setVisible(R.id.imageOne,false)
            holder?.setVisible(R.id.imageTwo,false)
            holder?.setVisible(R.id.imageThree,false)
        }
        // State "1" is a replied question: the answer block and its time are shown and sharing is
        // hidden.
        if (bean != null && bean.getState() == "1") {//表示已回复
            holder?.setVisible(R.id.shareLayout,false)
            holder?.setVisible(R.id.item_result,true)
            holder?.setText(R.id.item_answer_time,CommonUtil.ExchangeTimeformat(bean.getReplyDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"))
            // Under 60 the label is the value followed by two quote marks, e.g. 45 gives 45'';
            // from 60 up it is split by 60, e.g. 75 gives 1'15''.
            if (bean.getVoiceDuration() != null && bean.voiceFile != null) {
                var showStr = ""
                if (bean.getVoiceDuration().toInt() < 60) {
                    showStr = (bean.getVoiceDuration().toInt() % 60).toString() + "''"
                } else {
                    showStr = (bean.getVoiceDuration().toInt() / 60).toString()+"'"+ (bean.getVoiceDuration().toInt() % 60).toString() + "''"
                }
                (holder?.getView(R.id.mbubble) as BubbleRightView?)?.setShowStr( showStr)
                // The answer is playable when the bean marks voice access or the question belongs
                // to the motherId stored in shared preferences; otherwise the bubble shows the
                // not-paid state with a share label, and a click on it reaches listener.operate.
                if (bean.isVoice() == true || TextUtils.equals(bean.getMotherId(), SharedPrefUtils.get(mContext, "motherId", "").toString())) {
                    (holder?.getView(R.id.mbubble) as BubbleRightView?)?.setState(BubbleRightView.PlayState.STATE_READY)
                } else {
                    (holder?.getView(R.id.mbubble) as BubbleRightView?)?.setState(BubbleRightView.PlayState.STATE_NOT_PAY)
                    (holder?.getView(R.id.mbubble) as BubbleRightView?)?.setNotPayStr("分享旁听")
                }
            } else {
                (holder?.getView(R.id.mbubble) as BubbleRightView?)?.setShowStr("")
                (holder?.getView(R.id.mbubble) as BubbleRightView?)?.setState(BubbleRightView.PlayState.STATE_READY)
            }
        } else {
            // Unreplied: the share row appears only for the poster's own question and only when
            // isShowShare is set.
            holder?.setVisible(R.id.item_result,false)
            if (TextUtils.equals(bean?.getMotherId(), SharedPrefUtils.get(mContext, "motherId", "").toString()) && isShowShare == true) {
                holder?.setVisible(R.id.shareLayout,true)
            } else {
                holder?.setVisible(R.id.shareLayout,false)
            }
        }

        // Likes: a red or gray icon by isLike, and counts from 1000 up are shown in thousands
        // rounded down, e.g. 2500 becomes 2k+.
        if (bean != null) {
            if (bean.isLike()) {
                holder?.setImageDrawable(R.id.item_boost, PermissionCompat.getDrawable(mContext,  R.drawable.praise_red))
            } else {
                holder?.setImageDrawable(R.id.item_boost, PermissionCompat.getDrawable(mContext,  R.drawable.praise_gray))
            }

            if (bean.getLikeNum() < 1000) {
                holder?.setText(R.id.item_boost_num,bean.getLikeNum().toString())
            } else {
                var boostNum = (bean.getLikeNum() / 1000).toInt()
                holder?.setText(R.id.item_boost_num,boostNum.toString() + "k+")
            }
        }

        // The like icon goes to operate2, the whole row to invoke and the share button to operate,
        // each with the bound position.
        holder?.setOnClickListener(R.id.item_boost, object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.operate2(bean, position)
            }
        })


        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.invoke(bean, position)
            }
        })


        holder?.setOnClickListener(R.id.share_btn, object : View.OnClickListener {
            override fun onClick(v: View) {

                listener?.operate(bean, position)
            }
        })

        // Both listeners keep this bean and holder; they change the content text and swap which of
        // the more and less buttons is visible.
        holder?.setOnClickListener(R.id.questionMore,ExpandClickListener(bean,holder))
        holder?.setOnClickListener(R.id.questionLease,CollapseClickListener(bean,holder))

        (holder?.getView(R.id.mbubble) as BubbleRightView?)?.setOnClickListener(object : BubbleRightView.OnStateClickListener {
            // Each click first stops playback and resets the previously selected bubble if it is a
            // different view, or creates the shared MediaHelper if none exists yet.
            override fun onStateClick(state: BubbleRightView.PlayState) {
                if(mMediaHelper != null) {
                    if (selectBubble != null && selectBubble != holder?.getView(R.id.mbubble) as BubbleRightView) {
                        mMediaHelper?.stop()
                        selectBubble?.setState(BubbleRightView.PlayState.STATE_READY)
                        selectBubble?.setmProgress(0f)
                    }
                } else {
                    mMediaHelper = MediaHelper()
                }
                // A not-paid click does not take over selectBubble; any other click makes this
                // bubble the selected one and tags it with its audio address.
                if (state != BubbleRightView.PlayState.STATE_NOT_PAY) {
                    selectBubble = holder?.getView(R.id.mbubble) as BubbleRightView
                    selectBubble?.setTag(bean?.voiceFile?.webAddr)
                }
                // Above API level S_V2 only read access is checked; on older levels both read and
                // write must be granted. Without them the click ends here with no message.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    if(PermissionCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){
                        changeBubbleState(state,holder, bean, position)
                    }
                } else {
                    if(PermissionCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED &&
                        PermissionCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED
                        ){
                        changeBubbleState(state,holder, bean, position)
                    }
                }
            }
        })
    }

    /**
     * Progress and completion callbacks passed to every play call; both act on selectBubble, not
     * on the row that started playback.
     */
    private val mMediaDuration = object : MediaHelper.MediaCallback {
        // At the end of playback the player is stopped and the bubble returns to ready, so the
        // next click goes through the ready branch again.
        override fun OnCompletionListener(mp: MediaPlayer) {
            if (selectBubble != null) {
                if (mMediaHelper != null) {
                    mMediaHelper?.stop()
                }
                selectBubble?.setState(BubbleRightView.PlayState.STATE_READY)
            }

        }

        override fun getCurrentPosition(mp: MediaPlayer, currentposition:Int, duration:Int) {
            if (selectBubble != null) {
                // Fraction of the audio played, e.g. 15000 of 60000 gives 0.25.
                var progress = currentposition.toFloat() / duration.toFloat()
                selectBubble?.setmProgress(progress)
                var dur = duration / 1000
            }
        }
    }
    /**
     * Acts on the state the bubble reported when clicked: ready looks up or downloads the audio,
     * playing pauses, paused resumes, complete replays and not-paid hands the item to
     * listener.operate.
     */
    private fun changeBubbleState(state:BubbleRightView.PlayState,holder: NormalViewHolder?, bean: ClinicQuestionBean?,position: Int) {
        when (state) {
            BubbleRightView.PlayState.STATE_READY -> if (bean != null && bean.voiceFile != null && !TextUtils.isEmpty(bean.voiceFile.webAddr)) {
                val webAddr = bean.voiceFile.webAddr
                // Addresses without a slash give no file name and end in a not-found toast, as
                // does a missing voice file.
                if (webAddr.contains("/")) {

                    // Audio is cached in the Download folder under the app-specific music
                    // directory, the same folder DownLoadFile writes to, so a second play needs no
                    // request.
                    var file = File(mContext?.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Download")

                    //尝试创建放音频的文件夹
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // The name keeps the leading slash from lastIndexOf, e.g. audio/q/a.amr gives
                    // /a.amr.
                    var fileName = bean.voiceFile.webAddr.substring(bean.voiceFile.webAddr.lastIndexOf("/"))

                    val file2 = File(
                        file,
                        fileName
                    )
                    if (file2.exists()) {
                        // Before a cached play or a download starts, the listener is told with
                        // position -100 rather than the row position.
                        listener?.invoke(bean, -100)
                        selectBubble?.setState(BubbleRightView.PlayState.STATE_PLAYYING)
                        mMediaHelper?.play(file2.absolutePath, mDurationGetter ,mMediaDuration)
                        return
                    }

                    listener?.invoke(bean, -100)
                    // The bubble passed here gets the download progress and then plays when the
                    // file arrives.
                    DownLoadFile(bean.voiceFile.webAddr,  fileName,holder?.getView(R.id.mbubble) as BubbleRightView,position)
                } else {
                    Toast.makeText(mContext, "未找到音频文件", Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(mContext, "未找到音频文件", Toast.LENGTH_LONG).show()
            }
            BubbleRightView.PlayState.STATE_PLAYYING -> {
                mMediaHelper?.pause()
                selectBubble?.setState(BubbleRightView.PlayState.STATE_PAUSE)
            }
            BubbleRightView.PlayState.STATE_PAUSE -> {
                mMediaHelper?.resume()
                selectBubble?.setState(BubbleRightView.PlayState.STATE_PLAYYING)
            }
            BubbleRightView.PlayState.STATE_COMPLETE -> {
                // Replays the cached file, or downloads it again if it is no longer in the folder.
                val fileName = bean?.voiceFile?.webAddr?.substring(bean.voiceFile.webAddr.lastIndexOf("/"))
                var file = File(mContext?.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Download")

                //尝试创建放音频的文件夹
                if (!file.exists()) {
                    file.mkdirs()
                }
                val file2 = File(file, fileName)
                if (file2.exists()) {
                    listener?.invoke(bean, -100)
                    selectBubble?.setState(BubbleRightView.PlayState.STATE_PLAYYING)
                    mMediaHelper?.play(file2.absolutePath, mDurationGetter ,mMediaDuration)
                    return
                }
                DownLoadFile(bean?.voiceFile?.webAddr!!,   bean.voiceFile.webAddr.substring(bean.voiceFile.webAddr.lastIndexOf("/")),holder?.getView(R.id.mbubble) as BubbleRightView,position)
            }
            BubbleRightView.PlayState.STATE_NOT_PAY -> listener?.operate(bean, position)
            else -> {}
        }
    }

    //下载语音文件
    private fun DownLoadFile(url: String, fileName: String, bubble: BubbleRightView, position: Int) {
        // 文件的保存路径
        val file = File(mContext?.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Download")

        // Downloads ApiUrls.baseUrl plus the relative address into the music Download folder under
        // fileName, using the row position as the request id.
        HttpUtil.sendRequest(
            ApiUrls.baseUrl +url,
            file.absolutePath,
            fileName,
            position,
            object : DownloadListener {
                // Each callback updates the bubble given to DownLoadFile, not selectBubble.
                override fun onStart(
                    id: Int,
                    resumable: Boolean,
                    offset: Long,
                    response: HttpResponse2?, totalSize: Long
                ) {
                    bubble.setState(BubbleRightView.PlayState.STATE_DOWN_LOADING)
                }

                override fun onProgress(id: Int, progress: Int, size: Long) {
                    // Progress arrives as a percent, e.g. 40 becomes 0.4 on the bubble.
                    bubble.setmProgress((progress / 100.0f).toFloat())
                }

                override fun onCancel(id: Int) {
                }

                // A failed download returns the bubble to ready with a toast, and initPermission
                // adds a second toast if storage access is missing.
                override fun onDownloadError(id: Int, exception: Exception) {
                    bubble.setState(BubbleRightView.PlayState.STATE_READY)
                    Toast.makeText(mContext, "音频文件下载失败", Toast.LENGTH_LONG).show()
                    initPermission()
                }

                // Plays the downloaded file at once, creating the shared MediaHelper if none
                // exists.
                override fun onFinish(id: Int, filePath: String) {
                    Log.d("DownLoadFile", "onFinish: " + filePath)

                    bubble.setState(BubbleRightView.PlayState.STATE_PLAYYING)
                    if (mMediaHelper == null) {
                        mMediaHelper = MediaHelper()
                    }
                    mMediaHelper?.play(filePath, mDurationGetter ,mMediaDuration)
                }
            }
        )
    }

    /**
     * Only reports missing read or write storage access with a toast; it does not request either.
     */
    private fun initPermission() {
        if(PermissionCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED
            || PermissionCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
            Toast.makeText(mContext, "没有下载权限", Toast.LENGTH_LONG).show()
        }
    }


}
