/*
 * Binds one content-type circle post into a list row. It casts the bean's payload to
 * LetterItemData and fills in the avatar, the stage label, the title with flag icons, the counts,
 * the circle name, up to three blurred thumbnails and the VIP hat. It also wires clicks to the
 * profile, the circle, the image browser and the item callback. When the saved mobile is in
 * phoneNumber, delete and sink buttons appear; each opens a NoticeDialog whose confirm listener
 * sends the request, and the response listener reports back through this delegate's listener.
 * mContext must be a BaseActivity, because the confirm listeners cast it.
 */
package com.minovio.circle.itemdelagate

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velraria.util.NoticeDialog
import com.minovio.circle.CircleGroupActivity
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.activity.OhterPersonalCenterActivity
import com.minovio.health.bean.gResult.circle.LetterItemData
import com.minovio.health.bean.gResult.circle.PictureBean
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.protocol.model.LoginResultInfo
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ImageUtils
import com.minovio.health.utils.SharedPrefUtils
import com.minovio.health.widget.CenteredImageSpan
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder
import network.ApiUrls

/**
 * mContext serves the icon spans, the image browser and the dialogs, while navigation uses the row
 * view's context. listener receives both the row click and the delete or sink result.
 */
class CircleItemContentDelagate(var mContext: Context,val listener: ExtendedItemActionCallback<Any, Any>?) : ItemViewDelegate<CircleBeanBase<Any, Any>> {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: NormalViewHolder?, base: CircleBeanBase<Any, Any>?, position: Int) {
        // A missing bean or payload returns before anything is bound, so the row keeps whatever an
        // earlier bind left in it.
        if (base?.date == null) {
            return
        }
        // The payload must be a LetterItemData; any other type throws ClassCastException here.
        val data = base.date as LetterItemData
        ImageUtils.loadCirclePlaceholder(holder?.itemView?.context, data.posterAvatarUrl, R.drawable.default_mother_head, holder?.getView(R.id.headAver))
        // The age field is skipped when it is empty or the literal text null. Otherwise its
        // colon-separated parts choose the label, and part counts other than one or three set
        // nothing.
        if (!TextUtils.isEmpty(data.gestationalAge) && !TextUtils.equals("null", data.gestationalAge)) {
            val strings = data.gestationalAge.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            //标示备孕阶段类型
            if (strings.size == 1) {
                //只有一段时为孕周，0 表示备孕中
                try {
                    // With one part, the whole trimmed field is compared, so "0" gives the
                    // preparing-for-pregnancy label and "12" gives pregnancy week 12.
                    if ("0" == data.gestationalAge.trim { it <= ' ' }) {
                        holder?.setText(R.id.stateType, "备孕中")
                    } else {
                        holder?.setText(R.id.stateType, "孕" + data.gestationalAge + "周")
                    }
                } catch (e: Exception) {
                    (e.printStackTrace())
                    holder?.setText(R.id.stateType, "备孕中")
                }
            } else if (strings.size == 3) {
                //如果为宝宝阶段则动态现实
                try {
                    // Three parts are read as years:months:days and checked from all-zero
                    // downward. For example, "0:3:5" shows 3 months 5 days, and "1:2:10" shows 1
                    // year 2 months with the days left out.
                    if ("0" == strings[0] && "0" == strings[1] && "0" == strings[2]) {
                        holder?.setText(R.id.stateType, "宝宝今天出生")
                    } else if ("0" == strings[0] && "0" == strings[1]) {
                        holder?.setText(R.id.stateType, "宝宝出生" + strings[2] + "天")
                    } else if ("0" == strings[0]) {
                        holder?.setText(R.id.stateType, "宝宝" + strings[1] + "月" + strings[2] + "天")
                    } else {
                        holder?.setText(R.id.stateType, "宝宝出" + strings[0] + "岁" + strings[1] + "月")
                    }
                } catch (e: Exception) {
                    (e.printStackTrace())
                    holder?.setText(R.id.stateType, "宝宝今天出生")
                }

            }
        }


