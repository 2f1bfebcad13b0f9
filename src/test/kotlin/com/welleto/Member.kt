package com.welleto

import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welleto.data.pref.DataStoreManager
import com.welleto.start.BackendRule
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource

/** A seeded member (Mia, an adult, unless another e-mail is given), logged in through the stand-in's API before the app starts, as a returning user. */
class Member(private val backend: BackendRule, private val email: String = "mia@example.com") : ExternalResource() {
    lateinit var token: String
    private val http = OkHttpClient()

    override fun before() {
        val login = call(Request.Builder().url(backend.backend.baseUrl() + "Account/LoginWithEmail")
            .post("""{"email":"$email","password":"201f00b5ca5d65a1c118e5e32431514c"}""".toRequestBody(json)))
        token = login.get("token").asString
        runBlocking {
            DataStoreManager(ApplicationProvider.getApplicationContext())
                .updateAuthInfo(token, login.get("expire").asLong, login.get("refreshToken").asString, true)
        }
    }

    /** Asks support a question the way the app's ask-a-question dialog sends it; returns the question's id. */
    fun askQuestion(text: String): String {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("postUserQuestion", """{"email":"mia@example.com","text":"$text"}""").build()
        check(call(authorized("UserQuestion/PostUserQuestion").post(body)).get("error").asInt == 0)
        return call(authorized("UserQuestion/GetUserQuestionsPaged?language=eng&page=1&pageSize=10"))
            .getAsJsonObject("userQuestions").getAsJsonArray("data")[0].asJsonObject.get("id").asString
    }

    /** The texts of a question's messages, as the stand-in holds them. */
    fun thread(id: String): List<String> =
        call(authorized("UserQuestion/GetUserQuestion/$id?language=eng")).getAsJsonObject("userQuestion")
            .getAsJsonArray("messages").map { it.asJsonObject.get("text").asString }

    private fun authorized(path: String) =
        Request.Builder().url(backend.backend.baseUrl() + path).header("Authorization", "Bearer $token")

    private fun call(request: Request.Builder): JsonObject =
        http.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private companion object {
        val json = "application/json".toMediaType()
    }
}
