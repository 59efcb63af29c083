package cn.ixmezo.office.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import bus.MessageBus
import callback.ResultCallback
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
import com.blankj.utilcode.util.a
import com.blankj.utilcode.util.b
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.youth.banner.Banner
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.zp.z_file.content.ZFileBean
import common.AppEvents
import common.loadListSuccess
import compress.CompressListener
import engine.PickerImageEngine
import java.io.File
import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.loadMore
import me.hgj.mvvmhelper.ext.refresh
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.showLoadingExt
import me.hgj.mvvmhelper.ext.visible
import me.jessyan.autosize.utils.AutoSizeUtils
import media.MediaKind
import popup.ConfirmListener
import popup.InputConfirmListener
import top.zibin.luban.Luban
import util.UrlUtils
import widget.setupList

class OneFragment : BaseAppFragment<OneViewModel, FragmentOneBinding>() {

    private val mListAdapter: OneListAdapter by lazy {
        OneListAdapter().apply {
            q(R.id.iv_more)

            E1 { adapter, view, position ->
                if (mListAdapter.editMode) {
                    val item = mListAdapter.U()[position] as FileListData
                    item.select = !item.select
                    mListAdapter.notifyItemChanged(position)
                } else {
                    reportMobEvent("Document_library")
                    WebPreviewActivity.start("open", mListAdapter.U()[position].id)
                }
            }

            A1 { adapter, view, position ->
                val activity = a.P()

                when (view.id) {
                    R.id.iv_more -> {
                        UserFileBottomDialog(
                            activity,
                            object : UserFileBottomDialog.FileActionListener {
                                override fun onRename() {
                                    XPopup.Builder(this@OneFragment.context).asInputConfirm(
                                        "重命名",
                                        "",
                                        RenameInput(this@OneFragment, position)
                                    ).K()
                                }

                                override fun onDelete() {
                                    XPopup.Builder(this@OneFragment.context).asConfirm(
                                        "是否确认删除当前文件？",
                                        "",
                                        DeleteConfirm(this@OneFragment, position)
                                    ).K()
                                }

                                override fun onShare() {
                                    // The item is read when the share action runs, not when the
                                    // menu opened, so it is whatever sits at this position then.
                                    val item = mListAdapter.U()[position]
                                    // Loading is shown before the download starts and dismissed on
                                    // both the success and the failure path.
                                    viewModel.downloadFile(
                                        item.downloadUrl, item.name,
                                        {
                                            this@OneFragment.showLoadingExt("分享中...")
                                        },
                                        { it ->
                                            this@OneFragment.dismissLoadingExt()
                                            shareFile(this@OneFragment.activity!!, it)
                                        },
                                        {
                                            LogUtils.a(it.message)
                                            ToastUtils.S("下载失败")
                                            this@OneFragment.dismissLoadingExt()
                                        })
                                }

                                override fun onCancel() {}
                            }).showPopup(activity)
                    }
                }
            }
        }
    }

