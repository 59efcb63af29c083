package cn.ixmezo.office

import android.app.Application
import app.api2.OfficeApi
import cn.ixmezo.office.core.DataRepository
import cn.ixmezo.office.data.response.CategoryData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rxhttp.wrapper.exception.ParseException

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
        assertNotEquals(1, OfficeApi.getAppConfig().await().vipIsValid)
    }

    @Test
    fun nonZeroCodeBecomesParseException() = runBlocking<Unit> {
        try {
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
}
