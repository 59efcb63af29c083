/*
 * Wraps the app's server calls as one-line request builders: each function starts an RxHttp POST
 * against a relative api path, attaches its arguments as body fields, and returns an Await that
 * yields the decoded result once awaited from a coroutine. Most calls use an encrypted JSON body,
 * while the three that send local files use an encrypted form body instead. Every reply goes
 * through EncryptParser, given the full Java Type built by typeOf so generic results such as
 * List<AdListData> keep their element type. The one exception is the paged user file list, which
 * EncryptPageParser wraps in ApiEncryptPageResponse. A few endpoints are reached by two functions
 * with different parameters or result types, such as api/ad/view through getAdList and getAdByKey,
 * and the object holds no state, so calls are independent and need no set order.
 */
package app.api2

import cn.ixmezo.office.data.response.AdData
import cn.ixmezo.office.data.response.AdListData
import cn.ixmezo.office.data.response.AppConfigData
import cn.ixmezo.office.data.response.AppProblemData
import cn.ixmezo.office.data.response.CategoryData
import cn.ixmezo.office.data.response.ConstantData
import cn.ixmezo.office.data.response.CouponsData
import cn.ixmezo.office.data.response.DiscernWordsData
import cn.ixmezo.office.data.response.DiscernWordsTextData
import cn.ixmezo.office.data.response.DownloadUrlData
import cn.ixmezo.office.data.response.FileListData
import cn.ixmezo.office.data.response.FileTransforData
import cn.ixmezo.office.data.response.ModelCategoryListData
import cn.ixmezo.office.data.response.OcrToExcelData
import cn.ixmezo.office.data.response.OrderData
import cn.ixmezo.office.data.response.QueryOrderData
import cn.ixmezo.office.data.response.Templateist
import cn.ixmezo.office.data.response.UpLoadFileData
import cn.ixmezo.office.data.response.UserData
import cn.ixmezo.office.data.response.UserFreeCountData
import cn.ixmezo.office.data.response.VipData

import com.blankj.utilcode.util.LogUtils
import com.daldero.library.net.entity.base.ApiEncryptPageResponse

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.parser.EncryptPageParser
import rxhttp.parser.EncryptParser
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp

/**
 * Opting in to ExperimentalStdlibApi covers the typeOf<T>().javaType conversion that every
 * function uses to turn a reified Kotlin type, including its type arguments, into the
 * java.lang.reflect.Type the parsers take. A plain class literal would lose the element type of
 * the List results, such as the AdData inside List<AdData>. Being an object, this is one shared
 * instance with no fields, so any caller may use it at any time.
 */
@OptIn(ExperimentalStdlibApi::class)
object OfficeApi {

    /**
     * 获取应用配制
     */
    fun getAppConfig(): Await<AppConfigData> =
        RxHttp.postEncryptJson("api/app/getConfig")
            .toAwait(EncryptParser<AppConfigData>(typeOf<AppConfigData>().javaType))

    /**
     * 获取用户信息
     */
    fun getUserInfo(): Await<UserData> =
        RxHttp.postEncryptJson("api/user/loginByUserToken")
            .toAwait(EncryptParser<UserData>(typeOf<UserData>().javaType))

    /**
     * 获取广告列表
     */
    fun getAdList(map: Map<String, Any>): Await<List<AdListData>> =
        RxHttp.postEncryptJson("api/ad/view").addAll(map)
            .toAwait(EncryptParser<List<AdListData>>(typeOf<List<AdListData>>().javaType))

    /**
     * 获取文件类型
     */
    fun getCategoryList(): Await<List<CategoryData>> =
        RxHttp.postEncryptJson("api/office/getCategoryList")
            .toAwait(EncryptParser<List<CategoryData>>(typeOf<List<CategoryData>>().javaType))

    /**
     * 获取文件列表
     */
    fun getUserFileList(page: Int = 1, categoryId: Int, theOrder: Int = 1, keyword: String = ""): Await<ApiEncryptPageResponse<FileListData>> =
        RxHttp.postEncryptJson("api/office/getUserFileList").addAll(mutableMapOf<String, Any>("page" to page, "categoryId" to categoryId, "theOrder" to theOrder, "keyword" to keyword))
            .toAwait(EncryptPageParser<FileListData>(typeOf<FileListData>().javaType))

    /**
     * 获取模板分类列表
     */
    fun getTemplateCategoryList(): Await<ModelCategoryListData> =
        RxHttp.postEncryptJson("api/office/getTemplateCategoryList")
            .toAwait(EncryptParser<ModelCategoryListData>(typeOf<ModelCategoryListData>().javaType))

