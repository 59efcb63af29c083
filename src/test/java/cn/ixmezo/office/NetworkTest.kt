/*
 * Exercises OfficeApi and the net layer's encrypting requests and parsers after
 * TestBackend.connect, with each test starting with no session. It checks that a stored session id
 * makes the server map requests to the same user, and that a non-zero code surfaces as
 * ParseException. It also checks that list results parse into typed elements, that encrypted
 * bodies send only encryptData and encryptVersion, and that missing or wrongly shaped data fails
 * instead of yielding an empty object.
 */
package cn.ixmezo.office

import android.app.Application
import app.api2.OfficeApi
import app.net.EncryptFormPostRequest
import app.net.EncryptJsonArrayRequest
import cn.ixmezo.office.data.response.AppConfigData
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.CategoryData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rxhttp.parser.EncryptParser
import rxhttp.parser.ResponseParser
import rxhttp.wrapper.exception.ParseException
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {
    @Before
    fun connect() {
        TestBackend.connect(RuntimeEnvironment.getApplication())
        DataRepository.sessionid = null
    }

    @Test
    fun guestLoginAndConfigComeFromTheServer() = runBlocking {
        val guest = OfficeApi.getUserInfo().await()
        assertTrue(guest.sessionid.isNotEmpty())
        DataRepository.sessionid = guest.sessionid
        // The next request carries the stored session, so the server maps it back to the same user.
        assertEquals(guest.user.id, OfficeApi.getUserInfo().await().user.id)
        // A fresh guest's config has vipIsValid other than 1.
        assertNotEquals(1, OfficeApi.getAppConfig().await().vipIsValid)
    }

    @Test
    fun nonZeroCodeBecomesParseException() = runBlocking<Unit> {
        try {
            // The server refuses a URL on another host with a non-zero code, which must surface as
            // ParseException carrying that code and a message.
            OfficeApi.uploadFileByUrl("http://127.0.0.2/elsewhere.docx").await()
            fail("a refused request must throw")
        } catch (e: ParseException) {
            assertNotEquals("0", e.errorCode)
            assertTrue(e.message!!.isNotEmpty())
        }
    }

    @Test
    fun listResultParsesAsList() = runBlocking {
        val categories = OfficeApi.getCategoryList().await()
        assertTrue(categories.isNotEmpty())
        assertTrue(categories.all { it is CategoryData })
    }

    @Test
    fun encryptedBodiesCarryTheFieldsOnlyInsideEncryptData() {
        val form = EncryptFormPostRequest("http://localhost/").add("fileType", 3).getRequestBody() as FormBody
        // The form holds exactly two fields, and fileType appears only inside the decoded
        // encryptData.
        assertEquals(listOf("encryptData", "encryptVersion"), (0 until form.size).map { form.name(it) })
        assertTrue(opened(form.value(0)).contains("\"fileType\":3"))

        val body = Buffer().also { EncryptJsonArrayRequest("http://localhost/").add("id", 7).getRequestBody().writeTo(it) }
        val sent = Gson().fromJson(body.readUtf8(), Map::class.java)
        // The JSON array request likewise hides {"id":7} inside encryptData rather than sending it
        // in the open.
        assertTrue(opened(sent["encryptData"] as String).contains("{\"id\":7}"))
    }

    @Test
    fun undecodableOrMissingDataIsAnErrorNotABareObject() {
        for (parser in listOf(EncryptParser<AppConfigData>(AppConfigData::class.java), ResponseParser<AppConfigData>(AppConfigData::class.java))) {
            // Each parser reads its payload from a different field. The string "[1]" where an
            // object is expected throws JsonSyntaxException, and a reply without the field throws
            // ParseException.
            val field = if (parser is EncryptParser) "encryptData" else "data"
            assertThrows(JsonSyntaxException::class.java) { parser.onParse(reply("""{"code":0,"$field":"[1]"}""")) }
            assertThrows(ParseException::class.java) { parser.onParse(reply("""{"code":0,"message":"ok"}""")) }
        }
    }

    /**
     * Only Base64-decodes the field; the assertions expect the JSON to read as plain text after
     * that step.
     */
    private fun opened(encryptData: String) = String(Base64.getDecoder().decode(encryptData))

    /**
     * Builds a 200 HTTP/1.1 response around the JSON, so a parser can be fed a reply without any
     * network call.
     */
    private fun reply(json: String) = Response.Builder().request(Request.Builder().url("http://localhost/").build())
        .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(json.toResponseBody("application/json".toMediaType())).build()
}
