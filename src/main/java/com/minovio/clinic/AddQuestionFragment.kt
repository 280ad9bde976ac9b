/*
 * Lets a user write a question for a free clinic, attach up to nine images and submit it through
 * the presenter. initWeight reads the clinic id, wires the character counter and commit button,
 * and initPics builds a four-column image grid that ends in an empty "add" tile. Tapping that tile
 * checks permissions and opens PictureSelector; onActivityResult inserts each picked image into
 * photoList, mFilesList and selectList at matching indices, with mImageCount counting them. On
 * commit any files are uploaded first, and upLoadingImgsSuccess passes the returned attachment ids
 * to addQuestion; with no files addQuestion runs at once.
 */
package com.minovio.clinic

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velraria.bean.ImageBean
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.minovio.health.R
import com.minovio.health.adapter.ImageGridAdapter
import com.minovio.health.bean.ImageResultInfo
import com.minovio.health.fragment.BaseMvpFragment
import com.minovio.health.mInterface.ItemActionHandler
import com.minovio.health.mInterface.PageNavigator
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.DialogHelper
import com.minovio.health.utils.MaxLengthWatcher
import com.minovio.health.utils.PreferenceHelper
import com.minovio.health.widget.ColorDividerDecoration
import app.binding.AddClinicQuestionsBinding
import com.minovio.health.ui.clinic.AddQuestionPresenter
import app.clinic.mvp.QuestionPresenter
import com.minovio.health.ui.clinic.FreeClinicConstract.AddQuestionView as QuestionView
import app.request.RequestParams
import java.io.File

class AddQuestionFragment : BaseMvpFragment<QuestionPresenter>(), QuestionView {
    lateinit var binding: AddClinicQuestionsBinding

    /**
     * Read from the "id" argument and sent as freeClinicId; stays null when the bundle lacks that
     * key.
     */
    private var freeClinicId: String? = null

    //基本参数相关
    private var mFilesList: ArrayList<File> = ArrayList()
    /**
     * Holds the chosen images followed by one placeholder bean with an empty photoUrl, except when
     * nine images are present and the placeholder has been removed.
     */
    private var photoList: MutableList<ImageBean> = mutableListOf()
    private var imgAdapter: ImageGridAdapter? = null
    private var mTempImageBean: ImageBean? = null
    /**
     * Number of attached images, kept between 0 and 9; deciding whether the placeholder is shown
     * and how many more the picker may return.
     */
    private var mImageCount = 0

