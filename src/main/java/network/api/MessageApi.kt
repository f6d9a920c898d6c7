package network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** A rule's reply server: the incoming message is posted to the rule's URL, the answer carries the reply. */
interface MessageApi {
    @POST
    suspend fun sendMessage(@Url url: String, @Body body: RequestBody): Response<ResponseBody>

    @POST
    suspend fun sendMessageWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<ResponseBody>
}