    /**
     * 根据id打开模板
     */
    fun openTemplateById(templateId: Int): Await<UpLoadFileData> =
        RxHttp.postEncryptJson("api/office/openTemplateById").add("templateId", templateId)
            .toAwait(EncryptParser<UpLoadFileData>(typeOf<UpLoadFileData>().javaType))

    /**
     * 搜索模板
     */
    fun searchFileTemplate(keyword: String): Await<List<Templateist>> =
        RxHttp.postEncryptJson("api/office/searchFileTemplate").add("keyword", keyword)
            .toAwait(EncryptParser<List<Templateist>>(typeOf<List<Templateist>>().javaType))

    /**
     * 文本识别
     */
    fun discernWordsText(imageBase64Str: String, type: Int): Await<DiscernWordsTextData> {
        // Logs the requested recognition type through LogUtils at its assert level before the
        // request is built. The logging does not change the fields that are sent.
        LogUtils.a(type)
        // Shares the api/office/discernWords endpoint with discernWords below, but lets the caller
        // pick type and decodes the reply into DiscernWordsTextData. For example,
        // discernWordsText(img, 2) sends the same two fields as discernWords(img) but expects a
        // different result class, so the type passed must match the shape the chosen result class
        // can decode.
        return RxHttp.postEncryptJson("api/office/discernWords").add("imageBase64Str", imageBase64Str).add("type", type)
            .toAwait(EncryptParser<DiscernWordsTextData>(typeOf<DiscernWordsTextData>().javaType))
    }

    /**
     * 文字识别（type固定为2）
     */
    fun discernWords(imageBase64Str: String): Await<DiscernWordsData> =
        RxHttp.postEncryptJson("api/office/discernWords").add("imageBase64Str", imageBase64Str).add("type", 2)
            .toAwait(EncryptParser<DiscernWordsData>(typeOf<DiscernWordsData>().javaType))

    /**
     * 识别结果保存为excel
     */
    fun getExcel(map: Map<String, Any>): Await<OcrToExcelData> =
        RxHttp.postEncryptJson("api/office/getExcel").addAll(map)
            .toAwait(EncryptParser<OcrToExcelData>(typeOf<OcrToExcelData>().javaType))

    /**
     * 上传本地文件
     */
    fun uploadFile(filePath: String): Await<UpLoadFileData> {
        // Uses postEncryptForm rather than postEncryptJson because addFile attaches the file at
        // filePath as a part named file. fileTransfor and imageTransfor follow the same pattern,
        // and imageTransfor adds every path in filePaths under the single field name files. By
        // contrast, uploadFileByUrl sends only a URL string and stays on the JSON body.
        return RxHttp.postEncryptForm("api/office/uploadFile")
            .addFile("file", filePath)
            .toAwait(EncryptParser<UpLoadFileData>(typeOf<UpLoadFileData>().javaType))
    }

    /**
     * 通过文件url上传文件
     */
    fun uploadFileByUrl(fileUrl: String): Await<UpLoadFileData> =
        RxHttp.postEncryptJson("api/office/uploadFileByUrl").add("fileUrl", fileUrl)
            .toAwait(EncryptParser<UpLoadFileData>(typeOf<UpLoadFileData>().javaType))

    /**
     * 文件转换
     */
    fun fileTransfor(fileType: Int, filePath: String): Await<FileTransforData> =
        RxHttp.postEncryptForm("api/office/fileTransfor").add("fileType", fileType).addFile("file", filePath)
            .toAwait(EncryptParser<FileTransforData>(typeOf<FileTransforData>().javaType))

    /**
     * 图片转换
     */
    fun imageTransfor(fileType: Int, filePaths: List<String>): Await<FileTransforData> =
        RxHttp.postEncryptForm("api/office/imageTransfor").add("fileType", fileType).addFiles("files", filePaths)
            .toAwait(EncryptParser<FileTransforData>(typeOf<FileTransforData>().javaType))

    /**
     * 根据文件token获取文件url
     */
    fun getFileUrlByToken(token: String, fileName: String): Await<FileTransforData> =
        RxHttp.postEncryptJson("api/office/getFileUrlByToken").addAll(mutableMapOf<String, Any>("token" to token, "fileName" to fileName))
            .toAwait(EncryptParser<FileTransforData>(typeOf<FileTransforData>().javaType))

