/*
 * Shows the user's document list under a promotional banner, with pull-to-refresh and load-more
 * paging, plus buttons to create, import, search, filter, order and batch-delete documents. User
 * actions go to OneViewModel, and initObserver pushes its LiveData results for files and banner
 * ads into the two lazily built adapters. App-wide events from AppEvents and the message bus, such
 * as uploads, conversions and refresh requests, are also routed into the view model, and most of
 * them end in a first-page reload. Edit mode is shared state: the adapter's editMode flag and the
 * toolbar set by setDeleteMode are switched together, and a row tap toggles selection only while
 * the flag is on. Nested listener classes keep the fragment, the binding or a captured file, so
 * dialogs act on the right data after they close.
 */
package cn.ixmezo.office.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.jeremyliao.liveeventbus.LiveEventBus as MessageBus
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import cn.ixmezo.office.R
import cn.ixmezo.office.base.BaseAppFragment
import cn.ixmezo.office.common.ext.reportMobEvent
import cn.ixmezo.office.common.ext.shareFile
import cn.ixmezo.office.common.ext.showPopup
import cn.ixmezo.office.data.response.EventData
import cn.ixmezo.office.data.response.FileListData
import cn.ixmezo.office.data.response.FileTransforData
import cn.ixmezo.office.databinding.FragmentOneBinding
import cn.ixmezo.office.ui.activity.CommonWebActivity
import cn.ixmezo.office.ui.activity.ImportFileListActivity
import cn.ixmezo.office.ui.activity.SearchUserFileActivity
import cn.ixmezo.office.ui.activity.MaskImageActivity
import cn.ixmezo.office.ui.activity.WebPreviewActivity
import cn.ixmezo.office.ui.adapter.BannerImageAdapter
import cn.ixmezo.office.ui.adapter.OneListAdapter
import cn.ixmezo.office.ui.dialog.NotifyFransformDialog
import cn.ixmezo.office.ui.dialog.OrderListDialog
import cn.ixmezo.office.ui.dialog.SortListDialog
import cn.ixmezo.office.ui.dialog.UserFileBottomDialog
import cn.ixmezo.office.ui.model.OneViewModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RegexUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.youth.banner.Banner
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.zp.z_file.content.ZFileBean
import event.AppEvents
import me.hgj.mvvmhelper.ext.loadListSuccess
import top.zibin.luban.OnNewCompressListener
import com.melretia.onlinelibrary.glide.GlideEngine
import com.luck.picture.lib.engine.CompressFileEngine
import java.io.File
import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.loadMore
import me.hgj.mvvmhelper.ext.refresh
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.showLoadingExt
import me.hgj.mvvmhelper.ext.visible
import me.jessyan.autosize.utils.AutoSizeUtils
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import top.zibin.luban.Luban
import me.hgj.mvvmhelper.ext.vertical

class OneFragment : BaseAppFragment<OneViewModel, FragmentOneBinding>() {