    private val mBannerAdapter: BannerImageAdapter by lazy {
        BannerImageAdapter().apply {
            setOnBannerListener { data, position ->
                if (data.adClickUrl.isNotEmpty()) {
                    reportMobEvent("Document_carousel")
                    // A web link opens in the in-app browser. Anything else is treated as an
                    // activity class name, optionally followed by "?key=value".
                    if (UrlUtils.isUrl(data.adClickUrl)) {
                        CommonWebActivity.start("", data.adClickUrl)
                    } else {
                        if (data.adClickUrl.contains("?")) {
                            val split = data.adClickUrl.split("?")
                            // Only a page that resolves on this device is launched; an
                            // unresolvable name is silently ignored.
                            if (a.T(b.l(), split[0])) {
                                // The mask page is not launched directly: the image picker opens
                                // first, and its result callback starts the mask page with the
                                // chosen image.
                                if (split[0] == "cn.ixmezo.office.ui.activity.MaskImageActivity") {
                                    openImagePicker()
                                } else {
                                    // The part after "?" is read as exactly one key=value pair
                                    // whose value is an int. For example,
                                    // "com.x.SomeActivity?type=3" launches com.x.SomeActivity with
                                    // the int extra "type" = 3.
                                    val arg = Bundle()
                                    val pro = split[1].split("=")
                                    arg.putInt(
                                        pro[0], pro[1].toInt()
                                    )
                                    a.startActivity(b.l(), split[0], arg)
                                }
                            }
                        } else {
                            if (a.T(b.l(), data.adClickUrl)) {
                                a.startActivity(b.l(), data.adClickUrl)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.banner.setAdapter(mBannerAdapter)

        // 初始化下拉刷新和上拉加载
        binding.srlLayout.refresh {
            // true reloads from the first page (pull to refresh); false fetches the next page.
            viewModel.loadUserFile(true)
        }.loadMore {
            viewModel.loadUserFile(false)
        }

        // 文档列表适配器
        binding.rlvList.setupList()
        binding.rlvList.adapter = mListAdapter
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        viewModel.loadCategory()
        viewModel.loadBanner()
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.fileListLiveData.observe(this) { it ->
            mListAdapter.loadListSuccess(it, binding.srlLayout)
            // The empty view is inflated again on each emission that reaches this branch. Its
            // banner is separate from the header banner, so it gets its own adapter and image
            // list.
            if (!mListAdapter.y0()) {
                // 布局中有 Banner 控件，需要额外设置
                val emptyView =
                    LayoutInflater.from(context).inflate(R.layout.layout_empty_one_list, null)

                val banner: Banner<Int, com.youth.banner.adapter.BannerImageAdapter<Int>> =
                    emptyView.findViewById(R.id.banner)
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
                        // Glide is bound to the fragment, so loads stop with its lifecycle.
                        Glide.with(this@OneFragment).load(data).into(holder.imageView)
                    }
                })
                    .addBannerLifecycleObserver(this) // 添加生命周期自动处理
                    .setIndicator(indicator, false)
                mListAdapter.g1(emptyView)
            }
        }

        viewModel.adListLiveData.observe(this) {
            mBannerAdapter.setDatas(it)
        }

        AppEvents.uploadFile.observe(this) {
            viewModel.upLoadFile(it.filePath, it.fileName)
        }

        // A finished upload is opened right away, then the list reloads from the first page so it
        // includes the new file.
        AppEvents.uploadSuccess.observe(this) {
            WebPreviewActivity.start("open", it.fileId)
            viewModel.loadUserFile(true)
        }

        AppEvents.refreshFileList.observe(this) {
            viewModel.loadUserFile(true)
        }

        // Only rebinds the existing rows; no data is reloaded.
        AppEvents.updateFileList.observe(this) {
            mListAdapter.notifyDataSetChanged()
        }

        // The topic strings must match the ones used when posting, or these observers never fire.
        // Each topic derives the conversion type from the file path with its own helper.
        MessageBus.get("file_to_pdf", ZFileBean::class.java).observe(this) {
            viewModel.transferFile(viewModel.getTransforType(it.filePath), it.filePath, it.fileName)
        }

        MessageBus.get("file_to_image", ZFileBean::class.java).observe(this) {
            viewModel.transferFile(
                viewModel.getOtherFileType(it.filePath),
                it.filePath,
                it.fileName
            )
        }

        MessageBus.get("pdf_to_word", ZFileBean::class.java).observe(this) {
            viewModel.transferFile(viewModel.isPdf(it.filePath), it.filePath, it.fileName)
        }

        MessageBus.get("image_to_file", EventData::class.java).observe(this) {
            viewModel.transferImages(it.type, it.image, it.rename)
        }

        // The result dialog is shown first, then the list reloads from the first page to pick up
        // the converted file.
        MessageBus.get("transfor_success", FileTransforData::class.java).observe(this) {
            val activity = a.P()
            XPopup.Builder(activity).V(true).n0(AutoSizeUtils.dp2px(activity, 50f))
                .asCustom(NotifyFransformDialog(activity, it))
                .K()
            viewModel.loadUserFile(true)
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        setOnclickNoRepeat(
            binding.btnNewImport,
            binding.btnNewDoc,
            binding.btnNewExcel,
            binding.btnNewPpt,
            binding.tvSearch,
            binding.ivListSortBy,
            binding.ivListOrder,
            binding.ivListEdit,
            binding.ivListDel,
            binding.ivListBack,
        ) {
            when (it) {

                binding.btnNewImport -> {
                    reportMobEvent("Document_import")
                    ImportFileListActivity.start(0)
                }

                binding.btnNewDoc -> {
                    reportMobEvent("Document_new_file")
                    // An empty id together with a type starts a new blank document of that type,
                    // unlike "open", which takes an existing file id.
                    WebPreviewActivity.start("docx", "")
                }

                binding.btnNewExcel -> {
                    reportMobEvent("Document_new_sheet")
                    WebPreviewActivity.start("xlsx", "")
                }

                binding.btnNewPpt -> {
                    reportMobEvent("Document_new_ppt")
                    WebPreviewActivity.start("pptx", "")
                }

                binding.tvSearch -> {
                    SearchUserFileActivity.start()
                }

                binding.ivListSortBy -> {
                    val activity = a.P()
                    XPopup.Builder(activity).F(binding.ivListSortBy).asCustom(
                        SortListDialog(
                            activity,
                            viewModel.categoryListLiveData.value!!,
                            viewModel.categoryId, SortSelectListener(binding, this@OneFragment)
                        ),
                    ).K()
                }

                binding.ivListOrder -> {
                    val activity = a.P()
                    XPopup.Builder(activity).F(binding.ivListOrder).asCustom(
                        OrderListDialog(
                            activity,
                            viewModel.theOrder, OrderSelectListener(binding, this@OneFragment)
                        ),
                    ).K()
                }

                binding.ivListEdit -> {
                    // Edit mode is refused on an empty list, since there would be nothing to
                    // select.
                    if (mListAdapter.U().isEmpty()) {
                        ToastUtils.S("列表没有数据！")
                        return@setOnclickNoRepeat
                    }
                    // The mode flag is set before the full rebind so every row redraws in the new
                    // mode.
                    mListAdapter.editMode = true
                    setDeleteMode(true)
                    mListAdapter.notifyDataSetChanged()
                }

                binding.ivListDel -> {
                    XPopup.Builder(context).asConfirm(
                        "是否确认删除选中文件?",
                        "",
                        BatchDeleteConfirm(this@OneFragment)
                    ).K()
                }

                binding.ivListBack -> {
                    // Leaving edit mode resets the flag and toolbar. Item select flags are left as
                    // they are.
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
        // The two toolbar sets are mutually exclusive: edit mode shows only delete and back,
        // normal mode shows only edit, order, sort and the title.
        if (isShow) {
            binding.ivListEdit.gone()
            binding.ivListOrder.gone()
            binding.ivListSortBy.gone()
            binding.tvListTitle.gone()

            binding.ivListDel.visible()
            binding.ivListBack.visible()
        } else {
            binding.ivListEdit.visible()
            binding.ivListOrder.visible()
            binding.ivListSortBy.visible()
            binding.tvListTitle.visible()

            binding.ivListDel.gone()
            binding.ivListBack.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the bar setup is restored whenever this fragment comes back
        // to the foreground.
        ImmersionBar.with(this, false).apply {
            T2(true)
            h3(binding.tvSearch)
            a1()
        }
    }

    /**
     * Each picked image is compressed before it is returned. On compression failure the callback
     * still fires with the source but no compressed path.
     */
    private fun openImagePicker() {
        PictureSelector.create(this).i(MediaKind.image()).p0(1).j0(PickerImageEngine.create())
            .X { context, source, call ->
                Luban.with(context).load(source).p(100)
                    .C(object : CompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(source: String?, compressFile: File?) {
                            call?.onCallback(source, compressFile?.absolutePath)
                        }

                        override fun onError(source: String?, e: Throwable?) {
                            call?.onCallback(source, null)
                        }
                    }
                    ).r()
            }
            .e(PickCallback())
    }

    class SortSelectListener(
        private val binding: FragmentOneBinding,
        private val fragment: OneFragment
    ) : SortListDialog.OnCategorySelectedListener {
        /**
         * Category id 0 shows the plain icon, and any other id shows the highlighted one. Changing
         * it reloads from the first page.
         */
        override fun onCategorySelected(id: Int) {
            binding.ivListSortBy.setImageResource(
                if (id == 0) R.mipmap.icon_one_list_sort_by else R.mipmap.icon_one_list_sort_by_select
            )
            fragment.viewModel.categoryId = id
            fragment.viewModel.loadUserFile(true)
        }
    }

    class OrderSelectListener(
        private val binding: FragmentOneBinding,
        private val fragment: OneFragment
    ) : OrderListDialog.OnPositionSelectedListener {
        /**
         * Order id 1 shows the plain icon, and any other id shows the highlighted one. Changing it
         * reloads from the first page.
         */
        override fun onPositionSelected(id: Int) {
            binding.ivListOrder.setImageResource(
                if (id == 1) R.mipmap.icon_one_list_order else R.mipmap.icon_one_list_order_select
            )
            fragment.viewModel.theOrder = id
            fragment.viewModel.loadUserFile(true)
        }
    }

    /**
     * The position is fixed when the dialog opens. The list entry is only looked up on confirm, so
     * it refers to whatever occupies that index at that moment.
     */
    class DeleteConfirm(
        private val fragment: OneFragment,
        private val position: Int,
    ) : ConfirmListener {
        override fun onConfirm() {
            fragment.viewModel.deleteUserFile(
                fragment.mListAdapter.U(),
                position
            )
        }
    }

    /**
     * Like DeleteConfirm, this holds a position captured when the dialog opened.
     */
    class RenameInput(
        private val fragment: OneFragment,
        private val position: Int,
    ) : InputConfirmListener {
        override fun onInput(text: String) {
            // Only the empty string is rejected. Whitespace-only names are passed on.
            if (text.isEmpty()) {
                ToastUtils.S("请输入修改名称！")
                return
            }
            fragment.viewModel.renameFileById(fragment.mListAdapter.U()[position], text)
        }
    }

    /**
     * Which files are removed is decided by the view model from the current selection, not by this
     * listener.
     */
    class BatchDeleteConfirm(
        private val fragment: OneFragment,
    ) : ConfirmListener {
        override fun onConfirm() {
            fragment.viewModel.deleteSelectedFiles()
        }
    }

    class PickCallback : ResultCallback<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // Only the first picked item is used. An empty result, a null first entry or an empty
            // path each end with the same failure toast.
            if (result.isEmpty() || result[0] == null) {
                ToastUtils.S("获取文件失败！")
                return
            }

            val media = result[0]

            // 读取压缩后的图片路径
            val compressedPath = media.o()

            if (TextUtils.isEmpty(compressedPath)) {
                ToastUtils.S("获取文件失败！")
                return
            }

            // 把压缩后的路径传给蒙版页面
            MaskImageActivity.start(compressedPath)
        }

        override fun onCancel() {
        }
    }
}
