/*
 * Turns an image into recognized text, an invoice JSON string, a spreadsheet result or a cleaned
 * image, depending on mType. recognizeImage reads the file, Base64-encodes it, checks access and
 * hands the string to one private request method. Each request method runs inside rxHttpRequest
 * and posts to its own live data field. Assign mType before calling any method that reads it,
 * because reading it while unset throws. recognizeImage sets imagePath, and clearHandWriting later
 * reads it back.
 */
package cn.ixmezo.office.data.response

import android.util.Base64
import app.api2.OfficeApi
import app.download.AppFileManager
import cn.ixmezo.office.base.BaseAppViewModel
import cn.ixmezo.office.common.ext.checkVipAccess
import cn.ixmezo.office.core.DataRepository
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.StringUtils
import java.util.regex.Pattern
import kotlin.properties.Delegates
import me.hgj.mvvmhelper.ext.rxHttpRequest

class CameraViewModel : BaseAppViewModel() {
    var mType: Int by Delegates.notNull()
    val jsonLiveData = UnPeekLiveData.Builder<String>().create()
    val excelLiveData = UnPeekLiveData.Builder<OcrToExcelData>().create()
    val textLiveData = UnPeekLiveData.Builder<String>().create()
    val imageLiveData = UnPeekLiveData.Builder<ConstantData>().create()

    var imagePath = ""

    fun recognizeImage(path: String) {
        imagePath = path
        // The image is encoded once here and passed to whichever request runs, so the request
        // methods never read the file themselves.
        val imageBase64Str = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(path))
        if (checkVipAccess(true, true)) {
            when (mType) {
                // Types 6, 16 and 11 all go to getWords, which checks mType again to choose
                // between the text call and the invoice call.
                6, 16 -> getWords(imageBase64Str)
                7 -> getExcel(imageBase64Str)
                11 -> getWords(imageBase64Str)
                // Type 10 passes the access check but starts no request.
                10 -> {}
                17 -> clearHandWriting(imageBase64Str)
                else -> {
                    ToastUtils.showShort("识别失败！")
                }
            }
        }
    }

    // 去除不必要的划线是否显示
    fun needsHandWritingClear() = mType == 17 && DataRepository.isShowSplashClearHandWriting

    /**
     * 去除不必要的划线
     */
    private fun clearHandWriting(imageBase64Str: String) {
        rxHttpRequest {
            loadingType = 1
            requestCode = "api/office/removeNotes"
            loadingMessage = "正在制作....."
            onRequest = {
                //调用网络请求，返回一个结果实体类
                val imageData = OfficeApi.removeNotes(imageBase64Str).await()
                val imageBytes = Base64.decode(imageData.imageBaseStr, Base64.NO_WRAP)
                val savedPath = AppFileManager.createTempPathWithSuffix(".jpg")
                if (FileIOUtils.writeFileFromBytesByStream(savedPath, imageBytes)) {
                    // imageBaseStr is replaced with the saved file's path, so observers of
                    // imageLiveData receive a path instead of Base64, along with the original
                    // image's path.
                    imageData.apply {
                        this.imageBaseStr = savedPath
                        this.originalImagePath = this@CameraViewModel.imagePath
                    }
                    imageLiveData.postValue(imageData)
                } else {
                    ToastUtils.showShort("保存图片失败！")
                }
            }
        }
    }

    //文字识别
    private fun getWords(imageBase64Str: String) {
        rxHttpRequest {
            loadingType = 1
            requestCode = "api/office/discernWords"
            loadingMessage = "正在识别....."
            onRequest = {
                if (mType == 6 || mType == 16) {
                    //调用网络请求，返回一个结果实体类
                    val textData = OfficeApi
                        .discernWordsText(imageBase64Str, if (mType == 6) 1 else 7)
                        .await()
                    if (textData.content.isEmpty()) {
                        ToastUtils.showShort("没有识别到内容")
                    } else {
                        val sb = StringBuilder()
                        // After each fragment is appended, a line break is added if its text ends
                        // in one of the listed punctuation marks or if it is shorter than 20
                        // characters. A longer fragment without such an ending runs straight into
                        // the next one. For example, "Total:" ends with ':' and gets a break,
                        // while a 25-character fragment ending in a letter is joined to the
                        // fragment after it.
                        for (fragment in textData.content) {
                            sb.append(fragment.words)
                            val lineEndPunctuation = "[`~!@#$^&*()=|':<>/！￥…（）—【】‘：]"
                            // Pattern.matches must match the whole input, so only the single last
                            // character is tested; an empty builder gives an empty string, which
                            // fails the test.
                            if (Pattern.matches(lineEndPunctuation, sb.takeLast(1)))
                                sb.append("\n")
                            else if (fragment.words.length < 20)
                                sb.append("\n")
                        }
                        // Catches output that is only whitespace, such as all-empty fragments that
                        // produced nothing but line breaks.
                        if (StringUtils.isSpace(sb.toString()))
                        {
                            ToastUtils.showShort("没有识别到内容")
                        } else {
                            textLiveData.postValue(sb.toString())
                        }
                    }
                } else if (mType == 11) {
                    //调用网络请求，返回一个结果实体类
                    val billList = OfficeApi
                        .discernWords(imageBase64Str)
                        .await()
                    // The invoice result is posted as a Gson JSON string, not as an object.
                    jsonLiveData.postValue(Gson().toJson(billList))
                }
            }
        }
    }

    // 表格识别
    private fun getExcel(imageBase64Str: String) {
        rxHttpRequest {
            loadingType = 1
            requestCode = "api/office/getExcel"
            loadingMessage = "正在识别....."
            onRequest = {
                //调用网络请求，返回一个结果实体类
                val excelResult = OfficeApi.getExcel(
                    mapOf(
                        "image" to imageBase64Str,
                        "configure" to mapOf(
                            "format" to "xlsx",
                            "dir_assur" to false,
                            "line_less" to false
                        )
                    )
                )
                excelLiveData.postValue(excelResult.await())
            }
        }
    }

    fun getTypeTitle(): String {
        return when (mType) {
            6 -> "文字识别"
            7 -> "表格识别"
            11 -> "发票助手"
            16 -> "手写体识别"
            17 -> "去除手写"
            else -> ""
        }
    }

    /**
     * Type 17 has a title but no hint, and type 10 gets empty strings from both methods.
     */
    fun getTypeHint(): String {
        return when (mType) {
            6 -> "拍照或导入图片，可识别提取图中文字"
            7 -> "请水平拍摄表格，可原格式提取表格内容"
            11 -> "拍照或导入发票图片，可提取识别发票明细"
            16 -> "识别手写字体，可识别提取图中文字"
            else -> ""
        }
    }

}