    /**
     * Built on first access, which is initView assigning it to the RecyclerView, so the click
     * wiring below is set up once.
     */
    private val mListAdapter: OneListAdapter by lazy {
        OneListAdapter().apply {
            // Registers the overflow icon so that taps on it reach the child-click listener
            // instead of the row-click listener.
            addChildClickViewIds(R.id.iv_more)

            setOnItemClickListener { adapter, view, position ->
                if (mListAdapter.editMode) {
                    val item = mListAdapter.data[position]
                    item.select = !item.select
                    mListAdapter.notifyItemChanged(position)
                } else {
                    "Document_library".reportMobEvent()
                    WebPreviewActivity.start("open", mListAdapter.data[position].id)
                }
            }

            setOnItemChildClickListener { adapter, view, position ->
                val activity = ActivityUtils.getTopActivity()

                when (view.id) {
                    R.id.iv_more -> {
                        // The file is taken when its menu opens, so a reload meanwhile cannot swap it.
                        val file = mListAdapter.data[position]
                        // Bottom sheet with rename, delete and share actions; every branch works
                        // on the file captured above, not on a position looked up later.
                        UserFileBottomDialog(
                            activity,
                            object : UserFileBottomDialog.FileActionListener {
                                override fun onRename() {
                                    // The input dialog starts empty and delegates to RenameInput,
                                    // which rejects an empty name.
                                    XPopup.Builder(this@OneFragment.context).asInputConfirm(
                                        "重命名",
                                        "",
                                        RenameInput(this@OneFragment, file)
                                    ).show()
                                }

                                override fun onDelete() {
                                    XPopup.Builder(this@OneFragment.context).asConfirm(
                                        "是否确认删除当前文件？",
                                        "",
                                        DeleteConfirm(this@OneFragment, file)
                                    ).show()
                                }

                                override fun onShare() {
                                    this@OneFragment.showLoadingExt("分享中...")
                                    // Share downloads the file first, and three callbacks follow:
                                    // start (loading shown again), success (loading dismissed, the
                                    // downloaded result handed to shareFile) and failure (message
                                    // logged, toast, loading dismissed).
                                    mViewModel.downloadFile(
                                        file.downloadUrl, file.name,
                                        {
                                            this@OneFragment.showLoadingExt("分享中...")
                                        },
                                        { it ->
                                            this@OneFragment.dismissLoadingExt()
                                            shareFile(this@OneFragment.activity!!, it)
                                        },
                                        {
                                            LogUtils.a(it.message)
                                            ToastUtils.showShort("下载失败")
                                            this@OneFragment.dismissLoadingExt()
                                        })
                                }

                                // Dismissing the sheet needs no action.
                                override fun onCancel() {}
                            }).showPopup(activity)
                    }
                }
            }
        }
    }

