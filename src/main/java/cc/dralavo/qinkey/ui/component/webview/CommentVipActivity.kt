/*
 * An Activity marked for Hilt injection with no members of its own.
 */
package cc.dralavo.qinkey.ui.component.webview

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommentVipActivity : Hilt_CommentVipActivity() {
}
