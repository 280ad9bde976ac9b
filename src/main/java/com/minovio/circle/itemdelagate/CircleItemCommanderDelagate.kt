/*
 * Binds a CommanderBean whose module is "post" into a review card in a multi-type list. The card
 * shows an avatar, a pregnancy or baby status, collapsible text, a grid of up to nine blurred
 * images and a select box. Holders of a fixed set of mobile numbers also get approve and reject
 * buttons. Approve sends a review "1" request that ApproveCallback answers. Reject first asks
 * through a NoticeDialog whose RejectDialogListener sends review "2" and hands off to
 * RejectCallback. Both callbacks read mContext and listener from this delegate and call
 * listener.operate on success; the select box reports through handleItem and row taps through
 * invoke.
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
import com.velraria.util.NoticeDialog
import com.minovio.circle.CircleGroupActivity
import com.minovio.health.AppConstants
import com.minovio.health.R
import com.minovio.health.activity.BaseActivity
import com.minovio.health.activity.OhterPersonalCenterActivity
import com.minovio.health.bean.CommanderBean
import com.minovio.health.bean.gResult.circle.PictureBean
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.protocol.model.LoginResultInfo
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ImageUtils
import com.minovio.health.utils.SharedPrefUtils
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder
import app.request.RequestParams
import network.ApiUrls
import network.HttpUtil
import java.util.regex.Pattern

class CircleItemCommanderDelagate(
        var mContext: Context, val listener: ExtendedItemActionCallback<CommanderBean,CommanderBean>?) : ItemViewDelegate<CommanderBean> {
    /**
     * Mobile numbers whose owners see the approve and reject buttons; convert compares each one
     * for exact string equality with the "mobile" shared preference.
     */
    private val phoneNumber: Array<String> = arrayOf(AppConstants.servicePhone, "13800000001", "13800000002", "13800000003")

    //把帖子内容中的<img />标签替换为[img]
    private fun getreplacedContent(content: String): String {
        var content = content
        // The pattern is reluctant, so each tag is replaced on its own: "a<img src=x/>b<img/>"
        // becomes "a[img]b[img]" rather than one match swallowing the b. The pattern has no DOTALL
        // flag, so a tag split across lines is left unchanged.
        val p = Pattern.compile("<img.*?/>")
        val m = p.matcher(content)
        content = m.replaceAll("[img]")
        return content
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: NormalViewHolder?, bean: CommanderBean?, i: Int) {
        // A null bean returns before any view is touched, so the row keeps whatever its previous
        // binding left.
        if (bean == null) {
            return
        }
        // An empty URL loads the default head drawable. A URL starting with "http" is used as is.
        // Any other value is prefixed with ApiUrls.p, so "a/b.png" becomes ApiUrls.p + "a/b.png".
        // In both URL cases the default head is the placeholder.
        if (TextUtils.isEmpty(bean.applyUserAvatarUrl)) {
            ImageUtils.loadCircleResource(holder?.itemView?.context, R.drawable.default_mother_head, holder?.getView<View>(R.id.headAver) as ImageView?)
        } else {
            if (bean.applyUserAvatarUrl.startsWith("http")) {
                ImageUtils.loadCirclePlaceholder(holder?.itemView?.context, bean.applyUserAvatarUrl, R.drawable.default_mother_head, holder?.getView<View>(R.id.headAver) as ImageView?)
            } else {
                ImageUtils.loadCirclePlaceholder(holder?.itemView?.context, ApiUrls.p + bean.applyUserAvatarUrl, R.drawable.default_mother_head, holder?.getView<View>(R.id.headAver) as ImageView?)
            }
        }
        // The literal text "null" is treated like a missing value, and in both cases no status is
        // written.
        if (!TextUtils.isEmpty(bean.gestationalAge) && !TextUtils.equals("null", bean.gestationalAge)) {
            // Splitting on ":" and dropping trailing empty parts gives one field for a week count
            // such as "20" and three fields for an age such as "0:3:12". Any other count leaves
            // stateType untouched; for example "1:2:" becomes two fields.
            var ss = bean.gestationalAge?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            if (ss != null && ss!!.size == 1) {
                try {
                    // Only a trimmed "0" selects the 备孕中 label. Any other single value is shown
                    // untrimmed between 孕 and 周, so "20" gives 孕20周.
                    if ("0" == bean.gestationalAge.trim { it <= ' ' }) {
                        holder?.setText(R.id.stateType, "备孕中")
                    } else {
                        holder?.setText(R.id.stateType, "孕" + bean.gestationalAge + "周")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder?.setText(R.id.stateType, "备孕中")
                }

            } else if (ss != null && ss!!.size == 3) {
                try {
                    // Fields are compared as strings, so only an exact "0" counts as zero. The
                    // branches run from most to fewest leading zeros: "0:0:0" means born today,
                    // "0:0:5" shows 5 days, "0:3:12" shows 3 months 12 days, and a non-zero first
                    // field shows the first two fields and drops the days.
                    if (ss!![0] == "0" && ss!![1] == "0" && ss!![2] == "0") {
                        holder?.setText(R.id.stateType, "宝宝今天出生")
                    } else if (ss!![0] == "0" && ss!![1] == "0") {
                        holder?.setText(R.id.stateType, "宝宝出生" + ss!![2] + "天")
                    } else if (ss!![0] == "0") {
                        holder?.setText(R.id.stateType, "宝宝" + ss!![1] + "月" + ss!![2] + "天")
                    } else if (ss!![0] != "0") {
                        holder?.setText(R.id.stateType, "宝宝出" + ss!![0] + "岁" + ss!![1] + "月")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder?.setText(R.id.stateType, "宝宝今天出生")
                }

            }
        }
        // The text view is made visible before it is measured. img tags are swapped for [img]
        // before the text is cut or shown.
        holder?.setVisible(R.id.group_topic_sub, true)
        var subContent = getreplacedContent(bean.content)

        // The code treats a getSubString result as long as the whole text as meaning nothing was
        // cut; a null result counts as cut. The view itself gets the full text, so a cut text
        // starts expanded with only the collapse control shown.
        val contentVisible = CommonUtil.getSubString(holder?.getView<View>(R.id.group_topic_sub) as TextView?, subContent, 1)
        (holder?.getView<View>(R.id.group_topic_sub) as TextView?)?.setText(subContent)
        if (contentVisible?.length == subContent.length) {
            holder?.setVisible(R.id.questionLease, false)
            holder?.setVisible(R.id.questionMore, false)
        } else {
            holder?.setVisible(R.id.questionLease, true)
        }

        holder?.setText(R.id.mTV_userName, bean.applyUserName)
        holder?.setText(R.id.mTV_Lv, bean.levelName)

        holder?.setText(R.id.mTV_refreshTime, bean.applyDate)
        //判断是否选中
        if (TextUtils.equals(bean.isSelected, "1")) {
            ImageUtils.loadCircleResource(holder?.itemView?.context, R.drawable.checkbox_check, holder?.getView<View>(R.id.selectBox) as ImageView?)
        } else {
            ImageUtils.loadCircleResource(holder?.itemView?.context, R.drawable.checkbox_uncheck, holder?.getView<View>(R.id.selectBox) as ImageView?)
        }
        // Any non-null snsName, even an empty one, shows the circle label. Tapping it opens
        // CircleGroupActivity with snsId under the "text" extra.
        if (null != bean.snsName) {
            holder?.setVisible(R.id.mTV_alikeCircle, true)
            holder?.setText(R.id.mTV_alikeCircle, bean.snsName)
            holder?.setOnClickListener(R.id.mTV_alikeCircle, View.OnClickListener {
                val context = holder.itemView.context
                val intent = Intent(context, CircleGroupActivity::class.java)
                intent.putExtra("text", bean.snsId)
                context.startActivity(intent)
            })
        } else {
            holder?.setVisible(R.id.mTV_alikeCircle, false)
        }
        var images: MutableList<PictureBean>? = bean.images
        // Both branches first set all nine slots to GONE, so a recycled row shows no images left
        // from its previous post.
        if (images == null || images.size <= 0) {
            (holder?.getView<View>(R.id.imageOne) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageTwo) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageThree) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageFour) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageFive) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageSix) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageSeven) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageEight) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageNine) as ImageView?)?.visibility = View.GONE
        } else {
            (holder?.getView<View>(R.id.imageOne) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageTwo) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageThree) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageFour) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageFive) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageSix) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageSeven) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageEight) as ImageView?)?.visibility = View.GONE
            (holder?.getView<View>(R.id.imageNine) as ImageView?)?.visibility = View.GONE
            // lists collects ApiUrls.p plus imageUrl for every image, including any past the ninth
            // that has no slot. The click handlers read lists only when tapped, after the loop has
            // filled it.
            val lists = ArrayList<String>()

            val size = bean.images.size
            // Whole rows of three switch from GONE to INVISIBLE so that a partly filled row keeps
            // its layout space. With 5 images, slots one to five become visible below, slot six
            // stays invisible and slots seven to nine stay gone. Any size above 6, including more
            // than 9, opens all nine slots.
            if (size in 1..3) {
                (holder?.getView<View>(R.id.imageOne) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageTwo) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageThree) as ImageView?)?.visibility = View.INVISIBLE
            } else if (size in 4..6) {
                (holder?.getView<View>(R.id.imageOne) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageTwo) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageThree) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageFour) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageFive) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageSix) as ImageView?)?.visibility = View.INVISIBLE
            } else {
                (holder?.getView<View>(R.id.imageOne) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageTwo) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageThree) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageFour) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageFive) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageSix) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageSeven) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageEight) as ImageView?)?.visibility = View.INVISIBLE
                (holder?.getView<View>(R.id.imageNine) as ImageView?)?.visibility = View.INVISIBLE
            }
            // Here i is the image index and shadows the position parameter. Each click handler
            // captures its own index and opens the image browser at that entry of lists.
            for (i in 0 until size) {
                lists.add(ApiUrls.p + bean.images[i].imageUrl)
                when (i) {
                    0 -> {
                        (holder?.getView<View>(R.id.imageOne) as ImageView?)?.visibility = View.VISIBLE;

                        // The thumbnail is the miniImageUrl passed through getFullUrl and loaded
                        // blurred, while the browser opens the imageUrl entries of lists.
                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl(bean.images[0].miniImageUrl), holder?.getView<View>(R.id.imageOne) as ImageView?,8);
                        holder?.setOnClickListener(R.id.imageOne, View.OnClickListener {
                            CommonUtil.imageBrower(mContext, i, lists)
                        })
                    }
                    1 -> {
                        (holder?.getView<View>(R.id.imageTwo) as ImageView?)?.visibility = View.VISIBLE;

                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl(bean.images[1].miniImageUrl), holder?.getView<View>(R.id.imageTwo) as ImageView?,8);
                        holder?.setOnClickListener(R.id.imageTwo, View.OnClickListener {
                            CommonUtil.imageBrower(mContext, i, lists)
                        })
                    }
                    2 -> {
                        (holder?.getView<View>(R.id.imageThree) as ImageView?)?.visibility = View.VISIBLE;

                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl(bean.images[2].miniImageUrl), holder?.getView<View>(R.id.imageThree) as ImageView?,8);
                        holder?.setOnClickListener(R.id.imageThree, View.OnClickListener {
                            CommonUtil.imageBrower(mContext, i, lists)
                        })
                    }
                    3 -> {
                        (holder?.getView<View>(R.id.imageFour) as ImageView?)?.visibility = View.VISIBLE;

                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl(bean.images[i].miniImageUrl), holder?.getView<View>(R.id.imageFour) as ImageView?,8);
                        holder?.setOnClickListener(R.id.imageFour, View.OnClickListener {
                            CommonUtil.imageBrower(mContext, i, lists)
                        })
                    }
                    4 -> {
                        (holder?.getView<View>(R.id.imageFive) as ImageView?)?.visibility = View.VISIBLE;

                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl(bean.images[i].miniImageUrl), holder?.getView<View>(R.id.imageFive) as ImageView?,8);
                        holder?.setOnClickListener(R.id.imageFive, View.OnClickListener {
                            CommonUtil.imageBrower(mContext, i, lists)
                        })
                    }
                    5 -> {
                        (holder?.getView<View>(R.id.imageSix) as ImageView?)?.visibility = View.VISIBLE;

                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl(bean.images[i].miniImageUrl), holder?.getView<View>(R.id.imageSix) as ImageView?,8);
                        holder?.setOnClickListener(R.id.imageSix, View.OnClickListener {
                            CommonUtil.imageBrower(mContext, i, lists)
                        })
                    }
                    6 -> {
                        (holder?.getView<View>(R.id.imageSeven) as ImageView?)?.visibility = View.VISIBLE;

                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl(bean.images[i].miniImageUrl), holder?.getView<View>(R.id.imageSeven) as ImageView?,8);
                        holder?.setOnClickListener(R.id.imageSeven, View.OnClickListener {
                            CommonUtil.imageBrower(mContext, i, lists)
                        })
                    }
                    7 -> {
                        (holder?.getView<View>(R.id.imageEight) as ImageView?)?.visibility = View.VISIBLE;

                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl(bean.images[i].miniImageUrl), holder?.getView<View>(R.id.imageEight) as ImageView?,8);
                        holder?.setOnClickListener(R.id.imageEight, View.OnClickListener {
                            CommonUtil.imageBrower(mContext, i, lists)
                        })
                    }
                    8 -> {
                        (holder?.getView<View>(R.id.imageNine) as ImageView?)?.visibility = View.VISIBLE;

                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl(bean.images[i].miniImageUrl), holder?.getView<View>(R.id.imageNine) as ImageView?,8);
                        holder?.setOnClickListener(R.id.imageNine, View.OnClickListener {
                            CommonUtil.imageBrower(mContext, i, lists)
                        })
                    }
                }
            }
        }
        //隐藏VIP标识
        (holder?.getView<View>(R.id.vipHat) as ImageView?)?.visibility = View.GONE

        //条目点击事件
        holder?.itemView?.setOnClickListener {
            // Outside the image loop, i is again the adapter position.
            listener?.invoke(bean, i)
        }
        //根据能否选中状态显示选择按钮
        if (bean.selectAble) {
            holder?.setVisible(R.id.selectBox, true)
        } else {
            holder?.setVisible(R.id.selectBox, false)
        }
        //处理点击事件   选择按钮的处理
        holder?.setOnClickListener(R.id.selectBox, {
            if (TextUtils.equals(bean.isSelected, "1")) {
                bean.isSelected = "0"
            } else {
                bean.isSelected = "1"
            }
            listener?.handleItem(bean, i)
        })
        //只有手机号在列表中的用户才显示通过和不通过的按钮
        var loginInfo: LoginResultInfo? = CommonUtil.getLoginInfo() ?: CommonUtil.getLoginInfo()
        if (loginInfo != null) {
            var phone = SharedPrefUtils.getPrefs().getString("mobile", "");
            for (number in phoneNumber) {
                if (number == phone) {
                    holder?.setVisible(R.id.id_delete_letter, true)
                    holder?.setVisible(R.id.id_go_bottom_letter, true)
                    break
                }
            }
        }

        //通过点击事件
        holder?.setOnClickListener(R.id.id_delete_letter, {
            // Sends the approve request with the token, the post id, module "post" and review "1"
            // to ApiUrls.Y8 through HttpUtil.getWithParams. ApproveCallback receives the reply
            // with this delegate, the bean and the position. mContext must be a BaseActivity, or
            // the cast throws ClassCastException on tap.
            val params = RequestParams()
            params.put("token", CommonUtil.getToken())
            params.put("postId", bean.id)
            params.put("module", "post")
            params.put("review", "1")
            HttpUtil.getWithParams(ApiUrls.Y8, params, mContext as BaseActivity,  ApproveCallback(this, bean, i))
        })

        holder?.setOnClickListener(R.id.id_go_bottom_letter, {
            // Rejecting needs confirmation first. RejectDialogListener sends the request, with
            // review "2", only when the dialog is confirmed.
            val dialog = NoticeDialog(mContext).setTitle("温馨提示").setMessage("您确认要拒绝此帖子发布么？")
            dialog.setOnClickAlertListener(RejectDialogListener(bean, this, i))
            dialog.show()
        });
        //头像点击进入个人中心
        holder?.setOnClickListener(R.id.headAver, View.OnClickListener {
            val bundle = Bundle()
            // The poster's applyUserId goes under "motherId" in the extras for
            // OhterPersonalCenterActivity.
            bundle.putString("motherId", bean.applyUserId)
            val intent = Intent(it.context, OhterPersonalCenterActivity::class.java)
            intent.putExtras(bundle)
            it.context.startActivity(intent)
        })
        //展开更多
        holder?.setOnClickListener(R.id.questionMore, {
            // Expanding rebuilds the full text from bean.content instead of reusing subContent,
            // and the collapse control takes the place of the expand one.
            holder.setText(R.id.group_topic_sub, getreplacedContent(bean.content))
            holder.setVisible(R.id.questionMore, false)
            holder.setVisible(R.id.questionLease, true)
        })
        //收起展开内容
        holder?.setOnClickListener(R.id.questionLease, {
            // Collapsing cuts the text again with getSubString on the same view, then shows the
            // expand control.
            holder.setText(R.id.group_topic_sub, CommonUtil.getSubString(holder.getView<View>(R.id.group_topic_sub) as TextView?, getreplacedContent(bean.content), 1))
            holder.setVisible(R.id.questionMore, true)
            holder.setVisible(R.id.questionLease, false)
        })
    }

    override fun isForViewType(item: CommanderBean?, position: Int): Boolean {
        // A null item compares null with "post" and gives false, so this card is used only for
        // beans whose module is exactly "post".
        return item?.module=="post"
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_card_circle_content_commander
    }


}
