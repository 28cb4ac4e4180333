/*
 * Exposes the SDK's PushService unchanged under an app-owned class.
 */
package cc.dralavo.qinkey.service

import com.igexin.sdk.PushService

class GTPushService : PushService()