    /**
     * 根据文件id修改文件名
     */
    fun reFileNameById(fileId: String, name: String): Await<String> =
        RxHttp.postEncryptJson("api/office/reFileNameById").addAll(mutableMapOf<String, Any>("fileId" to fileId, "name" to name))
            .toAwait(EncryptParser<String>(typeOf<String>().javaType))

    /**
     * 根据文件id删除文件
     */
    fun delUserFileById(fileId: String): Await<String> =
        RxHttp.postEncryptJson("api/office/delUserFileById").addAll(mutableMapOf<String, Any>("fileId" to fileId))
            .toAwait(EncryptParser<String>(typeOf<String>().javaType))

    /**
     * 批量删除文件
     */
    fun delFileByIds(ids: List<String>): Await<String> =
        RxHttp.postEncryptJson("api/office/delFileByIds").add("ids", ids)
            .toAwait(EncryptParser<String>(typeOf<String>().javaType))

    /**
     * 提交反馈
     */
    fun feedback(data: Map<String, Any>): Await<String> =
        RxHttp.postEncryptJson("api/user/feedback").addAll(data)
            .toAwait(EncryptParser<String>(typeOf<String>().javaType))

    /**
     * 获取VIP价格
     */
    fun getPrice(json: String): Await<VipData> =
        RxHttp.postEncryptJson("api/order/getPrice").addAll(json)
            .toAwait(EncryptParser<VipData>(typeOf<VipData>().javaType))

    /**
     * 获取优惠券
     */
    fun getCoupons(map: Map<String, Any>): Await<CouponsData> =
        RxHttp.postEncryptJson("api/order/getCoupons").addAll(map)
            .toAwait(EncryptParser<CouponsData>(typeOf<CouponsData>().javaType))

    /**
     * 创建订单
     */
    fun createOrder(mutableMap: Map<String, Any>): Await<OrderData> =
        RxHttp.postEncryptJson("api/pay/createOrder").addAll(mutableMap)
            .toAwait(EncryptParser<OrderData>(typeOf<OrderData>().javaType))

    /**
     * 查询订单
     */
    fun queryOrder(mutableMap: Map<String, Any>): Await<QueryOrderData> =
        RxHttp.postEncryptJson("api/order/queryOrder").addAll(mutableMap)
            .toAwait(EncryptParser<QueryOrderData>(typeOf<QueryOrderData>().javaType))

    /**
     * 强制保存编辑好的文件
     */
    fun forceSave(fileKey: String): Await<String> =
        RxHttp.postEncryptJson("api/onlyoffice/forceSave").add("fileKey", fileKey)
            .toAwait(EncryptParser<String>(typeOf<String>().javaType))

    /**
     * 获取文件下载地址
     */
    fun getDownloadUrl(fileId: String): Await<DownloadUrlData> =
        RxHttp.postEncryptJson("api/office/getDownloadUrl").add("fileId", fileId)
            .toAwait(EncryptParser<DownloadUrlData>(typeOf<DownloadUrlData>().javaType))

    /**
     * 通过key从服务端获取广告
     */
    fun getAdByKey(key: String): Await<List<AdData>> =
        RxHttp.postEncryptJson("api/ad/view").addAll(mutableMapOf<String, Any>("key" to key))
            .toAwait(EncryptParser<List<AdData>>(typeOf<List<AdData>>().javaType))

    /**
     * 去除笔记
     */
    fun removeNotes(imageBaseStr: String): Await<ConstantData> =
        RxHttp.postEncryptJson("api/office/removeNotes").add("imageBaseStr", imageBaseStr)
            .toAwait(EncryptParser<ConstantData>(typeOf<ConstantData>().javaType))

    /**
     * 获取应用问题列表
     */
    fun getAppProblemList(): Await<List<AppProblemData>> =
        RxHttp.postEncryptJson("api/office/getAppProblem")
            .toAwait(EncryptParser<List<AppProblemData>>(typeOf<List<AppProblemData>>().javaType))

    /**
     * 获取免费次数
     */
    fun getUserFreeCount(): Await<UserFreeCountData>  =
        RxHttp.postEncryptJson("api/user/getUserFreeCount")
            .toAwait(EncryptParser<UserFreeCountData>(typeOf<UserFreeCountData>().javaType))

    /**
     * 增加免费次数
     */
    fun addUserFree(): Await<UserFreeCountData> =
        RxHttp.postEncryptJson("api/user/addUserFree")
            .toAwait(EncryptParser<UserFreeCountData>(typeOf<UserFreeCountData>().javaType))
}