        //活动，热，精，新图标
        var postSubject = data.postSubject
        // Each set flag prepends a five-letter token and a space, so tag1 and hotPost set to "1"
        // give "ic_hd ic_ht Title".
        val postSubject2 = StringBuffer()
        if ("1" == data.tag1) {
            postSubject2.append("ic_hd ")
        }
        if ("1" == data.hotPost) {
            postSubject2.append("ic_ht ")
        }
        if (data.isEssence) {
            postSubject2.append("ic_ji ")
        }
        if ("1" == data.newPost) {
            postSubject2.append("ic_xi ")
        }
        postSubject2.append(postSubject)
        if (postSubject2.length > 0) {
            val str = postSubject2.toString()
            val spannable: Spannable
            spannable = SpannableString(str)
            // indexOf returns the first match, and the tokens come before the title, so each match
            // is the prefix token; -1 means that flag was not set.
            val index = str.indexOf("ic_hd")
            val index1 = str.indexOf("ic_ht")
            val index2 = str.indexOf("ic_ji")
            val index3 = str.indexOf("ic_xi")
            if (index != -1) {
                // The image span covers the five token letters (0 to 5 in the example), so the
                // drawable replaces them and the trailing space separates it from the next icon.
                spannable.setSpan(CenteredImageSpan(mContext, R.drawable.huodong),index, index + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (index1 != -1) {
                spannable.setSpan(CenteredImageSpan(mContext, R.drawable.re), index1,
                        index1 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (index2 != -1) {
                spannable.setSpan(CenteredImageSpan(mContext, R.drawable.jing), index2,
                        index2 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (index3 != -1) {
                spannable.setSpan(CenteredImageSpan(mContext, R.drawable.xin), index3,
                        index3 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder?.setVisible(R.id.group_topic_sub, true)
            (holder?.getView(R.id.group_topic_sub) as TextView?)?.text = spannable
        }


        //用户信息
        holder?.setText(R.id.mTV_userName, data.posterName)
        holder?.setText(R.id.mTV_Lv, data.levelName)
        //评论，赞，
        holder?.setText(R.id.mTV_comment, data.commentCount.toInt().toString())
        holder?.setText(R.id.mTV_dianzan, data.readTimes.toInt().toString())

        holder?.setText(R.id.mTV_refreshTime, data.postingDate)
        //圈子名称
        if (data.snsName != null) {
            holder?.setVisible(R.id.mTV_alikeCircle,true)
            holder?.setText(R.id.mTV_alikeCircle, data.snsName)
            // The click opens the circle's group screen and passes snsId under the key text.
            holder?.setOnClickListener(R.id.mTV_alikeCircle){
                val context = holder.itemView.context
                val intent = Intent(context, CircleGroupActivity::class.java)
                intent.putExtra("text", data.snsId)
                context.startActivity(intent)
            }
        } else {
            holder?.setVisible(R.id.mTV_alikeCircle,false)
        }


        // All three thumbnails start INVISIBLE, so unused slots keep their space; with no image
        // list they are GONE instead and collapse.
        if (data.images != null) {
            (holder?.getView(R.id.imageOne) as ImageView?)?.visibility = View.INVISIBLE
            (holder?.getView(R.id.imageTwo) as ImageView?)?.visibility = View.INVISIBLE
            (holder?.getView(R.id.imageThree) as ImageView?)?.visibility = View.INVISIBLE
            // list collects the full-size URLs of the shown images in order, and each slot's click
            // opens the browser at its own index. Clicks can only happen after the loop has filled
            // the list.
            val list = ArrayList<String>()
            // At most three images are shown: five images give count 3, two leave the third slot
            // invisible, and zero gives an empty range.
            val count = if (data.images.size > 3) 3 else data.images.size
            for (i in 0..count - 1) {
                list.add(ApiUrls.imageBaseUrl + (data.images[i] as PictureBean).imageUrl)
                when (i) {
                    0 -> {
                        (holder?.getView(R.id.imageOne) as ImageView?)?.visibility = View.VISIBLE
                        // Thumbnails load miniImageUrl through getFullUrl and are blurred with the
                        // value 8, while the browser gets imageBaseUrl plus imageUrl.
                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl((data.images[0] as PictureBean).miniImageUrl), holder?.getView(R.id.imageOne) as ImageView?, 8)
                        holder?.setOnClickListener(R.id.imageOne) {
                            CommonUtil.imageBrower(mContext, 0, list)
                        }

                    }
                    1 -> {
                        (holder?.getView(R.id.imageTwo) as ImageView?)?.visibility = View.VISIBLE
                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl((data.images[1] as PictureBean).miniImageUrl), holder?.getView(R.id.imageTwo) as ImageView?, 8)
                        holder?.setOnClickListener(R.id.imageTwo) {
                            CommonUtil.imageBrower(mContext, 1, list)
                        }
                    }
                    2 -> {
                        (holder?.getView(R.id.imageThree) as ImageView?)?.visibility = View.VISIBLE
                        ImageUtils.loadBlur(holder?.itemView?.context, ImageUtils.getFullUrl((data.images[2] as PictureBean).miniImageUrl), holder?.getView(R.id.imageThree) as ImageView?, 8)
                        holder?.setOnClickListener(R.id.imageThree) {
                            CommonUtil.imageBrower(mContext, 2, list)
                        }
                    }

                }
            }
        } else {
            (holder?.getView(R.id.imageOne) as ImageView?)?.visibility = View.GONE
            (holder?.getView(R.id.imageTwo) as ImageView?)?.visibility = View.GONE
            (holder?.getView(R.id.imageThree) as ImageView?)?.visibility = View.GONE
        }


        //vip标志
        (holder?.getView(R.id.vipHat) as ImageView?)?.visibility = if (data.IsCreatorVip())
            View.VISIBLE
        else
            View.GONE


        //跳转
        holder?.itemView?.setOnClickListener {
            // The action code is cirType's ordinal plus one. The delete and sink responses send
            // the same code through operate.
            listener?.invoke(base, base.cirType.ordinal + 1)
        }
        var loginInfo: LoginResultInfo? = CommonUtil.getLoginInfo()
        if(loginInfo==null) loginInfo = CommonUtil.getLoginInfo()
        if (loginInfo != null) {
            // Delete and sink are offered only when the mobile saved in preferences equals an
            // entry of phoneNumber.
            val mobile = SharedPrefUtils.getPrefs().getString("mobile","")
            val isTest = phoneNumber.filter { it -> it == mobile}
            // The sink button shows only when the post's posterId differs from the logged-in
            // userId.
            if(isTest.isNotEmpty()){
                //指定手机号的用户可删除和沉底
                //删除
               holder?.setVisible(R.id.id_delete_letter,true)
               //沉底
                if(data.posterId != loginInfo.userId){
                    //当前用户不是楼主才显示
                    holder?.setVisible(R.id.id_go_bottom_letter,true)
                } else {
                    holder?.setVisible(R.id.id_go_bottom_letter,false)
                }

            }
        }
        // 点击删除楼贴
        holder?.setOnClickListener(R.id.id_delete_letter) {
            // Inside the lambda, this is the delegate. The confirm listener keeps it to reach
            // mContext and listener once the request returns.
            val dialog = NoticeDialog(mContext).setTitle("温馨提示").setMessage("您确认要删除该帖子吗？")
            dialog.setOnClickAlertListener(DeleteConfirmListener(data,this,base))
            dialog.show()
        }
        //点击沉底楼贴
        holder?.setOnClickListener(R.id.id_go_bottom_letter){
            val dialog = NoticeDialog(mContext).setTitle("温馨提示").setMessage("您确认要将该帖子沉底吗？")
            dialog.setOnClickAlertListener(GoBottomConfirmListener(data,this,base))
            dialog.show()
        }
        //跳转个人主页
        holder?.setOnClickListener(R.id.headAver) {
            val arg = Bundle()
            // The profile screen receives the poster id in its extras under motherId.
            arg.putString("motherId", data.posterId)
            val intent = Intent(it.context, OhterPersonalCenterActivity::class.java)
            intent.putExtras(arg)
            (it.context).startActivity(intent)
        }
    }
    /**
     * Fixed numbers compared with the saved mobile to decide whether the delete and sink buttons
     * appear.
     */
    private val phoneNumber = arrayOf("13800000001","13800000002","13800000003")

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_card_circle_content
    }

    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        // Items are matched by enum name, so only TYPE_STATE_CONTENT items use this layout. A null
        // item or null cirType yields null, which never equals the name.
        return item?.cirType?.name == CircleTypeState.TYPE_STATE_CONTENT.name
    }
}
