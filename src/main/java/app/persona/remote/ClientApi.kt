/*
 * Declares the Retrofit endpoints for the app's common, link, component and CSJ requests, plus a
 * streaming file download. The suspend methods return Response wrapping HttpResult, so callers can
 * check the HTTP status before reading the payload. downloadUrl instead returns a Call that the
 * caller must execute. Because it is marked @Streaming, the body is read from the stream rather
 * than buffered whole in memory.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.CloseCSJModel
import cc.dralavo.qinkey.model.DeskBannerModel
import cc.dralavo.qinkey.model.HomeGoodAnswerModel
import cc.dralavo.qinkey.model.MainMoreModel
import cc.dralavo.qinkey.model.SystemVersionModel
import cc.dralavo.qinkey.network.base.HttpResult
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Client api
 */
interface ClientApi {

    /**
     * 下载文件全路径
     * @param url 下载路径
     */
    @GET
    @Streaming
    fun downloadUrl(@Url url: String): Call<ResponseBody>

    /**
     * 获取半屏展示的视频切换
     */
    @POST("/api/v1/csj/switch")
    suspend fun getCsjSwitch(): Response<HttpResult<CloseCSJModel>>

    /**
     * 获取百问百答的配置
     */
    @POST("/api/v1/common/getdialogue")
    suspend fun getDialogue(): Response<HttpResult<List<HomeGoodAnswerModel>>>

    /**
     * 获取首页数据
     */
    @GET("/api/v1/common/home")
    suspend fun getHome(): Response<HttpResult<List<String>>>

    /**
     * 激活设备
     */
    @POST("/api/v1/common/activate")
    suspend fun activate(): Response<HttpResult<String>>

    /**
     * 启动APP接口
     * @param source 来源
     */
    @GET("/api/v1/common/startapp")
    suspend fun startApp(@Query("source") source: Int): Response<HttpResult<String>>

    /**
     * 获取版本信息
     */
    @GET("/api/v1/common/version")
    suspend fun getVersion(@Query("channel") channel: Int): Response<HttpResult<SystemVersionModel>>

    @FormUrlEncoded
    /**
     * 获取底部链接菜单
     * @param type 类型
     */
    @POST("/api/v1/link/all")
    suspend fun getLinks(@Field("type") type: Int): Response<HttpResult<List<MainMoreModel>>>

    /**
     * Takes no parameters and returns the list of banner components for the desk.
     */
    @GET("/api/v1/common/component")
    suspend fun getComponents(): Response<HttpResult<List<DeskBannerModel>>>
}
