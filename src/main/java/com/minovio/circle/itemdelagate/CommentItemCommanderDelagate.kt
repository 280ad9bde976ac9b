/*
 * Renders one "comment" row of a mixed list into the commander card layout and wires its review
 * actions. convert fills the avatar, a life-stage label parsed from gestationalAge, a collapsible
 * content text, a circle link and up to nine thumbnails, then attaches click handlers. When a
 * login exists and the stored mobile equals an entry of phoneNumber, approve and reject buttons
 * are shown. Approve sends review "1" through ReviewPostCallback; reject first asks through a
 * NoticeDialog whose ReviewConfirmListener sends review "2". Both paths call listener.operate on a
 * successful BaseResult and otherwise toast the message.
 */
package com.minovio.circle.itemdelagate

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.velraria.util.NoticeDialog
import com.google.gson.reflect.TypeToken
import com.minovio.circle.CircleGroupActivity
import com.minovio.health.AppConstants
import com.minovio.health.R
import com.minovio.health.MinoVioApplication
import com.minovio.health.activity.BaseActivity
import com.minovio.health.activity.OhterPersonalCenterActivity
import com.minovio.health.bean.BaseResult
import com.minovio.health.bean.CommanderBean
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ImageUtils
import com.minovio.health.utils.PreferenceHelper
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder
import app.request.RequestParams
import network.RequestError
import network.ApiUrls
import network.HttpUtil
import java.util.regex.Pattern

/**
 * mContext is used for toasts and dialogs, and is cast to BaseActivity for HttpUtil when a review
 * button is tapped. listener receives row taps, selection toggles and review successes.
 */
