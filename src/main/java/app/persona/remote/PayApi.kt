/*
 * Builds request bodies for three payment endpoints and sends them through ApiClient.request. Each
 * suspend method puts its fields in a linkedMapOf, which keeps insertion order, and turns any
 * exception into a logged ApiResponse with code 500 and the exception's message. Callers therefore
 * check the response code rather than catch.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.core.network.ApiResponse

object PayApi {
  /**
   * Path used by the confirmOrder function, which shares this name.
   */
  const val confirmOrder: String = "/sdk/v1/pay/queryOrder"

  const val getProductList: String = "/sdk/v1/pay/getProductList"

  const val madeOrder: String = "/sdk/v1/pay/order"

  suspend fun createOrder(
    platform: BrickPlatform,
    order: String,
    price: String,
    product: String,
    other: String?,
  ): ApiResponse {
    try {
      // A missing user gives an empty user_id, a null other gives an empty extra_data, and
      // trade_id is always empty.
      val temData = linkedMapOf<String, Any>(
          "from" to platform.platformCode,
          "order_id" to order,
          "money" to price,
          "user_id" to (BrickSdkManager.userInfo?.id ?: ""),
          "product_id" to product,
          "extra_data" to (other ?: ""),
          "trade_id" to "",
      )
      return ApiClient.request(madeOrder, temData)
    } catch (e: Exception) {
      val message = e.message
      // Logged under "madeOrder", the name of the path constant, not the method.
      Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("madeOrder", message))
      // Built locally, not by the server, so data is null.
      return ApiResponse(
          code = 500,
          message = e.message,
          data = null,
      )
    }
  }

  suspend fun confirmOrder(
    platform: BrickPlatform,
    order: String,
    attach: String,
  ): ApiResponse {
    try {
      val temData = linkedMapOf<String, Any>(
          "from" to platform.platformCode,
          "order_id" to order,
          "attach" to attach,
      )
      // Sends only platform code, order id and attach.
      return ApiClient.request(confirmOrder, temData)
    } catch (e: Exception) {
      val message = e.message
      Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("confirmOrder", message))
      return ApiResponse(
          code = 500,
          message = e.message,
          data = null,
      )
    }
  }

  suspend fun fetchProductList(platform: BrickPlatform): ApiResponse {
    try {
      // Only platform and package name are sent; no user data is included.
      val temData = linkedMapOf<String, Any>(
          "from" to platform.platformCode,
          "package_name" to BrickSdkManager.packageName,
      )
      return ApiClient.request(getProductList, temData)
    } catch (e: Exception) {
      val message = e.message
      // Logged under "getProductList", the constant's name, not this method's.
      Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("getProductList", message))
      return ApiResponse(
          code = 500,
          message = e.message,
          data = null,
      )
    }
  }
}
