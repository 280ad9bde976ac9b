/*
 * Binds one clinic question item into a list row and plays the reply's voice clip from that row.
 * convert fills in the author, age label, question text with expand and collapse, up to three
 * blurred thumbnails, the reply time, the voice bubble and the like count, and wires each tap to
 * the ItemActionCallback. A tap on a voice bubble goes to handleVoiceState, which plays a cached
 * file or downloads it first through downloadVoice and VoiceDownloadListener. One AudioPlayer and
 * one currentBubble are shared by every row, so only the most recently tapped bubble follows
 * playback progress and completion.
 */
package app.clinic.question

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.minovio.clinic.clinicbean.ClinicQuestionBean
import com.minovio.health.R
import com.minovio.health.mInterface.ItemActionCallback
import com.minovio.health.utils.AudioPlayer
import com.minovio.health.utils.AudioPlayer.AudioPlayerCallback
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ImageUtils
import com.minovio.health.utils.SharedPrefUtils
import com.minovio.health.widget.BubbleRightView
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder
import download.DownloadListener
import net.zendezo.HttpResponse2
import network.ApiUrls
import network.HttpUtil
import java.io.File

/**
 * Adapter delegate for every question row; isForViewType accepts all items, so no other delegate
 * is consulted for this list.
 */
class FreeClinicQuestionDelegate : ItemViewDelegate<ClinicQuestionBean> {
    /**
     * Every row inflates the same layout, and all view ids used in convert must exist in it.
     */
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_layout_freeclinic
    }

    /**
     * Used for resources, toasts, permission checks, image loading and the app-specific download
     * directory.
     */
    val context: Context
    /**
     * Receives row events: handleItem for likes, invoke for row taps and voice playback starts,
     * and operate for share and not-paid taps. It may be null, in which case those taps do
     * nothing.
     */
    private val listener: ItemActionCallback<ClinicQuestionBean?>?
    private var mediaHelper: AudioPlayer? = null
    /**
     * When true, the share area is shown on unanswered questions posted by the stored motherId.
     */
    private val showShare: Boolean
    /**
     * The bubble whose clip is loaded in mediaHelper. Playback callbacks update only this view,
     * and a tap on a different bubble stops the player and resets this one.
     */
    private var currentBubble: BubbleRightView? = null
    /**
     * One completion and progress callback instance is passed to every play call, so it always
     * acts on whatever currentBubble is at that moment.
     */
    private val completionListener = VoicePlaybackListener()

    constructor(
        mContext: Context,
        listener: ItemActionCallback<ClinicQuestionBean?>?,
        isShowShare: Boolean,
        mediaHelper: AudioPlayer?
    ) {
        context = mContext
        this.listener = listener
        this.showShare = isShowShare
        this.mediaHelper = mediaHelper
    }

    /**
     * Accepts every item and position, including null.
     */
    override fun isForViewType(item: ClinicQuestionBean?, position: Int): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: NormalViewHolder?, item: ClinicQuestionBean?, position: Int) {
        // Sets the truncated question text first. The expand state below may replace it with the
        // full text.
        holder?.setText(R.id.item_content, CommonUtil.getSubString(holder.getView(R.id.item_content), item?.questionText, 2))
        holder?.setText(R.id.item_name, item?.motherName)
        // gestationalAge takes one of two forms. A colon-separated "years:months:days" value
        // becomes a baby age label. Any other value is a pregnancy week label or the
        // preparing-for-pregnancy label.
        if (item?.gestationalAge != null) {
            val value = item.gestationalAge
            if (value!!.contains(":")) {
                val list = value.split(":")
                // Only exactly three parts are interpreted. For example, "0:0:5" shows 5 days,
                // "0:3:12" shows 3 months 12 days, and "1:2:0" shows 1 year 2 months with days
                // dropped. A colon value with any other part count is shown as is.
                if (list.size == 3) {
                    try {
                        if ("0" == list[0] && "0" == list[1] && "0" == list[2]) {
                            holder?.setText(R.id.item_info, "宝宝刚出生")
                        } else if ("0" == list[0] && "0" == list[1]) {
                            val day = list[2]
                            holder?.setText(R.id.item_info, "宝宝 ${day}天")
                        } else if ("0" == list[0]) {
                            val month = list[1]
                            val day = list[2]
                            holder?.setText(R.id.item_info, "宝宝 ${month}月${day}天")
                        } else if ("0" != list[0]) {
                            val year = list[0]
                            val month = list[1]
                            holder?.setText(R.id.item_info, "宝宝 ${year}岁${month}月")
                        } else {
                            holder?.setText(R.id.item_info, "")
                        }
                    } catch (e: Exception) {
                        // If anything in the interpretation throws, the row falls back to the
                        // newborn label rather than leaving stale text from a recycled view.
                        e.printStackTrace()
                        holder?.setText(R.id.item_info, "宝宝刚出生")
                    }
                } else {
                    holder?.setText(R.id.item_info, item.gestationalAge)
                }
            } else {
                // Without a colon, a value that already contains "周" is shown unchanged. A bare
                // number such as "20" is wrapped into "孕20周". An empty value or "备孕中" shows "备孕中".
                if (value!!.contains("周")) {
                    holder?.setText(R.id.item_info, item.gestationalAge)
                } else {
                    if (!TextUtils.isEmpty(item.gestationalAge) && !TextUtils.equals(
                            item.gestationalAge, "备孕中"
                        )
                    ) {
                        holder?.setText(R.id.item_info, "孕" + item.gestationalAge + "周")
                    } else {
                        holder?.setText(R.id.item_info, "备孕中")
                    }
                }
            }
        } else {
            holder?.setText(R.id.item_info, "")
        }
        var showAll = false
        // showAll is true when getSubString returned the whole text, meaning the question fits
        // without truncation and neither toggle is needed.
        if (item != null&&item.questionText!=null&&CommonUtil.getSubString(holder?.getView(R.id.item_content), item.questionText, 2).length == item.questionText!!.length) {
            showAll = true
        }
        // isExpand is stored on the item, so an expanded row stays expanded when it is rebound
        // after scrolling.
        if (item?.isExpand == "1") {
            holder?.setText(R.id.item_content, item?.questionText)
            holder?.setVisible(R.id.questionMore, false)
            holder?.setVisible(R.id.questionLease, true)
        } else if (showAll) {
            holder?.setVisible(R.id.questionMore, false)
            holder?.setVisible(R.id.questionLease, false)
        } else {
            holder?.setVisible(R.id.questionMore, true)
            holder?.setVisible(R.id.questionLease, false)
        }
        // Reformats the creation time from seconds precision to minutes precision.
        holder?.setText(
            R.id.item_create_time, CommonUtil.ExchangeTimeformat(
                item?.createDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"
            )
        )
        if (item?.motherAvatarFile != null&&!TextUtils.isEmpty(item.motherAvatarFile!!.miniImageUrl)) {
            // Avatar paths that already start with "http" are used directly. Relative paths are
            // prefixed with ApiUrls.BASE_URL. A missing path shows the default head drawable.
            if (item.motherAvatarFile!!.miniImageUrl!!.startsWith("http"))
                ImageUtils.loadCirclePlaceholder(
                    context, item.motherAvatarFile!!.miniImageUrl,
                    R.drawable.default_mother_head, holder?.getView(R.id.item_icon)
                ) else
                    ImageUtils.loadCirclePlaceholder(
                        context, ApiUrls.BASE_URL + item.motherAvatarFile!!.miniImageUrl,
                        R.drawable.default_mother_head, holder?.getView(R.id.item_icon)
                    )
        } else {
            holder?.setImageDrawable(
                R.id.item_icon, ContextCompat.getDrawable(context, R.drawable.default_mother_head)
            )
        }
        // All three slots are hidden first, so a recycled row never keeps thumbnails from another
        // item. Only indices 0 to 2 get a slot, but every image's full URL goes into imageUrl.
        // Because each click lambda captures the same list, a tap opens the browser over all
        // images, starting at the tapped index.
        if (item?.listImageFile != null && item.listImageFile!!.size > 0) {
            val imageOne = holder?.getView<ImageView>(R.id.imageOne)
            imageOne?.visibility = View.INVISIBLE
            val imageTwo = holder?.getView<ImageView>(R.id.imageTwo)
            imageTwo?.visibility = View.INVISIBLE
            val imageThree = holder?.getView<ImageView>(R.id.imageThree)
            imageThree?.visibility = View.INVISIBLE
            val imageUrl = ArrayList<String>()
            for (i in item.listImageFile!!.indices) {
                imageUrl.add(ApiUrls.BASE_URL + item.listImageFile!![i].webAddr)
                when (i) {
                    0 -> {
                        holder?.setVisible(R.id.imageOne, true)
                        // The thumbnail uses miniImageUrl through ImageUtils.getFullUrl with blur
                        // radius 5. The browser list uses webAddr with ApiUrls.BASE_URL instead.
                        ImageUtils.loadBlur(
                            context, ImageUtils.getFullUrl(
                                item.listImageFile!![i].miniImageUrl
                            ), holder?.getView(R.id.imageOne), 5
                        )
                        holder?.setOnClickListener(
                            R.id.imageOne
                        ) { v: View? ->
                            CommonUtil.imageBrower(
                                context, i, imageUrl
                            )
                        }
                    }
                    1 -> {
                        holder?.setVisible(R.id.imageTwo, true)
                        ImageUtils.loadBlur(
                            context, ImageUtils.getFullUrl(
                                item.listImageFile!![i].miniImageUrl
                            ), holder?.getView(R.id.imageTwo), 5
                        )
                        holder?.setOnClickListener(
                            R.id.imageTwo
                        ) { v: View? ->
                            CommonUtil.imageBrower(
                                context, i, imageUrl
                            )
                        }
                    }
                    2 -> {
                        holder?.setVisible(R.id.imageThree, true)
                        ImageUtils.loadBlur(
                            context, ImageUtils.getFullUrl(
                                item.listImageFile!![i].miniImageUrl
                            ), holder?.getView(R.id.imageThree), 5
                        )
                        holder?.setOnClickListener(
                            R.id.imageThree
                        ) { v: View? ->
                            CommonUtil.imageBrower(
                                context, i, imageUrl
                            )
                        }
                    }
                }
            }
        } else {
            holder?.setVisible(R.id.imageOne, false)
            holder?.setVisible(R.id.imageTwo, false)
            holder?.setVisible(R.id.imageThree, false)
        }
        // When state is "1", the reply section is shown and the share area is hidden. Any other
        // state hides the reply section.
        if (item?.state == "1") {
            holder?.setVisible(R.id.shareLayout, false)
            holder?.setVisible(R.id.item_result, true)
            holder?.setText(
                R.id.item_answer_time, CommonUtil.ExchangeTimeformat(
                    item.replyDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"
                )
            )
            // The voice bubble is set up only when both the duration and the file are present.
            // Otherwise it keeps whatever state the recycled view had.
            if (item.voiceDuration != null && item.voiceFile != null) {
                // voiceDuration is read as seconds. For example, 42 shows "42''" and 75 becomes 1
                // minute 15 seconds, shown as "1'15''".
                val playTime = item.voiceDuration!!.toInt()
                var showTime = "${playTime % 60}''"
                if (playTime >= 60) {
                    val minutes = playTime / 60
                    val seconds = playTime % 60
                    showTime = "$minutes'${seconds}''"
                }
                holder?.getView<BubbleRightView>(R.id.mbubble)?.setShowStr(showTime)
                // The clip is playable when isVoice is set or the question belongs to the stored
                // motherId. Anyone else sees the not-paid state with the share label, and tapping
                // it goes to operate.
                if (item.isVoice || TextUtils.equals(
                        item.motherId, SharedPrefUtils.getValue(context, "motherId", "").toString()
                    )
                ) {
                    holder?.getView<BubbleRightView>(R.id.mbubble)
                        ?.setState(BubbleRightView.PlayState.STATE_READY)
                } else {
                    holder?.getView<BubbleRightView>(R.id.mbubble)
                        ?.setState(BubbleRightView.PlayState.STATE_NOT_PAY)
                    holder?.getView<BubbleRightView>(R.id.mbubble)?.setNotPayStr("分享旁听")
                }
            }
        } else {
            holder?.setVisible(R.id.item_result, false)
            // The share area appears only for the owner's own unanswered question, and only when
            // showShare is set.
            if (TextUtils.equals(
                    item?.motherId, SharedPrefUtils.getValue(context, "motherId", "").toString()
                ) && showShare
            ) {
                holder?.setVisible(R.id.shareLayout, true)
            } else {
                holder?.setVisible(R.id.shareLayout, false)
            }
        }
        if (item != null) {
            item.isLike
            if (item.isLike) {
                holder?.setImageDrawable(
                    R.id.item_boost, ContextCompat.getDrawable(context, R.drawable.praise_red)
                )
            } else {
                holder?.setImageDrawable(
                    R.id.item_boost, ContextCompat.getDrawable(context, R.drawable.praise_gray)
                )
            }
            // Counts below 1000 are shown as is. Larger counts are divided by 1000 with integer
            // division, so 2500 shows "2k+".
            if (item.likeNum!!.toLong() < 1000) {
                holder?.setText(R.id.item_boost_num, item.likeNum.toString())
            } else {
                val i = item.likeNum!!.toLong() / 1000
                holder?.setText(R.id.item_boost_num, i.toInt().toString() + "k+")
            }
        }
        // Click listeners are reattached on every bind, so each one captures the current item and
        // position of the recycled row.
        holder?.setOnClickListener(R.id.item_boost,
            View.OnClickListener { v: View? -> listener?.handleItem(item, position) })
        holder?.itemView?.setOnClickListener { v: View? -> listener?.invoke(item, position) }
        holder?.setOnClickListener(
            R.id.share_btn
        ) { v: View? -> listener?.operate(item, position) }
        holder?.setOnClickListener(R.id.questionMore) { v -> expandContent(item, holder, v) }
        holder?.setOnClickListener(R.id.questionLease) { v -> collapseContent(item, holder, v) }
        // The bubble reports the state it was in when tapped, and handleVoiceState decides the
        // action from that state.
        holder?.getView<BubbleRightView>(R.id.mbubble)
            ?.setOnClickListener { state: BubbleRightView.PlayState ->
                if (mediaHelper != null) {
                    // When a different bubble was playing, the shared player is stopped and that
                    // bubble is reset to ready with zero progress before this tap is handled. A
                    // tap on the same bubble keeps the player running, so pause and resume work.
                    if (currentBubble != null && currentBubble !== holder?.getView<BubbleRightView>(
                            R.id.mbubble
                        )
                    ) {
                        mediaHelper?.stop()
                        currentBubble?.state = BubbleRightView.PlayState.STATE_READY
                        currentBubble?.setmProgress(0f)
                    }
                } else {
                    mediaHelper = AudioPlayer()
                }
                // Not-paid taps do not take over currentBubble, so they leave the playing bubble's
                // progress tracking alone.
                if (state != BubbleRightView.PlayState.STATE_NOT_PAY) {
                    currentBubble = holder?.getView<BubbleRightView>(R.id.mbubble)
                    currentBubble?.tag = item?.voiceFile?.webAddr
                }
                // On SDK 33 and above no permission is checked. Below that, both read
                // and write must be granted. If the check fails, the tap does nothing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    handleVoiceState(state, holder, item, position)
                } else {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        handleVoiceState(state, holder, item, position)
                    }
                }
            }
    }

    /**
     * Setting isExpand back to "0" makes later binds show the truncated text as well.
     */
    private fun collapseContent(item: ClinicQuestionBean?, holder: NormalViewHolder, v: View) {
        item?.isExpand = "0"
        holder.setText(R.id.item_content,
            CommonUtil.getSubString(holder.getView(R.id.item_content),item?.questionText,2))
        holder.setVisible(R.id.questionMore, true)
        holder.setVisible(R.id.questionLease, false)
    }

   /**
    * Shows the no-permission toast only if either storage permission is missing. It is called
    * after a download error to suggest a cause.
    */
   private fun warnMissingStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(context, "没有下载权限", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Saves into the "Download" folder under the app's external music directory, the same folder
     * handleVoiceState checks for a cached copy, so later taps play the local file. The row
     * position is passed as the request id.
     */
    private fun downloadVoice(
        url: String,
        fileName: String,
        bubbleView: BubbleRightView,
        position: Int
    ) {
        val downloadPath = File(
            context.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
            "Download"
        )
        HttpUtil.sendRequest(
            ApiUrls.BASE_URL + url,
            downloadPath.absolutePath,
            fileName,
            position,
            VoiceDownloadListener(bubbleView)
        )

    }

    /**
     * Decides what a bubble tap does from the bubble's current state. Ready and complete states
     * play the cached file or download it. Playing and paused states toggle the shared player. The
     * not-paid state is handed to the listener.
     */
    private fun handleVoiceState(
        state: BubbleRightView.PlayState,
        holder: NormalViewHolder?,
        item: ClinicQuestionBean?,
        position: Int
    ) {
        when (state) {
            BubbleRightView.PlayState.STATE_READY -> {
                // A web address without "/" cannot yield a file name and is reported as missing
                // audio.
                if (item?.voiceFile != null && !TextUtils.isEmpty(item.voiceFile!!.webAddr)) {
                    if (item.voiceFile!!.webAddr!!.contains("/")) {
                        val filePath = File(
                            context.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
                            "Download"
                        )
                        if (!filePath.exists()) {
                            filePath.mkdirs()
                        }
                        // The substring keeps the leading slash, so "voice/a.mp3" gives "/a.mp3".
                        // File(parent, child) still places it inside the download folder.
                        val fileName = item.voiceFile!!.webAddr!!.substring(
                            item.voiceFile!!.webAddr!!.lastIndexOf("/")
                        )
                        val file = File(filePath, fileName)
                        if (file.exists()) {
                            // The listener is notified with position -100 instead of the row
                            // position before both playback and download.
                            listener?.invoke(item, -100)
                            // The bubble is marked playing before play is called. Progress then
                            // comes from onPreparedListener and completionListener.
                            currentBubble?.state = BubbleRightView.PlayState.STATE_PLAYYING
                            mediaHelper?.play(file.absolutePath,onPreparedListener,
                               completionListener)
                        } else {
                            listener?.invoke(item, -100)
                            val url = item.voiceFile!!.webAddr!!
                            val file1 = url.substring(item.voiceFile!!.webAddr!!.lastIndexOf("/"))
                            val view = holder?.getView<BubbleRightView>(R.id.mbubble)
                            // The bubble view is handed to the download listener, so download
                            // progress and the later play go to this row's view.
                            downloadVoice(url, file1, view!!, position)
                        }
                    } else {
                        Toast.makeText(context,
                            "未找到音频文件", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(context,
                        "未找到音频文件", Toast.LENGTH_LONG).show()
                }
            }

            BubbleRightView.PlayState.STATE_NOT_PAY -> {
                listener?.operate(item, position)
            }

            // Pausing and resuming act on the shared player and update only currentBubble, which
            // the tap handler already set to this bubble.
            BubbleRightView.PlayState.STATE_PLAYYING -> {
                mediaHelper?.pause()
                if (currentBubble == null) return
                currentBubble!!.state = BubbleRightView.PlayState.STATE_PAUSE
            }

            BubbleRightView.PlayState.STATE_PAUSE -> {
                mediaHelper?.resume()
                if (currentBubble == null) return
                currentBubble!!.state = BubbleRightView.PlayState.STATE_PLAYYING
            }

            // After completion, a tap replays the clip the same way as the ready state. Unlike the
            // ready branch, it does not check for "/", does not show a missing-file toast, and
            // notifies the listener only when the file is already cached.
            BubbleRightView.PlayState.STATE_COMPLETE -> {
                var fileName = item?.voiceFile?.webAddr
                if (fileName != null) {
                    fileName = fileName.substring(fileName.lastIndexOf("/"))
                }
                val filePath =
                    File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Download")
                if (!filePath.exists()) {
                    filePath.mkdirs()
                }
                val file = File(filePath, fileName!!)
                if (file.exists()) {
                    listener?.invoke(item, -100)
                    currentBubble?.state = BubbleRightView.PlayState.STATE_PLAYYING
                    mediaHelper?.play(file.absolutePath,onPreparedListener,
                        completionListener)
                } else {
                    val url = item?.voiceFile!!.webAddr!!
                    val fileName1 = url.substring(item?.voiceFile!!.webAddr!!.lastIndexOf("/"))
                    val view = holder?.getView<BubbleRightView>(R.id.mbubble)
                    if (view != null) {
                        downloadVoice(url, fileName1, view, position)
                    }
                }
            }

            else -> {}
        }
    }

    private fun expandContent(item: ClinicQuestionBean?, holder: NormalViewHolder, v: View) {
        item?.isExpand = "1"
        holder.setText(R.id.item_content, item?.questionText)
        holder.setVisible(R.id.questionMore, false)
        holder.setVisible(R.id.questionLease, true)
    }

    /**
     * Moves one bubble through downloading, progress and playing states while its clip downloads.
     */
    inner class VoiceDownloadListener(private val view: BubbleRightView) :
        DownloadListener {
        /**
         * The finished file plays straight away. The player is created here if no tap has created
         * it yet.
         */
        override fun onFinish(id: Int, filePath: String) {
            Log.d("DownLoadFile", "onFinish: $filePath")
            view.state = BubbleRightView.PlayState.STATE_PLAYYING
            if (mediaHelper == null) {
                this@FreeClinicQuestionDelegate.mediaHelper = AudioPlayer()
            }
            mediaHelper?.play(filePath, onPreparedListener, completionListener)
        }

        override fun onStart(
            id: Int,
            supportMultiThread: Boolean,
            fileExist: Long,
            response: HttpResponse2?,
            fileSize: Long
        ) {
            view.state = BubbleRightView.PlayState.STATE_DOWN_LOADING
        }

        /**
         * downloadPercent runs from 0 to 100 and the bubble takes a fraction, so 45 becomes 0.45.
         */
        override fun onProgress(id: Int, downloadPercent: Int, downloadBytes: Long) {
            val percent: Float = downloadPercent / 100f
            view.setmProgress(percent)
        }

        /**
         * The bubble returns to ready so the user can tap again. A missing storage permission then
         * gets its own toast.
         */
        override fun onDownloadError(id: Int, exception: Exception) {
            view.state = BubbleRightView.PlayState.STATE_READY
            Toast.makeText(context, "音频文件下载失败", Toast.LENGTH_LONG).show()
            warnMissingStoragePermission()
        }

        override fun onCancel(id: Int) {
        }
    }

    /**
     * Starts the player's progress timer once the clip is prepared, and that timer drives the
     * getCurrentPosition callbacks.
     */
    val onPreparedListener = MediaPlayer.OnPreparedListener {
        if (mediaHelper != null) {
            mediaHelper!!.startProgressTimer()
        }
    }


    /**
     * Routes playback callbacks from the shared player to whichever bubble is current.
     */
    inner class VoicePlaybackListener : AudioPlayerCallback {
        /**
         * At the end of the clip, the player is stopped and the bubble returns to ready, so the
         * next tap starts from the beginning.
         */
        override fun OnCompletionListener(mp: MediaPlayer) {
            if (currentBubble != null) {
                if (mediaHelper != null) {
                    mediaHelper?.stop()
                }
                currentBubble?.state = BubbleRightView.PlayState.STATE_READY
            }
        }

        /**
         * Progress is the played fraction of the clip. For example, 15000 ms of 60000 ms sets
         * 0.25.
         */
        override fun getCurrentPosition(mp: MediaPlayer, currentPosition: Int, duration: Int) {
            if (currentBubble != null) {
                val percent = currentPosition.toFloat() / duration
                val time = duration / 1000
                currentBubble?.setmProgress(percent)
            }
        }

    }
}