    private val mBannerAdapter: BannerImageAdapter by lazy {
        BannerImageAdapter().apply {
            // Routes a banner click by its adClickUrl; an empty value makes the click do nothing.
            setOnBannerListener { data, position ->
                if (data.adClickUrl.isNotEmpty()) {
                    "Document_carousel".reportMobEvent()
                    // A real URL opens in CommonWebActivity with an empty first argument.
                    if (RegexUtils.isURL(data.adClickUrl)) {
                        CommonWebActivity.start("", data.adClickUrl)
                    } else {
                        // Otherwise the value is an activity class name in this app, optionally
                        // followed by one query, e.g. "pkg.FooActivity?type=2" splits into class
                        // "pkg.FooActivity" and query "type=2".
                        if (data.adClickUrl.contains("?")) {
                            val split = data.adClickUrl.split("?")
                            // The target is started only if that class exists in this app's
                            // package; an unknown name makes the click do nothing.
                            if (ActivityUtils.isActivityExists(AppUtils.getAppPackageName(), split[0])) {
                                // MaskImageActivity is not started directly, and its query is
                                // ignored: the image picker opens first, and PickCallback starts
                                // it with a compressed image path.
                                if (split[0] == "cn.ixmezo.office.ui.activity.MaskImageActivity") {
                                    openImagePicker()
                                } else {
                                    val extras = Bundle()
                                    // Only one key=value pair is read, and its value is put as an
                                    // Int extra; for "type=2" the bundle gets type → 2.
                                    val keyValue = split[1].split("=")
                                    extras.putInt(
                                        keyValue[0], keyValue[1].toInt()
                                    )
                                    ActivityUtils.startActivity(extras, AppUtils.getAppPackageName(), split[0])
                                }
                            }
                        } else {
                            // Without a query, the activity is started by name with no extras.
                            if (ActivityUtils.isActivityExists(AppUtils.getAppPackageName(), data.adClickUrl)) {
                                ActivityUtils.startActivity(AppUtils.getAppPackageName(), data.adClickUrl)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.banner.setAdapter(mBannerAdapter)

        // 初始化下拉刷新和上拉加载
        mBind.srlLayout.refresh {
            // Refresh passes true to loadUserFile, as every reload after a change in this fragment
            // does; only load-more passes false.
            mViewModel.loadUserFile(true)
        }.loadMore {
            mViewModel.loadUserFile(false)
        }

        // 文档列表适配器
        mBind.rlvList.vertical()
        mBind.rlvList.adapter = mListAdapter
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Categories and banner ads are requested when the fragment is first shown; the file list
        // itself comes through loadUserFile.
        mViewModel.loadCategory()
        mViewModel.loadBanner()
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.fileListLiveData.observe(this) { it ->
            mListAdapter.loadListSuccess(it, mBind.srlLayout)
            // The empty view is built only on the first result, so later loads reuse it instead of
            // inflating it again.
            if (!mListAdapter.hasEmptyView()) {
                // 布局中有 Banner 控件，需要额外设置
                val emptyView =
                    LayoutInflater.from(context).inflate(R.layout.layout_empty_one_list, null)

                // The empty-state layout has its own banner, which needs an adapter set in code to
                // cycle three local images.
                val banner: Banner<Int, com.youth.banner.adapter.BannerImageAdapter<Int>> =
                    emptyView.findViewById(R.id.banner)!!
                val indicator = emptyView.findViewById<CircleIndicator>(R.id.banner_indicator)
                val pics = listOf(
                    R.mipmap.icon_empty_1,
                    R.mipmap.icon_empty_2,
                    R.mipmap.icon_empty_3,
                )
                banner.setAdapter(object : com.youth.banner.adapter.BannerImageAdapter<Int>(pics) {
                    override fun onBindView(
                        holder: BannerImageHolder, data: Int, position: Int, size: Int
                    ) {
                        // Each page binds a drawable resource id through Glide, scoped to this
                        // fragment.
                        Glide.with(this@OneFragment).load(data).into(holder.imageView)
                    }
                })
                    .addBannerLifecycleObserver(this) // 添加生命周期自动处理
                    .setIndicator(indicator, false)
                // The adapter shows this view whenever its data list is empty.
                mListAdapter.setEmptyView(emptyView)
            }
        }

        mViewModel.adListLiveData.observe(this) {
            // Each new ad list replaces the banner's data wholesale.
            mBannerAdapter.setDatas(it)
        }

        AppEvents.uploadFile.observe(this) {
            // Upload requests raised elsewhere are carried out by this fragment's view model with
            // the event's path and name.
            mViewModel.upLoadFile(it.filePath, it.fileName)
        }

        AppEvents.uploadSuccess.observe(this) {
            // After an upload, the new file opens by its id, and page one is reloaded so it shows
            // up in the list.
            WebPreviewActivity.start("open", it.fileId)
            mViewModel.loadUserFile(true)
        }

        AppEvents.refreshFileList.observe(this) {
            mViewModel.loadUserFile(true)
        }

        AppEvents.updateFileList.observe(this) {
            // Redraws the current rows without requesting data again.
            mListAdapter.notifyDataSetChanged()
        }

        MessageBus.get("file_to_pdf", ZFileBean::class.java).observe(this) {
            // Each conversion key asks the view model for a target type derived from the file path
            // (getTransforType, getOtherFileType or isPdf), then calls transferFile with the same
            // path and name.
            mViewModel.transferFile(mViewModel.getTransforType(it.filePath), it.filePath, it.fileName)
        }

        MessageBus.get("file_to_image", ZFileBean::class.java).observe(this) {
            mViewModel.transferFile(
                mViewModel.getOtherFileType(it.filePath),
                it.filePath,
                it.fileName
            )
        }

        MessageBus.get("pdf_to_word", ZFileBean::class.java).observe(this) {
            mViewModel.transferFile(mViewModel.isPdf(it.filePath), it.filePath, it.fileName)
        }

        MessageBus.get("image_to_file", EventData::class.java).observe(this) {
            // Image-to-file conversion takes its type, image and new name straight from the event.
            mViewModel.transferImages(it.type, it.image, it.rename)
        }

        MessageBus.get("transfor_success", FileTransforData::class.java).observe(this) {
            // A finished conversion shows a notice on the top activity, centred horizontally and
            // 50 dp lower, then reloads page one.
            val activity = ActivityUtils.getTopActivity()
            XPopup.Builder(activity).isCenterHorizontal(true).offsetY(AutoSizeUtils.dp2px(activity, 50f))
                .asCustom(NotifyFransformDialog(activity, it))
                .show()
            mViewModel.loadUserFile(true)
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // One debounced click handler serves all ten views and tells them apart in the when below.
        setOnclickNoRepeat(
            mBind.btnNewImport,
            mBind.btnNewDoc,
            mBind.btnNewExcel,
            mBind.btnNewPpt,
            mBind.tvSearch,
            mBind.ivListSortBy,
            mBind.ivListOrder,
            mBind.ivListEdit,
            mBind.ivListDel,
            mBind.ivListBack,
        ) {
            when (it) {

                mBind.btnNewImport -> {
                    "Document_import".reportMobEvent()
                    ImportFileListActivity.launcher(0)
                }

                mBind.btnNewDoc -> {
                    "Document_new_file".reportMobEvent()
                    // New documents pass the format as the mode and an empty id, while existing
                    // files pass "open" and their id.
                    WebPreviewActivity.start("docx", "")
                }

                mBind.btnNewExcel -> {
                    "Document_new_sheet".reportMobEvent()
                    WebPreviewActivity.start("xlsx", "")
                }

                mBind.btnNewPpt -> {
                    "Document_new_ppt".reportMobEvent()
                    WebPreviewActivity.start("pptx", "")
                }

                mBind.tvSearch -> {
                    SearchUserFileActivity.start()
                }

                mBind.ivListSortBy -> {
                    val activity = ActivityUtils.getTopActivity()
                    // The sort popup is anchored to its icon and gets a copy of the category list
                    // (empty if none has loaded yet) plus the current categoryId.
                    XPopup.Builder(activity).atView(mBind.ivListSortBy).asCustom(
                        SortListDialog(
                            activity,
                            mViewModel.categoryListLiveData.value.orEmpty().toMutableList(),
                            mViewModel.categoryId, SortSelectListener(mBind, this@OneFragment)
                        ),
                    ).show()
                }

                mBind.ivListOrder -> {
                    val activity = ActivityUtils.getTopActivity()
                    // The order popup is anchored to its icon and gets the current theOrder value.
                    XPopup.Builder(activity).atView(mBind.ivListOrder).asCustom(
                        OrderListDialog(
                            activity,
                            mViewModel.theOrder, OrderSelectListener(mBind, this@OneFragment)
                        ),
                    ).show()
                }

                mBind.ivListEdit -> {
                    // Edit mode cannot start on an empty list.
                    if (mListAdapter.data.isEmpty()) {
                        ToastUtils.showShort("列表没有数据！")
                        return@setOnclickNoRepeat
                    }
                    // The flag and the toolbar change together, and the full redraw lets every row
                    // rebind in its edit-mode look.
                    mListAdapter.editMode = true
                    setDeleteMode(true)
                    mListAdapter.notifyDataSetChanged()
                }

                mBind.ivListDel -> {
                    // Batch delete needs confirmation; BatchDeleteConfirm leaves the choice of
                    // files to the view model.
                    XPopup.Builder(context).asConfirm(
                        "是否确认删除选中文件?",
                        "",
                        BatchDeleteConfirm(this@OneFragment)
                    ).show()
                }

                mBind.ivListBack -> {
                    // Leaving edit mode reverses the three steps of entering it.
                    mListAdapter.editMode = false
                    setDeleteMode(false)
                    mListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 设置删除模式
     */
    private fun setDeleteMode(isShow: Boolean) {
        // The two toolbar sets always have opposite visibility: edit, order, sort and title in
        // normal mode; delete and back in edit mode.
        if (isShow) {
            mBind.ivListEdit.gone()
            mBind.ivListOrder.gone()
            mBind.ivListSortBy.gone()
            mBind.tvListTitle.gone()

            mBind.ivListDel.visible()
            mBind.ivListBack.visible()
        } else {
            mBind.ivListEdit.visible()
            mBind.ivListOrder.visible()
            mBind.ivListSortBy.visible()
            mBind.tvListTitle.visible()

            mBind.ivListDel.gone()
            mBind.ivListBack.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets dark status-bar icons and uses the search view as the title bar, so it sits below
        // the status bar; this runs on every resume.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mBind.tvSearch)
            init()
        }
    }

    private fun openImagePicker() {
        // Single-image gallery picker loading through Glide and compressing with Luban; files
        // under 100 KB are left uncompressed.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setImageEngine(GlideEngine.getInstance())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context).load(source).ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(source: String?, compressFile: File?) {
                            // On success the compressed path is handed back to the picker as the
                            // media's compressed path.
                            call?.onCallback(source, compressFile?.absolutePath)
                        }

                        override fun onError(source: String?, e: Throwable?) {
                            // On failure a null path is handed back, so PickCallback finds no
                            // compressed path and shows its failure toast.
                            call?.onCallback(source, null)
                        }
                    }
                    ).launch()
            })
            .forResult(PickCallback())
    }

    class SortSelectListener(
        private val binding: FragmentOneBinding,
        private val fragment: OneFragment
    ) : SortListDialog.OnCategorySelectedListener {
        /**
         * Category 0 shows the plain sort icon and any other id the highlighted one; the id is
         * stored on the view model before page one reloads, so the request uses it.
         */
        override fun onCategorySelected(id: Int) {
            binding.ivListSortBy.setImageResource(
                if (id == 0) R.mipmap.icon_one_list_sort_by else R.mipmap.icon_one_list_sort_by_select
            )
            fragment.mViewModel.categoryId = id
            fragment.mViewModel.loadUserFile(true)
        }
    }

    class OrderSelectListener(
        private val binding: FragmentOneBinding,
        private val fragment: OneFragment
    ) : OrderListDialog.OnOrderSelectedListener {
        /**
         * Order 1 shows the plain icon and any other id the highlighted one; theOrder is stored
         * before the first-page reload.
         */
        override fun onOrderSelected(id: Int) {
            binding.ivListOrder.setImageResource(
                if (id == 1) R.mipmap.icon_one_list_order else R.mipmap.icon_one_list_order_select
            )
            fragment.mViewModel.theOrder = id
            fragment.mViewModel.loadUserFile(true)
        }
    }

    /**
     * The file is fixed when its menu opens, so a list reload before the confirm does not change it.
     */
    class DeleteConfirm(
        private val fragment: OneFragment,
        private val file: FileListData,
    ) : OnConfirmListener {
        override fun onConfirm() {
            // Passes the adapter's current list together with the captured file.
            fragment.mViewModel.deleteUserFile(
                fragment.mListAdapter.data,
                file
            )
        }
    }

    /**
     * Like DeleteConfirm, this holds the file taken when its menu opened.
     */
    class RenameInput(
        private val fragment: OneFragment,
        private val file: FileListData,
    ) : OnInputConfirmListener {
        override fun onConfirm(text: String) {
            // An empty name is rejected with a toast and the dialog's result is dropped; any other
            // text goes to the view model with the captured file.
            if (text.isEmpty()) {
                ToastUtils.showShort("请输入修改名称！")
                return
            }
            fragment.mViewModel.renameFileById(file, text)
        }
    }

    class BatchDeleteConfirm(
        private val fragment: OneFragment,
    ) : OnConfirmListener {
        override fun onConfirm() {
            // The view model works out on its own which files are selected.
            fragment.mViewModel.deleteSelectedFiles()
        }
    }

    class PickCallback : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // The picker allows one image, so only the first result is used; an empty list or a
            // null entry gives the failure toast.
            if (result.isEmpty() || result[0] == null) {
                ToastUtils.showShort("获取文件失败！")
                return
            }

            val media = result[0]

            // 读取压缩后的图片路径
            val compressedPath = media.compressPath

            // An empty compressed path, as left by a failed compression, stops the flow before
            // MaskImageActivity.
            if (TextUtils.isEmpty(compressedPath)) {
                ToastUtils.showShort("获取文件失败！")
                return
            }

            // 把压缩后的路径传给蒙版页面
            MaskImageActivity.start(compressedPath)
        }

        /**
         * Cancelling the picker needs no action.
         */
        override fun onCancel() {
        }
    }
}