class CommentItemCommanderDelagate(
    var mContext: Context,  private val listener: ExtendedItemActionCallback<CommanderBean, CommanderBean>?
) : ItemViewDelegate<CommanderBean> {

    /**
     * The "mobile" preference is compared with each entry by exact string equality to decide
     * whether the review buttons appear.
     */
    private val phoneNumber =
        arrayOf<String>(AppConstants.servicePhone, "13800000001", "13800000002", "13800000003")

    /**
     * Only rows whose module is exactly "comment" are claimed; a null item yields false.
     */
    override fun isForViewType(item: CommanderBean?, position: Int): Boolean =  item?.module == "comment"

    override fun getItemViewLayoutId(): Int = R.layout.item_card_circle_content_commander

    /**
     * Each img tag becomes "[img]". The lazy .*? stops at the first "/>", so "a<img
     * src=x/>b<img/>" becomes "a[img]b[img]". A tag not closed with "/>", or one spanning a
     * newline (. does not match it), is left as is.
     */
    private fun getreplacedContent(content: String): String {
        val pattern = Pattern.compile("<img.*?/>")
        val matchers = pattern.matcher(content)
        return matchers.replaceAll("[img]")
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: NormalViewHolder?, bean: CommanderBean?, i: Int) {//置空图片
        // Thumbnail slots in display order; bean.images[j] maps to images[j].
        val images = intArrayOf(R.id.imageOne, R.id.imageTwo, R.id.imageThree, R.id.imageFour, R.id.imageFive, R.id.imageSix, R.id.imageSeven, R.id.imageEight, R.id.imageNine)
        // This runs before the null check, so a recycled holder shows no pictures from a previous
        // row even when bean is null.
        for (image in images) {
            val imageView = holder?.getView<ImageView>(image)
            imageView?.visibility=View.GONE
        }
        if (bean == null) return
        // An empty avatar uses the bundled default. Values starting with "http" are loaded as they
        // are; any other value is treated as a path appended to ApiUrls.imageBaseUrl.
        if (TextUtils.isEmpty(bean.applyUserAvatarUrl)) {
            ImageUtils.loadCircleResource(
                holder?.itemView?.context,
                R.drawable.default_mother_head,
                holder?.getView(R.id.headAver)
            )
        } else {
            if (bean.applyUserAvatarUrl.startsWith("http")) {
                ImageUtils.loadCirclePlaceholder(
                    holder?.itemView?.context, bean.applyUserAvatarUrl,
                    R.drawable.default_mother_head, holder?.getView(R.id.headAver)
                )
            } else {
                ImageUtils.loadCirclePlaceholder(
                    holder?.itemView?.context, ApiUrls.imageBaseUrl + bean.applyUserAvatarUrl,
                    R.drawable.default_mother_head, holder?.getView(R.id.headAver)
                )
            }
        }

        // gestationalAge holds either a single week count or a years:months:days age. The literal
        // text "null" counts as absent, and split counts other than 1 or 3 set no label.
        if (!TextUtils.isEmpty(bean.gestationalAge) && !TextUtils.equals(
                "null",
                bean.gestationalAge
            )
        ) {
            // dropLastWhile removes trailing empty pieces, so "1:2:" counts as two parts and "12"
            // as one.
            val split = bean.gestationalAge.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (split.size == 1) {
                try {
                    // With one part, a trimmed "0" shows the pre-pregnancy label and any other
                    // value is shown as a week, e.g. "12" gives 孕12周. The untrimmed value is what
                    // goes into the text.
                    if ("0" == bean.gestationalAge.trim { it <= ' ' }) {
                        holder?.setText(R.id.stateType, "备孕中")
                    } else {
                        holder?.setText(R.id.stateType, "孕" + bean.gestationalAge + "周")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder?.setText(R.id.stateType, "备孕中")
                }
            } else if (split.size == 3) {
                try {
                    // The checks go from most zeros down: "0:0:0" means born today, "0:0:5" gives
                    // 5 days, "0:3:5" gives 3 months 5 days, and "2:3:5" gives 2 years 3 months,
                    // with days dropped once years are non-zero.
                    if ("0" == split[0] && "0" == split[1] && "0" == split[2]) {
                        holder?.setText(R.id.stateType, "宝宝今天出生")
                    } else if ("0" == split[0] && "0" == split[1]) {
                        holder?.setText(R.id.stateType, "宝宝出生" + split[2] + "天")
                    } else if ("0" == split[0]) {
                        holder?.setText(R.id.stateType, "宝宝" + split[1] + "月" + split[2] + "天")
                    } else if ("0" != split[0]) {
                        holder?.setText(R.id.stateType, "宝宝出" + split[0] + "岁" + split[1] + "月")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder?.setText(R.id.stateType, "宝宝今天出生")
                }
            }
        }

            holder?.setVisible(R.id.group_topic_sub, true)
            var content = getreplacedContent(bean.content)
            // getSubString is asked for one line of this view. If the result is as long as the
            // whole content, nothing was cut and both toggle buttons are hidden. Otherwise,
            // including when the result is null, only questionLease is turned on.
            val sub = CommonUtil.getSubString(holder?.getView(R.id.group_topic_sub), content, 1)
            if (sub?.length == content.length) {
                holder?.setVisible(R.id.questionLease, false)
                holder?.setVisible(R.id.questionMore, false)
            } else {
                holder?.setVisible(R.id.questionLease, true)
            }
            // The full text is shown first, which matches the collapse button being the one made
            // visible.
            holder?.getView<TextView>(R.id.group_topic_sub)?.text = content
            holder?.setText(R.id.mTV_userName, bean.applyUserName)
            holder?.setText(R.id.mTV_Lv, bean.levelName)

            holder?.setText(R.id.mTV_refreshTime, bean.applyDate)
            // A non-null snsName links to the circle page, passing snsId under the "text" extra.
            if (bean.snsName != null) {
                holder?.setVisible(R.id.mTV_alikeCircle, true)
                holder?.setText(R.id.mTV_alikeCircle, bean.snsName)
                holder?.setOnClickListener(R.id.mTV_alikeCircle) {
                    val context = holder.itemView.context
                    val intent = Intent(context, CircleGroupActivity::class.java)
                    intent.putExtra("text", bean.snsId)
                    context.startActivity(intent)
                }
            } else {
                holder?.setVisible(R.id.mTV_alikeCircle, false)
            }
            // Slots are reserved in rows of three: 1-3 images reserve 3, 4-6 reserve 6, and more
            // reserve all 9. Reserved slots are made INVISIBLE so they keep their space, then
            // slots that have an image turn VISIBLE. For example, 4 images show slots 0-3 and
            // leave 4-5 as blank space.
            if (bean.images != null && bean.images.size > 0) {
                for (image in images) {
                    val imageView = holder?.getView<ImageView>(image)
                    imageView?.visibility=View.GONE
                }
                val imageViewSize = when (bean.images.size) {
                    in 1..3 -> 3
                    in 4..6 -> 6
                    else -> 9
                }

            for (j in 0 until imageViewSize) {
                    val imageView = holder?.getView<ImageView>(images[j])
                    imageView?.visibility=View.INVISIBLE
            }

                // srcs takes full-size URLs for all images, including any past the ninth, and
                // every slot's handler shares this one list. Handlers run only after the loop has
                // finished, so the viewer gets the complete list and opens it at index j.
                val srcs = ArrayList<String>()
                for (j in 0 until bean.images.size) {
                    srcs.add(ApiUrls.imageBaseUrl + bean.images[j].imageUrl)
                    if (j < images.size) {
                        val imageView = holder?.getView<ImageView>(images[j])
                        imageView?.visibility=View.VISIBLE

                        // Thumbnails load miniImageUrl through getFullUrl, with 5 passed to
                        // loadBlur. The viewer instead uses imageUrl prefixed with imageBaseUrl.
                        ImageUtils.loadBlur(
                            holder?.itemView?.context,
                            ImageUtils.getFullUrl(bean.images[j].miniImageUrl),
                            holder?.getView(images[j]), 5
                        )
                        holder?.setOnClickListener(images[j]) { CommonUtil.imageBrower(mContext, j, srcs) }
                    }
                }
            } else {
                for (image in images) {
                    val imageView = holder?.getView<ImageView>(image)
                    imageView?.visibility=View.GONE
                }
            }

            holder?.getView<ImageView>(R.id.vipHat)?.visibility = View.GONE
        // A tap on the row goes to listener.invoke with the bean and adapter position i.
        holder?.itemView?.setOnClickListener { listener?.invoke(bean, i) }
        if(bean.selectAble){
            holder?.setVisible(R.id.selectBox, true)
        }else{
            holder?.setVisible(R.id.selectBox, false)
        }
        // isSelected is flipped on the bean itself. Any value other than "1", including null,
        // becomes "1". handleItem is called afterwards so the owner can react to the new state.
        holder?.setOnClickListener(R.id.selectBox) {
            if (TextUtils.equals(bean.isSelected, "1")) {
                bean.isSelected = "0"
            } else {
                bean.isSelected = "1"
            }
            listener?.handleItem(bean, i) }

        // getLoginInfo is tried a second time when the first call returns null. A match here only
        // turns the buttons on; a non-match leaves their visibility unchanged.
        var loginResultInfo = CommonUtil.getLoginInfo()
        if (loginResultInfo == null)
            loginResultInfo = CommonUtil.getLoginInfo()
        if (loginResultInfo != null) {
            val mobile = PreferenceHelper.getPrefs().getString("mobile", "")
            for (phone in phoneNumber) {
                if (phone == mobile) {
                    holder?.setVisible(R.id.id_delete_letter, true)
                    holder?.setVisible(R.id.id_go_bottom_letter, true)
                }
            }
        }
        // Approve sends review "1" for this comment id with no confirmation. If mContext is not a
        // BaseActivity, the cast throws ClassCastException.
        holder?.setOnClickListener(R.id.id_delete_letter) {
            val params = RequestParams()
            params.put("token", CommonUtil.getToken())
            params.put("commentId", bean.id)
            params.put("module", "comment")
            params.put("review", "1")
            HttpUtil.getWithParams(
                ApiUrls.commentReviewUrl,
                params,
                mContext as BaseActivity,
                ReviewPostCallback(this, bean, i)
            )
        }
        // Reject asks for confirmation first; the request itself is made in
        // ReviewConfirmListener.enter.
        holder?.setOnClickListener(R.id.id_go_bottom_letter) {
            val dialog = NoticeDialog(mContext).setTitle("温馨提示").setMessage("您确认要拒绝此回复发布么？")
            dialog.setOnClickAlertListener(ReviewConfirmListener(bean,this, i))
            dialog.show()
        }
            // Opens the author's profile, passing applyUserId as "motherId".
            holder?.setOnClickListener(R.id.headAver) {
                val bundle = Bundle()
                bundle.putString("motherId", bean.applyUserId)
                val intent = Intent(it.context, OhterPersonalCenterActivity::class.java)
                intent.putExtras(bundle)
                it.context.startActivity(intent)
            }

            // Expand restores the full cleaned text and swaps the two buttons. Collapse cuts the
            // text back to one line with getSubString, measured against the current TextView.
            holder?.setOnClickListener(R.id.questionMore) {
                holder.setText(R.id.group_topic_sub, getreplacedContent(bean.content))
                holder.setVisible(R.id.questionMore, false)
                holder.setVisible(R.id.questionLease, true)
            }
            holder?.setOnClickListener(R.id.questionLease) {
                val textView = holder.getView<TextView>(R.id.group_topic_sub)
                holder.setText(R.id.group_topic_sub, CommonUtil.getSubString(textView, getreplacedContent(bean.content), 1))
                holder.setVisible(R.id.questionMore, true)
                holder.setVisible(R.id.questionLease, false)
            }
        }

    /**
     * Lets Gson keep the String type argument of BaseResult when it parses the approve response.
     */
    private class ReviewPostResultType : TypeToken<BaseResult<String>>()

    /**
     * Holds the delegate so the response can reach its context and listener, together with the
     * bean and position to report back.
     */
    private class ReviewPostCallback(
        internal var delagate: CommentItemCommanderDelagate,
        internal var bean: CommanderBean,
        internal var position: Int
    ) : HttpUtil.ResultCallback {

        /**
         * A toast is shown only when the error carries a non-empty message.
         */
        override fun onErrorResponse(url: String, error: RequestError) {
            if (!TextUtils.isEmpty(error.message))
                Toast.makeText(delagate.mContext, error.message, Toast.LENGTH_SHORT).show()
        }

        /**
         * When isResponseOk is true, listener.operate(bean, position) is called. A failed result
         * toasts msg if present, and a null parse result does nothing.
         */
        override fun onResponse(url: String, json: String) {
            val type = ReviewPostResultType().type
            val baseResult = MinoVioApplication.getInstance().gson.fromJson<BaseResult<String>>(json, type)
            if (baseResult != null && baseResult.isResponseOk()) {
                val callback = delagate.listener
                callback?.operate(bean, position)
            } else if (baseResult != null && !TextUtils.isEmpty(baseResult.msg))
                Toast.makeText(delagate.mContext, baseResult.msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles the reject confirmation dialog; cancel only dismisses it.
     */
    private class ReviewConfirmListener(
        internal var bean: CommanderBean,
        internal var delagate: CommentItemCommanderDelagate,
        internal var position: Int
    ) : NoticeDialog.OnClickAlertListener {

        override fun cancle(dialog: AlertDialog) {
            dialog.dismiss()
        }

        /**
         * Sends review "2". The dialog stays open and is handed to ReviewCommentCallback, which
         * dismisses it in both its error and response handlers.
         */
        override fun enter(dialog: AlertDialog) {
            val params = RequestParams()
            params.put("token", CommonUtil.getToken())
            params.put("commentId", bean.id)
            params.put("module", "comment")
            params.put("review", "2")
            HttpUtil.getWithParams(
                ApiUrls.commentReviewUrl,
                params,
                delagate.mContext as BaseActivity,
                ReviewCommentCallback(dialog, delagate, bean, position)
            )
        }

        /**
         * Same handling as ReviewPostCallback, except that it also owns the confirmation dialog
         * and closes it.
         */
        private class ReviewCommentCallback(
            internal var dialog: AlertDialog,
            internal var delagate: CommentItemCommanderDelagate,
            internal var bean: CommanderBean,
            internal var position: Int
        ) : HttpUtil.ResultCallback {

            /**
             * The dialog is dismissed whether or not there is a message to toast.
             */
            override fun onErrorResponse(url: String, error: RequestError) {
                if (!TextUtils.isEmpty(error.message))
                    Toast.makeText(delagate.mContext, error.message, Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }

            /**
             * On success the dialog is dismissed before operate is notified. On failure the
             * optional msg is toasted, then the dialog is dismissed.
             */
            override fun onResponse(url: String, json: String) {
                val type = ReviewCommentResultType().type
                val baseResult = MinoVioApplication.getInstance().gson.fromJson<BaseResult<String>>(json, type)
                if (baseResult != null && baseResult.isResponseOk()) {
                    dialog.dismiss()
                    val callback = delagate.listener
                    callback?.operate(bean, position)
                } else {
                    if (baseResult != null && !TextUtils.isEmpty(baseResult.msg))
                        Toast.makeText(delagate.mContext, baseResult.msg, Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
            }
        }

        /**
         * Type token for the reject response, with the same BaseResult<String> shape used for
         * approve.
         */
        private class ReviewCommentResultType : TypeToken<BaseResult<String>>()
    }
}