    /**
     * Character limit passed to MaxLengthWatcher and shown in the counter label.
     */
    var mMaxNum = 500
    private var mKeysList: ArrayList<String> = ArrayList()
    /**
     * Checked before opening the picker; camera access only adds the in-picker camera, while read
     * access decides whether the gallery can open at all.
     */
    private val permissionArr =
            arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )


    override fun getLayoutId(): Int {
        return R.layout.fragment_add_clinic_questions
    }

    override fun initDataBind(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = AddClinicQuestionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initWeight(view: View?) {
        //处理传递过来的参数
        if (arguments != null) {
            // The bundle may exist without "id", in which case the question is later sent with a
            // null freeClinicId.
            freeClinicId = arguments?.getString("id")
        } else {
            showToast("参数错误")
            // Setup below still runs after navigating back, so the views are wired even on this
            // path.
            mFragmentChangeLisener?.backLastPage()
        }

        binding.titleLayout.tvTitle.text = resources.getString(R.string.str_clinci)
        binding.itemCommit.text = resources.getString(R.string.commit)
        binding.titleLayout.leftImage.setOnClickListener({ mFragmentChangeLisener?.backLastPage() })
        binding.limit.text = "0/$mMaxNum"
        // The callback writes mMaxNum minus the value it receives, so a value of 20 shows "480
        // /500".
        binding.questionEdit.addTextChangedListener(
                MaxLengthWatcher(
                        binding.questionEdit,
                        mMaxNum
                ) { number -> binding.limit.text = "${mMaxNum - number} /$mMaxNum" })

        //初始化recycle
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.questionList.layoutManager = linearLayoutManager

        initPics()
        //提交
        binding.itemCommit.setOnClickListener {
            // Submitting requires a login token; without one nothing is uploaded or sent.
            if (CommonUtil.getToken() != null) {
                if (mFilesList.size > 0) {
                    // The map is rebuilt on every tap with keys "0", "1", ... matching mFilesList
                    // order, so images deleted since the last attempt are not uploaded.
                    if (mFilesMap == null) {
                        mFilesMap = HashMap()
                    }
                    mFilesMap?.clear()
                    for (i in mFilesList.indices) {
                        mFilesMap?.put("" + i, mFilesList[i])
                    }
                    // The question itself is sent later from upLoadingImgsSuccess once the server
                    // returns attachment ids.
                    mFPresenter?.uploadImages(RequestParams(), mFilesMap!!)
                } else {
                    addQuestion(null)
                }
            } else {
                showToast("请登录")
            }
        }
        QuestionPresenter(mActivity, this)
    }

    /***通用参数 */
    private var mFilesMap: HashMap<String, File>? = null
    private var selectList = ArrayList<LocalMedia>()

    /**
     * s is the comma-joined attachment id string from the upload, or null when there are no
     * images, in which case imageId is left out.
     */
    private fun addQuestion(s: String?) {
        val params = RequestParams()
        params.put("token", CommonUtil.getToken())
        params.put("freeClinicId", freeClinicId)
        params.put("questionText", binding.questionEdit.text.toString())
        // State "1" (also the default) sends the pregnancy gestation and "2" sends the baby's age;
        // any other stored value sends no gestationalAge field.
        var babyState = PreferenceHelper.getValue(mActivity, "key_babe_state", "1")
        if (babyState != null) {
            if (babyState == "1") {
                params.put("gestationalAge", CommonUtil.getmUserGestation())
            } else if (babyState == "2") {
                params.put("gestationalAge", CommonUtil.getUserBabiAge())
            }
        }
        if (s != null) {
            params.put("imageId", s)
        }
        mFPresenter?.commitQuestion(params)
    }

    /**
     * The placeholder bean marks the "add" tile: invoke tells it apart from real images by its
     * empty photoUrl, and it is kept at the end of photoList.
     */
    private fun initPics() {
        photoList.clear()
        mTempImageBean = ImageBean().apply {
            photoUrl = ""
            bitmap = null
        }
        photoList.add(mTempImageBean!!)
        val gridLayoutManager = GridLayoutManager(
                mActivity, 4
        )
        val dividerDecoration = ColorDividerDecoration(0, 10, 5, 5)
        binding.questionList.layoutManager = gridLayoutManager
        binding.questionList.addItemDecoration(dividerDecoration)
        imgAdapter = ImageGridAdapter(gridLayoutManager, object : ItemActionHandler<ImageBean> {
            // Deletes the image at position from all three lists together so their indices stay
            // aligned. At nine images the placeholder was removed, so it is appended first; e.g.
            // deleting index 3 of nine gives eight images plus the placeholder.
            override fun operate(forecast: ImageBean, position: Int) {
                if (mImageCount == 9) {
                    //如果到了九张 则添加默认图
                    mTempImageBean = ImageBean()
                    mTempImageBean?.photoUrl = ""
                    mTempImageBean?.bitmap = null
                    photoList.add(mTempImageBean!!)
                }
                //总数减一
                mImageCount--
                mFilesList.removeAt(position)
                photoList.removeAt(position)
                selectList.removeAt(position)
                imgAdapter?.notifyDataSetChanged()
            }

            // An empty photoUrl means the placeholder was tapped; any other tile opens a preview
            // of selectList at the same position, relying on both lists sharing indices.
            override fun invoke(forecast: ImageBean, position: Int) {
                if (TextUtils.equals("", forecast.photoUrl)) {
                    var requestPermissions = mutableListOf<String>()
                    for (index in permissionArr.indices) {
                        if (ContextCompat.checkSelfPermission(mActivity, permissionArr[index])
                                != PackageManager.PERMISSION_GRANTED
                        ) {
                            requestPermissions.add(permissionArr[index])
                        }
                    }
                    // If some permissions are missing but read storage is granted, the gallery
                    // opens without the camera; if read storage is missing, the missing ones are
                    // requested with code 11, whose result reopens the flow.
                    if (requestPermissions.size > 0) {
                        if (!requestPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            PictureSelector.create(mActivity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .previewImage(true)
                                    .compress(true)
                                    .imageSpanCount(3)
                                    .isCamera(false)
                                    .previewEggs(true)
                                    .maxSelectNum(9 - mImageCount)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .minimumCompressSize(100)
                                    .previewEggs(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST)
                        } else {
                            // Request code 11 is the one onRequestPermissionsResult acts on,
                            // opening the picker or a dialog once the user answers.
                            ActivityCompat.requestPermissions(
                                    mActivity,
                                    requestPermissions.toTypedArray(),
                                    11
                            )
                        }
                    } else {
                        // All permissions are granted, so the camera entry is enabled;
                        // maxSelectNum caps the pick, e.g. 4 images already attached allows 5
                        // more.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .compress(true)
                                .imageSpanCount(3)
                                .isCamera(true)
                                .previewEggs(true)
                                .maxSelectNum(9 - mImageCount)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .minimumCompressSize(100)
                                .previewEggs(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST)
                    }
                } else {
                    // Shows the tapped picked image full-screen.
                    PictureSelector.create(mActivity)
                            .externalPicturePreview(position, selectList, 0)
                }

            }

        })
        binding.questionList.adapter = imgAdapter
        imgAdapter?.setData(photoList)
        // Asks for missing permissions as soon as the grid is built, using code 12;
        // onRequestPermissionsResult does nothing for that code, so the picker only opens on a
        // later tap.
        var requestPermissions = mutableListOf<String>()
        for (index in permissionArr.indices) {
            if (ContextCompat.checkSelfPermission(mActivity, permissionArr[index])
                    != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions.add(permissionArr[index])
            }
        }
        if (requestPermissions.size > 0) {
            ActivityCompat.requestPermissions(mActivity, requestPermissions.toTypedArray(), 12)
        } else {
            Log.d(TAG, "onGranted: 有权限")
        }
    }

    override fun commitQuestionFail(data: String?) {
        showToast(data)
    }

    override fun commitQuestionSuccess() {
        // Closes the page after a successful submission.
        showToast("提交成功")
        mFragmentChangeLisener?.backLastPage()
    }

    override fun upLoadingImgsFail(data: String?) {
        showToast(data)
    }

    /**
     * Joins the attachment ids with commas and trims the last one, so ids a and b become "a,b". An
     * empty list submits no question.
     */
    override fun upLoadingImgsSuccess(list: List<ImageResultInfo>?) {
        if (list?.size!! > 0) {
            val stringBuilder = StringBuilder()
            for (i in list.indices) {
                stringBuilder.append(list[i].attachmentId).append(",")
            }
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.setLength(stringBuilder.length - 1)
            }
            addQuestion(stringBuilder.toString())
        }
    }


    /**
     * The presenter is stored as QuestionPresenter, the type used for uploadImages and
     * commitQuestion calls.
     */
    override fun setPresenter(presenter: AddQuestionPresenter?) {
        if (presenter != null) {
            mFPresenter = presenter as QuestionPresenter
        }
    }

    /**
     * Set by onAttach to the host activity, which must implement PageNavigator or the cast throws.
     */
    private var mFragmentChangeLisener: PageNavigator? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each onAttach overload acts only on its own side of API level M, so the listener is
        // assigned exactly once per attach.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener = context as PageNavigator
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener = activity as PageNavigator
        }
    }

    /**
     * Only successful results of the picker request are handled; cancelled picks change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (mFilesMap == null) {
                    mFilesMap = HashMap()
                }
                val localMedia = PictureSelector.obtainMultipleResult(data)
                // For each picked item the compressed path is preferred and the original path used
                // otherwise; items with neither, or null entries, are skipped.
                if (localMedia != null && localMedia.size > 0) {
                    for (i in localMedia.indices) {
                        if (localMedia[i] == null) {
                            continue
                        }
                        if (localMedia[i].compressPath != null) {
                            val bean = ImageBean()
                            bean.photoUrl = "file://" + localMedia[i].compressPath
                            // Inserting before the last element keeps the placeholder at the end.
                            // With eight images plus placeholder, the ninth goes to index 8 and
                            // the placeholder at index 9 is then removed.
                            photoList.add(photoList.size - 1, bean)
                            mImageCount++
                            if ((mImageCount) == 9) {
                                photoList.removeAt(photoList.size - 1)
                            }
                            // Files and picker entries are appended in the same order as photoList
                            // images, so a position maps to the same image in all three lists.
                            val file = File(localMedia[i].compressPath)
                            mFilesList.add(file)
                            selectList.add(localMedia[i])
                            mKeysList.add("item_a_$mImageCount")
                            imgAdapter?.notifyDataSetChanged()
                        } else {
                            if (localMedia[i].path != null) {
                                val bean = ImageBean()
                                bean.photoUrl = "file://" + localMedia[i].path
                                // Same insertion and placeholder handling as the compressed
                                // branch, using the uncompressed path.
                                photoList.add(photoList.size - 1, bean)
                                mImageCount++
                                if ((mImageCount) == 9) {
                                    photoList.removeAt(photoList.size - 1)
                                }
                                val file = File(localMedia[i].path)
                                mFilesList.add(file)
                                selectList.add(localMedia[i])
                                mKeysList.add("item_a_$mImageCount")
                                imgAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Only permissions asked for in that request appear in permissions, so ones granted earlier
     * are absent and count as allowed here.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var requestPermissions = mutableListOf<String>()

        // Denials are collected only for request code 11, the code used by the placeholder tap.
        when (requestCode) {
            11 -> {
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions.add(permissions[i])
                    }
                }
            }
        }
        if (requestCode == 11) {
            var cameraDeny = false
            var readFileDeny = false
            var writeFileDeny = false

            // Any denied permission that is neither camera nor read storage is treated as a
            // write-storage denial.
            for (i in requestPermissions.indices) {
                if (TextUtils.equals(Manifest.permission.CAMERA, requestPermissions[i])) {
                    cameraDeny = true
                } else {
                    if (TextUtils.equals(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    requestPermissions[i]
                            )
                    ) {
                        readFileDeny = true
                    } else {
                        writeFileDeny = true
                    }
                }
            }

            //都允许
            if (!readFileDeny && !cameraDeny && !writeFileDeny) {
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .compress(true)
                        .imageSpanCount(3)
                        .isCamera(true)
                        .previewEggs(true)
                        .maxSelectNum(9 - mImageCount)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .minimumCompressSize(100)
                        .previewEggs(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
            } else {
                //可读取存储，不开启拍照
                if (!readFileDeny && (cameraDeny || writeFileDeny)) {
                    PictureSelector.create(mActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .compress(true)
                            .imageSpanCount(3)
                            .isCamera(false)
                            .previewEggs(true)
                            .maxSelectNum(9 - mImageCount)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .minimumCompressSize(100)
                            .previewEggs(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                } else {
                    // Reached only when read storage is denied; the message names each denied
                    // group and the dialog offers to open permission settings.
                    val sb = StringBuffer()
                    if (cameraDeny) {
                        sb.append("拍照权限不可使用,")

                    }
                    if (readFileDeny || writeFileDeny) {
                        sb.append("存储权限不可使用,")
                    }
                    if (sb.isNotEmpty()) {
                        sb.append("若要使用此功能请点击确认至权限管理页面开启此权限")
                        DialogHelper.showPermissionDialog(mActivity, sb.toString())
                    }
                }
            }

        }
    }

    /**
     * Callers should put the clinic id under "id" in args; a null bundle makes initWeight show an
     * error and go back.
     */
    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): AddQuestionFragment {
            val instance = AddQuestionFragment()
            instance.arguments = args
            return instance
        }
    }

}
