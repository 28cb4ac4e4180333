package app.persona.common.util

/**
 * The pull-to-refresh container the screens hand to their refresh callbacks: SmartRefreshLayout's
 * RefreshLayout under the name the app uses.
 */
typealias RefreshContainer = com.scwang.smart.refresh.layout.api.RefreshLayout
